/*
 * Shows a fixed mailbox layout with no data loading or listeners; onActivityCreated only calls
 * super.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_parent.R;

/**
 * 学校信箱的fragment
 * 
 */
public class SchoolMailboxFragment extends Fragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching it; the fragment manager attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_school_parent_home_mailbox, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
