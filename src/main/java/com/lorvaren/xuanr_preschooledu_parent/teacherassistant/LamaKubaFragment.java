/*
 * Shows a tab page made only of the shared tabs_item_fragment layout. The inflated root is kept in
 * rootView and returned. onActivityCreated does nothing beyond the superclass call.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_parent.R;

public class LamaKubaFragment extends Fragment {
	private View rootView;
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	    {

	        // Passing false lets the pager attach the returned view, not the inflater.
	        rootView = inflater.inflate(R.layout.tabs_item_fragment, container, false);


	        return rootView;
	    }
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
