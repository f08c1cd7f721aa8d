/*
 * Shows a paged list of baby courses whose rows expand to show per-baby details. onCreateView sets
 * up the XListView, and onActivityCreated builds the adapter and expand-state list, reads main_id
 * and SESSION, and requests page 1 with babyredlistpage. Load-more requests the next page
 * directly. A row click toggles its flag in expandedStates and rebinds the adapter so the change
 * is drawn. Rows with no baby info only show a toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 宝贝档案-》减按片模块下列表页面
 */
public class Babykecheng_huabangFragment extends Fragment implements
		AdapterView.OnItemClickListener, XListViewListener {
	XListView listView;

	BabyCourseAdapter adapter;

	/**
	 * Created empty in initData.
	 */
	ArrayList listData;

	/**
	 * Read by row position in onItemClick; each entry is a map whose "babyinfo" value is a list of
	 * maps.
	 */
	ArrayList babyList;

	private Map sessionData;

	private String userId, session;
	
	private View rootView;

	private ServerDao serverDao;

	private Intent intent;

	/**
	 * Page sent to babyredlistpage; starts at 1 and only grows, by one per load-more.
	 */
	int pageNo;
	
	Handler handler = new BabyCourseHandler(this);
	private ServerDao.RequestListener listener = new BabyCourseListListener(
			this);
	
	/**
	 * Holds one Boolean per babyList entry, at the same index; onItemClick unboxes it, so a
	 * missing or null entry fails there.
	 */
	ArrayList expandedStates;
	
	/**
	 * 绑定列表监听
	 */
	private void bindListView() {
		// These three settings repeat those made in onCreateView; the adapter and click listener
		// are set only here.
		listView.setPullLoadEnable(true);//开启加载更多
		listView.setPullRefreshEnable(false);//屏蔽下拉刷新
		listView.setXListViewListener(this);//列表监听
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The adapter is given the fragment itself, so it can read the fragment's lists.
		adapter = new BabyCourseAdapter(this);

		listData = new ArrayList();
		
		//控制数据展开
		expandedStates = new ArrayList();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.reds_book_item_fragment, container,false);
		
		listView=(XListView) rootView.findViewById(R.id.reds_book_item_listview);
		//开启加载更多
		listView.setPullLoadEnable(true);
		//屏蔽刷新
		listView.setPullRefreshEnable(false);
		//监听
		listView.setXListViewListener(this);
		return rootView;
	}

	@Override
	public void onRefresh() {
		// Refresh is disabled, so this runs only if it is re-enabled; it sends message 1002 after
		// 3000 ms.
		handler.sendEmptyMessageDelayed(1002, 3000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		/**初始化数据**/
		initData();
		/**初始化列表**/
		bindListView();
		/**开始加载页面**/
		serverDao = new ServerDao(getActivity(), false);

		intent = new Intent();

		sessionData = AccessTokenKeeper.readAccessToken(getActivity());
		session = (String) sessionData.get("SESSION");
		userId = (String) sessionData.get("main_id");
		/**加载数据**/
		pageNo = 1;
		// The page number is sent as a string, e.g. "1".
		serverDao.babyredlistpage(userId, session, pageNo + "", listener);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		HuabangFragmentHolder holder = (HuabangFragmentHolder) arg1.getTag();
		//有信息时切换展开状态，否则提示
		if (((ArrayList<Map>) ((Map) babyList.get(arg2 - 1)).get("babyinfo"))
				.size() != 0) {
			if ((Boolean) expandedStates.get(arg2 - 1) == true) {
				expandedStates.set(arg2 - 1, false);
			} else
				expandedStates.set(arg2 - 1, true);
			// Setting the same adapter again rebuilds every row so the flipped flag is drawn; this
			// also returns the list to the top.
			listView.setAdapter(adapter);
		} else {
			Toast.makeText(getActivity(), "暂无信息！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onLoadMore() {
		// The counter advances before the request is sent; after the first load-more the request
		// carries "2".
		pageNo++;
		serverDao.babyredlistpage(userId, session, pageNo + "", listener);
	}

}
