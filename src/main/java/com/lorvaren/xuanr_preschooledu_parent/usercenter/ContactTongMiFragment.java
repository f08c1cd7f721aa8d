/*
 * Static contact page for the about screen's first tab. Its view is inflated once in onCreate with
 * no parent, and onCreateView returns that same view. setupData and loadData do no loading here;
 * loadData only checks the loaded and visibleToUser flags.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.fragment.LazyFragment;

/**
 * 联系智教云
 * @ClassName:ContactTongMiFragment.java
 */
public class ContactTongMiFragment extends LazyFragment {

	/** 自定义视图 **/
	private View contentView;
	/** 视图是否已创建 **/
	private boolean loaded;
	
	
	private void initView() {
		// This needs getActivity() to be non-null, which holds during onCreate of an attached
		// fragment.
		contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_contact_tongmi, null, false);
	}
	
	private void setupData() {

	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// loaded is set before loadData so that the check there sees the view as ready.
		loaded = true;
		loadData();
		return contentView;
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		setupData();
	}

	/* (non-Javadoc)
	 * @see com.lorvaren.xuanr_preschooledu_parent.fragment.LazyFragment#loadData()
	 */
	@Override
	protected void loadData() {
		if(!loaded||visibleToUser) return;
	}

}
