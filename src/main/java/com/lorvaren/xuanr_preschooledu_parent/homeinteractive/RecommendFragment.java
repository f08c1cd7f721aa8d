/*
 * Shows a paged recommendation list in an XListView with load-more but no pull-to-refresh.
 * onActivityCreated builds the lists and adapter, reads main_id and SESSION, and requests page 1,
 * size 10, with getRecommendList. RecommendRequestListener receives the results and
 * RecommendHandler applies them. A receiver for the "add_recommend" broadcast, sent by the add
 * screen after a successful add, is registered in onCreateView and unregistered in onDestroyView;
 * it is handled by RecommendReceiver.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友推荐的fragment
 * 
 */
public class RecommendFragment extends Fragment implements XListViewListener {

    private View rootView;
    /** 好友推荐的ListView */
    XListView listView;
    private boolean isLoading = false;
    /** 适配器 */
    RecommendAdapter recommendAdapter;
    List dataList;
    /**
     * pendingList, dataList and cacheMap are all created empty in initLists.
     */
    List pendingList;
    ServerDao serverDao;
    private Map cacheMap;
    int pageIndex;
    String sessionId;
    String mainId;
    Map accessInfo;

    /**
     * 初始化这个fragment的集合数据
     */
    private void initLists() {
        pendingList = new ArrayList();
        dataList = new ArrayList();
        recommendAdapter = new RecommendAdapter(this);
        accessInfo = new HashMap();
        cacheMap = new HashMap();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        listView.setAdapter(recommendAdapter);
    }

    /**
     * Built when the fragment is constructed; code 1001 is sent to it from onRefresh.
     */
    @SuppressLint("HandlerLeak")
    Handler updateHandler = new RecommendHandler(this);

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pull_update, null, false);
        listView = (XListView) rootView.findViewById(R.id.xListView);
        // 设定可以加载更多
        listView.setPullLoadEnable(true);
        // 设定不支持刷新
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        // Registered each time the view is created and unregistered in onDestroyView, so each
        // registration is matched by one unregistration across view recreation.
        registerAddReceiver();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Makes no request: it only sends code 1001 to updateHandler after 3000 ms.
        updateHandler.sendEmptyMessageDelayed(1001, 3000);
    }

    ServerDao.RequestListener loadListener = new RecommendRequestListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLists();
        initAdapter();
        serverDao = new ServerDao(getActivity(), false);
        // Replaces the empty map created in initLists with the stored access info, so initLists
        // has to run first.
        accessInfo = AccessTokenKeeper.readAccessToken(getActivity());
        mainId = (String) accessInfo.get("main_id");
        sessionId = (String) accessInfo.get("SESSION");
        // Pages are numbered from 1, and the fixed page size "10" is sent as a string.
        pageIndex = 1;
        serverDao.getRecommendList(pageIndex + "", "10", mainId, sessionId,
                loadListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerAddReceiver. It must be registered on the same object returned by
        // getActivity().
        getActivity().unregisterReceiver(addReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        serverDao.setExit(true);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so each load-more asks for the next page after the last
        // one loaded.
        pageIndex++;
        serverDao.getRecommendList(pageIndex + "", "10", mainId, sessionId,
                loadListener);
    }

    /**
     * Created when the fragment is constructed, so it already exists when onCreateView registers
     * it.
     */
    private BroadcastReceiver addReceiver = new RecommendReceiver(this);

    public void registerAddReceiver() {
        IntentFilter filter = new IntentFilter();
        // Matches the action that AddRecommendHandler broadcasts after a successful add.
        filter.addAction("add_recommend");
        getActivity().registerReceiver(addReceiver, filter);
    }
}
