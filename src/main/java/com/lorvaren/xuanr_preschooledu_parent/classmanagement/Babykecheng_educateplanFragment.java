/*
 * Shows the teaching plan tab. onCreate inflates the fragment layout once with no parent, and
 * onCreateView returns that same view. The data, click and resume hooks add no further behavior.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_parent.R;

public class Babykecheng_educateplanFragment extends Fragment implements
		View.OnClickListener {
	private View contentView;

	private void initContentView() {
		LayoutInflater inflater = (LayoutInflater) this.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, no container layout params are applied. onCreate must run before
		// onCreateView, or onCreateView returns a null view.
		contentView = inflater.inflate(R.layout.fragment_babykecheng_educateplan,
				null);
		
	}

	private void initData() {
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return contentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
		initData();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
