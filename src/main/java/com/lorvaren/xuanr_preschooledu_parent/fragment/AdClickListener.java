package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.content.Intent;

import com.lorvaren.xuanr_preschooledu_parent.teacherassistant.Baikeinfo;
import com.lorvaren.xuanr_preschooledu_parent.widget.BannerEventListener;

import java.util.List;

/**
 * A tapped banner page opens its advert's detail: Baikeinfo's "AD" path with the row's id.
 */
class AdClickListener implements BannerEventListener {

	final HomeFragment fragment;

	AdClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(fragment.getActivity(), Baikeinfo.class);
		intent.putExtra("baikeid", (String) ((List) fragment.noticeList.get(position)).get(1));
		intent.putExtra("type", "AD");
		fragment.startActivity(intent);
	}
}
