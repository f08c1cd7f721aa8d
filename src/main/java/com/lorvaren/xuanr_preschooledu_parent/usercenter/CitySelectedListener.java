/*
 * Records the city chosen in the registration form's city spinner as both its position and its
 * label. It reaches the activity through the province listener that created it.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	final ProvinceSelectedListener parent;

	CitySelectedListener(ProvinceSelectedListener provincelistener) {
		parent = provincelistener;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
		// Values come from the spinner's current selection rather than from the position argument.
		parent.activity.cityId = parent.activity.citySpinner.getSelectedItemPosition();
		parent.activity.city = parent.activity.citySpinner.getSelectedItem().toString();
		Log.v("test", "city: " + parent.activity.citySpinner.getSelectedItem().toString() + parent.activity.cityId.toString());
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
