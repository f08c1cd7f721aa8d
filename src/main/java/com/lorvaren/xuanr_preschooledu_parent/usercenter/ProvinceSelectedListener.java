/*
 * Reacts to a province choice on the registration form. It stores the position and label, rebuilds
 * the city spinner from that province's city array, and attaches a new city listener so the city
 * fields follow the new list.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.lorvaren.xuanr_preschooledu_parent.R;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final RegisterActivity activity;

	ProvinceSelectedListener(RegisterActivity registeractivity) {
		activity = registeractivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
		activity.provinceId = activity.provinceSpinner.getSelectedItemPosition();
		activity.province = activity.provinceSpinner.getSelectedItem().toString();
		activity.citySpinner = (Spinner) activity.findViewById(R.id.city_spinner);
		Log.v("test", "province: " + activity.provinceSpinner.getSelectedItem().toString() + activity.provinceId.toString());
		activity.citySpinner = (Spinner) activity.findViewById(R.id.city_spinner);
		activity.citySpinner.setPrompt("请选择城市");
		// provinceId indexes cityArrayIds, so picking position 2 loads cityArrayIds[2]. The array
		// needs one entry per province item.
		activity.setCityAdapter(activity.citySpinner, activity.cityAdapter, activity.cityArrayIds[activity.provinceId]);
		activity.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
