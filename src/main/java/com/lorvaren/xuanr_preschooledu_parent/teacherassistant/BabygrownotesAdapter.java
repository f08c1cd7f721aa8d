/*
 * Binds each growth-note row of the fragment's items list into a timeline item. It reads the row's
 * year from the first four characters of element 0 and styles current-year rows with the new
 * drawables and older rows with the old ones. It then decides whether the row shows the year
 * timeline, by comparing the row with the row above it. Views are looked up once per inflated row
 * and cached in a BabygrownotesViewHolder kept in the row's tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

class BabygrownotesAdapter extends BaseAdapter {

	// 当前Fragment对象引用
	final BabygrownotesFragment fragment;
	
	private LayoutInflater inflater;
	
	/**
	 * Stays true until the first row with a year older than the row above it is bound.
	 */
	private boolean firstLoad;
	
	BabygrownotesAdapter(BabygrownotesFragment fragment) {
		this.fragment = fragment;
		// The fragment must already be attached to an activity when the adapter is built, because
		// the inflater is taken from that activity.
		this.inflater = LayoutInflater.from(fragment.getActivity());
		this.firstLoad = true;
	}

	@Override
	public int getCount() {
		// There is no null check, so fragment.items must exist before the list asks for its count.
		return fragment.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Rows cannot be looked up through the adapter: getItem gives null and getItemId gives 0
		// for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BabygrownotesViewHolder vHolder = null;
		// A new row is inflated and its views are cached in the tag. A recycled row reuses the
		// cached holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.babygrownotes_list_item, null);
			vHolder = new BabygrownotesViewHolder(fragment);
			vHolder.avatar = (ImageView)convertView.findViewById(R.id.avatar);
			vHolder.number = (TextView)convertView.findViewById(R.id.number);
			vHolder.name = (TextView)convertView.findViewById(R.id.name);
			vHolder.time = (TextView)convertView.findViewById(R.id.time);
			vHolder.detailOne = (TextView)convertView.findViewById(R.id.detail_one);
			vHolder.detailTwo = (TextView)convertView.findViewById(R.id.detail_two);
			vHolder.subtitle = (TextView)convertView.findViewById(R.id.subtitle);
			vHolder.topBar = convertView.findViewById(R.id.top_bar);
			vHolder.dividerOne = convertView.findViewById(R.id.divider_one);
			vHolder.dividerTwo = convertView.findViewById(R.id.divider_two);
			vHolder.dividerThree = convertView.findViewById(R.id.divider_three);
			vHolder.dividerFour = convertView.findViewById(R.id.divider_four);
			vHolder.dividerFive = convertView.findViewById(R.id.divider_five);
			vHolder.timeline = (LinearLayout)convertView.findViewById(R.id.timeline);
			convertView.setTag(vHolder);
		} else {
			vHolder = (BabygrownotesViewHolder)convertView.getTag();
		}
		
		// A row whose element 0 starts with 2016 gets year 2016. A first element shorter than four
		// characters, or with a non-numeric prefix, throws.
		int displayYear = Integer.parseInt(fragment.items.get(position).get(0).substring(0, 4));
		// Both branches set the same five views, so a recycled row never keeps the style of the
		// year it showed before.
		if (displayYear == fragment.currentYear) {
			vHolder.number.setTextColor(fragment.getResources().getColor(R.color.wathet));
			vHolder.number.setBackgroundResource(R.drawable.timeline_number_bg);
			vHolder.topBar.setBackgroundResource(R.drawable.new_dotted_line);
			vHolder.dividerOne.setBackgroundResource(R.drawable.new_dotted_line);
			vHolder.dividerTwo.setBackgroundResource(R.drawable.new_solid_line);
			vHolder.dividerThree.setBackgroundResource(R.drawable.new_dotted_line);
			vHolder.dividerFour.setBackgroundResource(R.drawable.new_dotted_line);
		} else {
			vHolder.number.setTextColor(fragment.getResources().getColor(R.color.brown));
			vHolder.number.setBackgroundResource(R.drawable.old_timeline_number_bg);
			vHolder.topBar.setBackgroundResource(R.drawable.old_dotted_line);
			vHolder.dividerOne.setBackgroundResource(R.drawable.old_dotted_line);
			vHolder.dividerTwo.setBackgroundResource(R.drawable.old_solid_line);
			vHolder.dividerThree.setBackgroundResource(R.drawable.old_dotted_line);
			vHolder.dividerFour.setBackgroundResource(R.drawable.old_dotted_line);
		}
		
		// The flag is shared by all rows and only ever goes from true to false. Once any
		// older-year row has been bound, later binds of every row skip this override.
		if (firstLoad) {
			vHolder.dividerFour.setBackgroundResource(R.drawable.new_dotted_line);
		}
		
		// Each row's year is compared with the row above (row 0 with the current year), so the
		// result does not depend on the order in which rows are bound. Only row 0 of the current
		// year shows the timeline with dividerFive.
		vHolder.timeline.setVisibility(View.GONE);
		vHolder.dividerFour.setVisibility(View.VISIBLE);
		vHolder.dividerFive.setVisibility(View.GONE);
		// For example, with currentYear 2016 and years [2016, 2016, 2015]: row 0 matches and is at
		// position 0, so it shows the timeline and dividerFive. Row 1 matches at position 1 and
		// keeps the defaults. Row 2 is older than the row above it, so it shows the timeline and
		// clears firstLoad. A year newer than the row above keeps the defaults.
		int previousYear = position > 0 ? Integer.parseInt(fragment.items.get(position - 1).get(0).substring(0, 4)) : fragment.currentYear;
		if (displayYear == previousYear) {
			if (position == 0) {
				vHolder.timeline.setVisibility(View.VISIBLE);
				vHolder.dividerFour.setVisibility(View.GONE);
				vHolder.dividerFive.setVisibility(View.VISIBLE);
			}
		} else if (displayYear < previousYear) {
			vHolder.timeline.setVisibility(View.VISIBLE);
			firstLoad = false;
		}
		
		// The last row hides dividerThree, so the line ends at the final entry.
		if (position < fragment.items.size() - 1) {
			vHolder.dividerThree.setVisibility(View.VISIBLE);
		} else {
			vHolder.dividerThree.setVisibility(View.GONE);
		}
		
		vHolder.number.setText(displayYear+"");
		vHolder.name.setText(DateUtils.getInstance().formatToDate(fragment.items.get(position).get(0)));
		vHolder.time.setText(DateUtils.getInstance().formatToHourMinute(fragment.items.get(position).get(0)));
		vHolder.subtitle.setText(fragment.items.get(position).get(1));
		// Elements 2 and 3 are passed into format strings, so each row needs at least four
		// elements.
		String height = fragment.getString(R.string.nursing_notes_height, fragment.items.get(position).get(2));
		vHolder.detailOne.setText(height);
		String weight = fragment.getString(R.string.nursing_notes_weight, fragment.items.get(position).get(3));
		vHolder.detailTwo.setText(weight);
		
		return convertView;
	}
}
