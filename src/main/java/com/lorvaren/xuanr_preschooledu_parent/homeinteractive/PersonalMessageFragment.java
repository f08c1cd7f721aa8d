/*
 * Shows a paged list in an XListView that supports load-more but not pull-to-refresh. onCreate
 * reads main_id and SESSION from the stored access info, and onCreateView inflates the list.
 * onActivityCreated then creates the lists and adapter and requests page 1, size 10, through
 * getClassAndTeacherList; each load-more asks for the next page. Results come back through
 * MessageLoadListener and are applied through updateHandler, a MessageUpdateHandler. The
 * package-visible fields (lists, adapter, listView, pageIndex, itemList) are the ones those helper
 * classes read and change.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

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

public class PersonalMessageFragment extends Fragment implements XListViewListener {

    MessageAdapter messageAdapter;
    private View rootView;
    PendingAdapter pendingAdapter;
    XListView listView;
    /**
     * dataList, cachedList and itemList start out empty in initData; the helper classes fill them.
     */
    List dataList;
    List cachedList;
    private ServerDao serverDao;
    private boolean isLoading = false;
    int pageIndex;
    private String mainId;
    private String sessionId;
    private Map accessInfo;
    ArrayList<Boolean> itemList;

    private void initListView() {
        listView.setAdapter(messageAdapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }

    /**
     * Built when the fragment is constructed, so it exists before any lifecycle callback.
     */
    Handler updateHandler = new MessageUpdateHandler(this);

    private void initData() {
        dataList = new ArrayList();
        cachedList = new ArrayList();
        messageAdapter = new MessageAdapter(this);
        accessInfo = new HashMap();
        itemList = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the fragment returns it as its view.
        rootView = inflater.inflate(R.layout.fragment_pull_update, null, false);
        listView = (XListView) rootView.findViewById(R.id.xListView);
        listView.setPullLoadEnable(true);
        // Refresh is switched off, so only load-more gestures start requests.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Makes no request: it only sends code 1001 to updateHandler after 3000 ms.
        updateHandler.sendEmptyMessageDelayed(1001, 3000);
    }

    private ServerDao.RequestListener loadListener = new MessageLoadListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before onActivityCreated uses mainId and sessionId in the first
        // request.
        accessInfo = AccessTokenKeeper.readAccessToken(this.getActivity());
        mainId = (String) accessInfo.get("main_id");
        sessionId = (String) accessInfo.get("SESSION");
    }

    /**
     * Puts a row holder into its expanded state by hiding summaryView and showing detailView and
     * actionView; hideLoadingFooter reverses all three.
     */
    public void showLoadingFooter(MessageViewHolder holder) {
        holder.summaryView.setVisibility(View.GONE);
        holder.detailView.setVisibility(View.VISIBLE);
        holder.actionView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingFooter(MessageViewHolder holder) {
        holder.summaryView.setVisibility(View.VISIBLE);
        holder.detailView.setVisibility(View.GONE);
        holder.actionView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before initListView, because it creates the adapter that initListView
        // attaches.
        initData();
        initListView();
        serverDao = new ServerDao(this.getActivity(), false);
        // Pages are numbered from 1, and the page number and the fixed size "10" are both sent as
        // strings.
        pageIndex = 1;
        serverDao.getClassAndTeacherList(pageIndex + "", "10", mainId,
                sessionId, loadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the ServerDao through setExit(true) that the fragment is gone.
        serverDao.setExit(true);
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, so the first load-more asks for page 2. A
        // failed page steps it back.
        pageIndex++;
        serverDao.getClassAndTeacherList(pageIndex + "", "10", mainId,
                sessionId, loadListener);
    }

}
