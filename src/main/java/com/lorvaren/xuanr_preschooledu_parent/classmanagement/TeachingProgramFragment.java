/*
 * Shows a teacher's plans for one week of a month, with one tab for each weekday that has entries.
 * onActivityCreated reads the session values, looks up the views, sizes the week spinner for the
 * current month and requests that month's plan list from ServerDao with planListener. Once
 * planList is filled and TeachingProgramHandler gets 1001, it groups planList by weekday into
 * weekPlans and calls updateTabs, which labels the tabs and loads the first group into
 * planAdapter. Tab clicks swap the group shown, the month label opens a DatePickerDialog with its
 * day column hidden, and tapping a row starts TeachingProgramDetialActivity; onActivityCreated
 * must run before any click, since it creates weekViews, detailIntent and the adapter.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class TeachingProgramFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * setupWeekSpinner copies only the first getActualMaximum(WEEK_OF_MONTH) of these names, e.g.
	 * 5 for a month that touches five calendar weeks.
	 */
	private String[] weekNamesFull = new String[] { "第一周", "第二周", "第三周", "第四周",
			"第五周", "第六周" };
	/**
	 * Used for a month that spans only four weeks (see onActivityCreated); every other month uses
	 * as many names of the full list as it has weeks.
	 */
	private String[] weekNamesShort = new String[] { "第一周", "第二周", "第三周", "第四周" };
	
	
	
	private ArrayAdapter weekAdapter;
	private DatePicker datePicker;
	private float density;

	private View rootView;
	private ListView planListView;
	TextView monthText;
	Spinner weekSpinner;
	View contentView;
	View errorView;

	/**
	 * Set from a Calendar when the fragment starts; currentMonth is zero-based like
	 * Calendar.MONTH, so 0 is January, and the formatting helpers add one.
	 */
	int currentYear;
	int currentMonth;
	int currentWeek;
	/**
	 * TeachingProgramHandler compares element 2 of each plan row against these names, and tabs
	 * follow this order.
	 */
	String[] weekdayNames = { "周一", "周二","周三","周四","周五","周六","周日"};
	/**
	 * Read by onItemClick at the tapped position: element 0 is sent as the plan ID and element 5
	 * as the class name.
	 */
	ArrayList planItems;
	private TeachingPlanAdapter planAdapter;
	/**
	 * planList holds the server rows; weekPlans holds those rows grouped by weekday, one inner
	 * list per weekday that has rows.
	 */
	ArrayList planList;
	ArrayList weekPlans;

	/**
	 * 设置周选择标签的背景和颜色
	 */
	private void resetTabColors() {
		// All seven tabs, hidden ones included, go back to the unselected background and colors;
		// selectTab then highlights one.
		for (int i = 0; i < weekViews.length; ++i) {
			weekViews[i].setBackgroundResource(R.drawable.classmanagment_calendar_tab_background);
			((TextView) weekViews[i].findViewWithTag("Text_Tag_01")).setTextColor(getResources().getColor(R.color.text_in_edittext_color));
			((TextView) weekViews[i].findViewWithTag("Text_Tag_02")).setTextColor(getResources().getColor(R.color.text_grey_color));
			((TextView) weekViews[i].findViewWithTag("Text_Tag_03")).setTextColor(getResources().getColor(R.color.text_in_edittext_color));
		}
	}
	
	

	/**
	 * Tab i shows group i of weekPlans, so weekdays with no rows are skipped rather than left
	 * blank: plans only on the second and fifth weekday fill tabs 0 and 1 and hide tabs 2 to 6.
	 */
	final void updateTabs() {
		for (int i = 0; i < weekViews.length; ++i) {
			if (i < weekPlans.size()) {
				weekViews[i].setVisibility(View.VISIBLE);
				((TextView) weekViews[i].findViewWithTag("Text_Tag_01"))
						.setText(String.valueOf(currentYear));

				// 获取周视图中“01”的值
				((TextView) weekViews[i].findViewWithTag("Text_Tag_02"))
						.setText(formatWeekLabel(currentMonth, (String) ((ArrayList)((ArrayList) weekPlans
								.get(i)).get(0)).get(1)));

				// 获取周视图中“周一”等等的值
				((TextView) weekViews[i].findViewWithTag("Text_Tag_03"))
						.setText((CharSequence) ((ArrayList)((ArrayList) weekPlans.get(i)).get(0)).get(2));
			} else {
				weekViews[i].setVisibility(View.GONE);
			}
		}

		// New data always reselects the first tab; selectedTab counts from 1 while selectTab's
		// index counts from 0.
		resetTabColors();
		selectTab(0);
		selectedTab = 1;
		if (weekPlans.size() > 0)
		{
			// weekPlans.get(0) would throw on an empty list, so in that case the empty list itself
			// is passed.
			planAdapter.setItems((ArrayList) weekPlans.get(0));
					
		}
		else planAdapter.setItems(weekPlans);
	}
	
	
	/**
	 * Number of the highlighted tab, counted from 1; onClick skips reloading when the clicked tab
	 * already has it.
	 */
	private int selectedTab = 1;

	

	/*
	 * 格式化年月
	 * @param year
	 * @param month
	 * @return String
	 *   
	 */
	String buildYearMonthKey(int year,int month) {
		
		// Pads the one-based month to two digits after the year, so month 2 yields "03" and month
		// 10 yields "11", forming a yyyyMM key.
		int num = month+1;
		if (num < 10) {
			return year+"0" + num;

		} else {
			return year+String.valueOf(num);
		}
	}
	/**
	 * The day is used exactly as received, so month 0 with day "7" gives "01/7".
	 */
	private String formatWeekLabel(int month, String day) {
		int num = month + 1;
		if (num < 10) {
			return "0" + num + "/" + day;

		} else {
			return num + "/" + day;
		}
	}
	


	/**
	 * 初始化周数下拉框
	 * 
	 * @param isLongBox
	 */
	void setupWeekSpinner(boolean isLongBox) {

		// calendar must be set before this runs, since the week count comes from it;
		// onActivityCreated assigns it first.
		if (isLongBox) {
			weekAdapter = new ArrayAdapter<String>(getActivity(), R.layout.classmanagment_spinner_item,
					Arrays.copyOf(weekNamesFull, calendar.getActualMaximum(Calendar.WEEK_OF_MONTH)));
		}
		else
		{
			weekAdapter = new ArrayAdapter<String>(getActivity(), R.layout.classmanagment_spinner_item,
					weekNamesShort);
		}

		weekAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Each call installs a new TeachingSpinnerListener in place of any previous one.
		weekSpinner.setAdapter(weekAdapter);
		// week spinner
		weekSpinner
				.setOnItemSelectedListener(new TeachingSpinnerListener(this));

	}

	/**
	 * 选中周标签样式
	 * 
	 * @param index
	 */
	private void selectTab(int index) {

		// index counts from 0 and must be below 7, the length of weekViews.
		weekViews[index]
				.setBackgroundResource(R.drawable.classmanagment_calendar_tab_background_selected);
		((TextView) weekViews[index].findViewWithTag("Text_Tag_01"))
				.setTextColor(getResources().getColor(R.color.text_white_color));
		((TextView) weekViews[index].findViewWithTag("Text_Tag_02"))
				.setTextColor(getResources().getColor(R.color.text_white_color));
		((TextView) weekViews[index].findViewWithTag("Text_Tag_03"))
				.setTextColor(getResources().getColor(R.color.text_white_color));
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// Needs initViews to have run, since it uses planAdapter, the looked-up views and the
		// filled weekViews.
		monthText.setOnClickListener(this);

		// list view
		planListView.setAdapter(planAdapter);
		planListView.setOnItemClickListener(this);

		// tab
		for (int i = 0; i < weekViews.length; ++i) {
			weekViews[i].setOnClickListener(this);
		}

	}

	private void initViews() {

		// list view
		planListView = (ListView) rootView.findViewById(R.id.list);

		monthText = (TextView) rootView.findViewById(R.id.classmanagement_program_top_month);
		weekSpinner = (Spinner) rootView.findViewById(R.id.classmanagement_program_top_week);

		contentView = rootView.findViewById(R.id.content);
		errorView = rootView.findViewById(R.id.rl_error_item);

		// weekViews must already be a seven-element array; onActivityCreated allocates it just
		// before calling this.
		weekViews[0] = rootView.findViewById(R.id.classmanagement_calendar_tab1);
		weekViews[1] = rootView.findViewById(R.id.classmanagement_calendar_tab2);
		weekViews[2] = rootView.findViewById(R.id.classmanagement_calendar_tab3);
		weekViews[3] = rootView.findViewById(R.id.classmanagement_calendar_tab4);
		weekViews[4] = rootView.findViewById(R.id.classmanagement_calendar_tab5);
		weekViews[5] = rootView.findViewById(R.id.classmanagement_calendar_tab6);
		weekViews[6] = rootView.findViewById(R.id.classmanagement_calendar_tab7);

		// weekPlans starts empty so tab clicks and updateTabs always have a list, even before the
		// first reply.
		weekPlans = new ArrayList();
		
		planAdapter = new TeachingPlanAdapter(this);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = getActivity().getLayoutInflater().inflate(
				R.layout.classmanagement_program, container, false);

		return rootView;
	}

	/**
	 * Depth-first search that tests each child before descending into it and returns the first
	 * DatePicker found, or null when none exists or group is null.
	 */
	public DatePicker findDatePicker(ViewGroup group) {
		
		if (group != null) { 
		        for (int i = 0, j = group.getChildCount(); i < j; i++) { 
		            View child = group.getChildAt(i); 
		            if (child instanceof DatePicker) {
		                return (DatePicker) child; 
		            } else if (child instanceof ViewGroup) { 
		                DatePicker result = findDatePicker((ViewGroup) child); 
		                if (result != null) {
		                    return result; 
		                } 
		            
		            } 
		        } 

		    } 
		    return null;
	}


	public void showDatePicker() {

		

		// The dialog opens at the fields calendar currently holds.
		int year = calendar.get(Calendar.YEAR);

		int month = calendar.get(Calendar.MONTH);

		int day = calendar.get(Calendar.DAY_OF_MONTH);
		

		datePickerDialog = new DatePickerDialog(this.getActivity(),
				
				
				new TeachingDateSetListener(this),
				year,month,day);//设置初始日期
		

		datePickerDialog.show();
		 // The DatePicker is searched for only after show(), when the dialog's window has built
		 // its views.
		 datePicker = findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());

	        if (datePicker != null) 
	        { 
	           
	            switchToMonthPicker(datePicker); 
	        }
		

	}

	
	private DatePickerDialog datePickerDialog = null;
	
	Calendar calendar = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Reads the DatePicker's private day and month fields by reflection, using mDaySpinner and
	 * mMonthSpinner from API 14 on and mDayPicker and mMonthPicker before, then hides the day view
	 * and shows the month view so only year and month remain. Both fields are looked up before
	 * anything changes, so if either is missing the stack trace is printed and the picker stays as
	 * it was.
	 */
	public void switchToMonthPicker( DatePicker datePicker) {
	    Class<?> datePickerClass = datePicker.getClass();
	    
	    Field mDayOfMonthField;
	    Field mMonthField;
	    try {
	        if (Build.VERSION.SDK_INT >= 14) {
	            mDayOfMonthField = datePickerClass.getDeclaredField("mDaySpinner");
	            mMonthField = datePickerClass.getDeclaredField("mMonthSpinner");
	        }
	        else
	        {
	            mDayOfMonthField = datePickerClass.getDeclaredField("mDayPicker");
	            mMonthField = datePickerClass.getDeclaredField("mMonthPicker");
	        }
	    

        mDayOfMonthField.setAccessible(true);
        mMonthField.setAccessible(true);

        View daySpinner = (View) mDayOfMonthField.get(datePicker);
        View monthSpinner = (View) mMonthField.get(datePicker);

        daySpinner.setVisibility(View.GONE);
        monthSpinner.setVisibility(View.VISIBLE);
	     } catch (NoSuchFieldException e) {
	        e.printStackTrace();
	    } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	    } catch (IllegalAccessException e) {
	        e.printStackTrace();
	    }
}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Order matters: weekViews and detailIntent exist before initViews and bindListeners use
		// them, and calendar is set before setupWeekSpinner reads it.
		density = getResources().getDisplayMetrics().density;

		detailIntent= new Intent();
		weekViews = new View[7];

		tokenMap = AccessTokenKeeper.readAccessToken(this.getActivity());
		serverDao = new ServerDao(this.getActivity(), false);
		mainId = (String) tokenMap.get("main_id");
		session=(String) tokenMap.get("SESSION");
		
		initViews();
		bindListeners();

		

		// calendar is kept for the spinner size and the date dialog, while cal supplies the year,
		// month and week sent in the request.
		calendar=Calendar.getInstance();
		
		Calendar cal = Calendar.getInstance();
		
		currentYear = cal.get(Calendar.YEAR);
		currentMonth = cal.get(Calendar.MONTH);

			
		// Weeks of the month as WEEK_OF_MONTH counts them: 4, 5 or 6.
		if(calendar.getActualMaximum(Calendar.WEEK_OF_MONTH)==4)
		{
			// A four-week month gets the fixed short list; any other month gets the full list cut
			// to its week count.
			setupWeekSpinner(false);
		}
		else
		{
			setupWeekSpinner(true);
		}

		
		currentWeek = cal.get(Calendar.WEEK_OF_MONTH);
		// WEEK_OF_MONTH counts from 1 and spinner positions from 0, so week 3 selects the third
		// name; the true argument animates the change.
		weekSpinner.setSelection(currentWeek-1, true);
		// Shows the year and two-digit month with the 年 and 月 suffixes.
		monthText.setText(new SimpleDateFormat("yyyy年MM月").format(cal.getTime()));
		
		System.out.println("~~"+currentYear+"~~~~~"+currentMonth+"~~~~~~~~"+currentWeek+"~~~~~~~~~~~~~~~~"+buildYearMonthKey(currentYear,currentMonth)+"~~~~~~~~~~~~~~~~~~~~");
		// Sends the yyyyMM key and the week number counted from 1; the reply goes to planListener.
		serverDao.getTeacherPlanListInfo(mainId, session, buildYearMonthKey(currentYear,currentMonth), String.valueOf(currentWeek), planListener);
		
	}

	

	@Override
	public void onClick(View v) {
		// A tab click reloads only when a different tab is chosen; weekPlans.get(n) needs that
		// group to exist, and updateTabs hides every tab at or past weekPlans.size(), so it cannot
		// be clicked.
		switch (v.getId()) {

		case R.id.classmanagement_program_top_month:
			showDatePicker();
			break;

		case R.id.classmanagement_calendar_tab1:
			if (selectedTab != 1) {
				resetTabColors();
				selectTab(0);
				selectedTab = 1;
				planAdapter.setItems((ArrayList) weekPlans.get(0));
			}

			break;

		case R.id.classmanagement_calendar_tab2:
			if (selectedTab != 2) {
				resetTabColors();

				selectTab(1);
				selectedTab = 2;
				planAdapter.setItems((ArrayList) weekPlans.get(1));
			}
			break;
		case R.id.classmanagement_calendar_tab3:
			if (selectedTab != 3) {
				resetTabColors();
				selectTab(2);
				selectedTab = 3;
				planAdapter.setItems((ArrayList) weekPlans.get(2));
			}
			break;
		case R.id.classmanagement_calendar_tab4:
			if (selectedTab != 4) {
				resetTabColors();
				selectTab(3);
				selectedTab = 4;
				planAdapter.setItems((ArrayList) weekPlans.get(3));
			}
			break;
		case R.id.classmanagement_calendar_tab5:
			if (selectedTab != 5) {
				resetTabColors();
				selectTab(4);
				selectedTab = 5;
				planAdapter.setItems((ArrayList) weekPlans.get(4));
			}
			break;
		case R.id.classmanagement_calendar_tab6:
			if (selectedTab != 6) {
				resetTabColors();
				selectTab(5);
				selectedTab = 6;
				planAdapter.setItems((ArrayList) weekPlans.get(5));
			}
			break;
		case R.id.classmanagement_calendar_tab7:
			if (selectedTab != 7) {
				resetTabColors();
				selectTab(6);
				selectedTab = 7;
				planAdapter.setItems((ArrayList) weekPlans.get(6));
			}
			break;
		}
	}

	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// The class time is taken from the text shown in the tapped row, through its
		// TeachingPlanHolder, not from planItems.
		TeachingPlanHolder holder = (TeachingPlanHolder) view.getTag();
		String classTime = holder.timeText.getText().toString();

		// One Intent is reused for every tap; setClass and putExtra overwrite the previous target
		// and the same three extras each time.
		detailIntent.setClass(this.getActivity(), TeachingProgramDetialActivity.class);
		detailIntent.putExtra("ClassTime", classTime);
		detailIntent.putExtra("ClassName", (String) ((List)planItems.get(position)).get(5));
		detailIntent.putExtra("ID", (String) ((List)planItems.get(position)).get(0));
		startActivity(detailIntent);
		
		
	}

	//获取老师教学计划的几个参数
	private Map tokenMap;
	ServerDao serverDao;
	String mainId;
	String session;
		
	/**
	 * Created with the fragment, so it uses that thread's looper; it reads contentView, errorView,
	 * planList and weekPlans from this fragment.
	 */
	Handler handler = new TeachingProgramHandler(this);
	//通过listener听取Json数据来源的Handler处理
	ServerDao.RequestListener planListener = new TeachingPlanListener(this);
	
	private Intent detailIntent;
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// serverDao is created in onActivityCreated, so this assumes that method has run.
		serverDao.setExit(true);
	}

	private View[] weekViews;
	
}
