/*
 * Shows a paged list of centre notices in an XListView. onCreateView inflates the layout and turns
 * on pull-up loading only, with pull-down refresh off. onActivityCreated then creates the
 * ServerDao, reads the stored account map into mainId, session, unit_id and unit_type, attaches
 * NoticeAdapter and the item click listener, and requests page 0. The server's answer goes to
 * NoticeListRequestListener, and list gestures post numbered messages to NoticeFragmentHandler.
 * Each helper object is built with this fragment, so it can reach the package-visible fields
 * itemBuffer, itemList, noticeArray and index.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CentreNoticeFragment extends Fragment implements XListViewListener {
	private View mPublicNoticeView;
	/**
	 * Assigned in onCreateView, which runs before onActivityCreated, so initListView finds it
	 * already set.
	 */
	XListView mListView;
	NoticeAdapter mNoticeAdapter;
	Handler mHandler = new NoticeFragmentHandler(this);

	ServerDao serverDao;
	private Map mapUserInfo;
	String mainId;
	String session;
	
	ServerDao.RequestListener getNoticeListRequestListener = new NoticeListRequestListener(this);
	
	String unit_id;
	String unit_type;
	
	ArrayList itemBuffer;// 列表缓冲

	ArrayList<List<String>> itemList;// 列表

	JSONArray noticeArray;// 数据

	/**
	 * Sent to the server as a decimal string, so page 0 becomes "0"; it is reset to 0 each time
	 * onActivityCreated runs.
	 */
	int index;// 页码
	
	/**
	 * Must run after initData, because mNoticeAdapter is created there; in the other order the
	 * list would get a null adapter.
	 */
	private void initListView() {
		mListView.setAdapter(mNoticeAdapter);
		mListView.setOnItemClickListener(new NoticeItemClickListener(this));
	};

	private void initData() {
		itemBuffer = new ArrayList();
		itemList = new ArrayList();
		mNoticeAdapter = new NoticeAdapter(this);
		// Each value is cast to String, so a non-String entry throws ClassCastException, while a
		// null value simply leaves the field null.
		mapUserInfo = AccessTokenKeeper.readAccessToken(getActivity());
		mainId = (String) mapUserInfo.get("main_id");
		session = (String) mapUserInfo.get("SESSION");
		unit_id = (String) mapUserInfo.get("unit_id");
		unit_type = (String) mapUserInfo.get("unit_type");
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
						   Bundle savedInstanceState) {
		mPublicNoticeView = inflater.inflate(R.layout.fragment_centre_notice,
				container, false);
		mListView = (XListView) mPublicNoticeView.findViewById(R.id.mlistview);
		mListView.setPullLoadEnable(true);//设置上拉加载可用
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(this);//设置监听
		return mPublicNoticeView;
		
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Loading is not done here: message 1002 is posted to mHandler and handled 500 ms later.
		mHandler.sendEmptyMessageDelayed(1002, 500);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Uses the same 500 ms delay as onLoadMore but message 1001, so the handler can tell a
		// refresh from a load-more.
		mHandler.sendEmptyMessageDelayed(1001, 500);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The ServerDao must exist before the request below; initData runs before initListView so
		// the adapter is ready when it is attached.
		serverDao = new ServerDao(getActivity(), false);
		initData();
		initListView();
		index = 0;//索引
		// First page request; the reply is delivered to getNoticeListRequestListener, not returned
		// here.
		serverDao.getCentreNoticeListInfo(Integer.toString(index), unit_id, unit_type, mainId, session, getNoticeListRequestListener);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the MessageDao instance obtained for the hosting activity.
		MessageDao.getInstance(getActivity()).close();
		// serverDao is created in onActivityCreated(), so this line relies on it having run first.
		serverDao.setExit(true);
	}
}
