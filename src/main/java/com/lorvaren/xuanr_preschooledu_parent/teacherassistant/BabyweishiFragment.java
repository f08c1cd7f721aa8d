/*
 * Shows the babyweishi layout with no further setup: onCreateView inflates it without attaching it
 * to the container, and onActivityCreated only calls the superclass.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_parent.R;

public class BabyweishiFragment extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false keeps the inflated view unattached; the fragment manager adds the returned
		// view to the container itself.
		rootView = inflater.inflate(R.layout.fragment_babyweishi, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
}
