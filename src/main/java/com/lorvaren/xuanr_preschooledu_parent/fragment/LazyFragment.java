package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {
	
	protected boolean visibleToUser;

	protected abstract void loadData();
	
	/**
	 * Visibility is taken from getUserVisibleHint(), not from the argument. loadData runs each time getUserVisibleHint() reports
	 * true.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			visibleToUser= true;
			onVisible();
		} else {
			visibleToUser= false;
			onInvisible();
		}
	}
	
	protected void onVisible() {

		loadData();
		
	}
	
	protected void onInvisible() {

		
	}
	
}
