/*
 * Lets a parent fill in and submit a leave request: a type from a single-choice dialog, start and
 * end dates from date dialogs, and a free-text reason. onCreate sets the start date to today at
 * midnight and the end date to now, finds the views, makes this activity the click handler for
 * them and writes both dates as dash-separated text. On submit, only an account whose stored
 * flagno is "1" may send. The dates are read back from their text views with the dashes removed
 * and sent with the type and reason through ServerDao.applyleave. The reply goes to
 * LeaveRequestListener.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;

import java.util.Calendar;
import java.util.Map;

public class Babykecheng_lookhostory_qingjia extends Activity implements View.OnClickListener{
	private View headerView;
	private TextView titleView;
	
	View leaveTypeView;
	private View startDateView;
	private View endDateView;
	View startDateTitleView;
	
	Calendar startDate;
	View reasonView;
	Calendar endDate;
	private View submitView;
	
	/**
	 * 3 means no type has been chosen yet. Submit refuses with a toast until the value is below 3.
	 */
	int leaveType = 3;

	Handler handler = new LeaveHandler(this);
	private ServerDao serverDao;
	private Map accessToken;

	private ServerDao.RequestListener applyListener = new LeaveRequestListener(
			this);



	private void findViews() {
		startDateTitleView = findViewById(R.id.startDate_title);

		leaveTypeView = findViewById(R.id.leaveType_content);
		startDateView = findViewById(R.id.startDate_content);
		endDateView = findViewById(R.id.endDate_content);
		reasonView = findViewById(R.id.reason);
		submitView = findViewById(R.id.submit);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("请假申请");
		headerView = (LinearLayout) findViewById(R.id.left_button_back);
	}

	private void bindListeners() {
		submitView.setOnClickListener(this);
		leaveTypeView.setOnClickListener(this);
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		headerView.setOnClickListener(this);
	}

	/**
	 * Formats startDate as year-month-day with month and day padded to two digits, so month index
	 * 2 and day 5 give "-03-05". The four branches cover each padded and unpadded combination.
	 */
	final void updateStartDateText() {
		// Calendar.MONTH is zero-based, hence the + 1. Values up to 9 get a leading 0.
		if (startDate.get(Calendar.MONTH) + 1 <= 9) {
			if (startDate.get(Calendar.DAY_OF_MONTH) <= 9) {
				((TextView) startDateView).setText(""
						+ startDate.get(Calendar.YEAR) + "-" + 0
						+ (startDate.get(Calendar.MONTH) + 1) + "-" + 0
						+ startDate.get(Calendar.DAY_OF_MONTH));
			} else {
				((TextView) startDateView).setText(""
						+ startDate.get(Calendar.YEAR) + "-" + 0
						+ (startDate.get(Calendar.MONTH) + 1) + "-"
						+ startDate.get(Calendar.DAY_OF_MONTH));
			}
		} else {
			if (startDate.get(Calendar.DAY_OF_MONTH) <= 9) {
				((TextView) startDateView).setText(""
						+ startDate.get(Calendar.YEAR) + "-"
						+ (startDate.get(Calendar.MONTH) + 1) + "-" + 0
						+ startDate.get(Calendar.DAY_OF_MONTH));
			} else {
				((TextView) startDateView).setText(""
						+ startDate.get(Calendar.YEAR) + "-"
						+ (startDate.get(Calendar.MONTH) + 1) + "-"
						+ startDate.get(Calendar.DAY_OF_MONTH));
			}
		}
	}

	/**
	 * Same formatting as updateStartDateText, applied to endDate. Both must produce the
	 * dash-separated form that submit splits on.
	 */
	final void updateEndDateText() {

		if (endDate.get(Calendar.MONTH) + 1 <= 9) {
			if (endDate.get(Calendar.DAY_OF_MONTH) <= 9) {
				((TextView) endDateView).setText(""
						+ endDate.get(Calendar.YEAR) + "-" + 0
						+ (endDate.get(Calendar.MONTH) + 1) + "-" + 0
						+ endDate.get(Calendar.DAY_OF_MONTH));
			} else {
				((TextView) endDateView)
						.setText(""
								+ endDate.get(Calendar.YEAR)
								+ "-"
								+ 0
								+ (endDate.get(Calendar.MONTH) + 1)
								+ "-"
								+ endDate.get(Calendar.DAY_OF_MONTH));
			}
		} else {
			if (endDate.get(Calendar.DAY_OF_MONTH) <= 9) {
				((TextView) endDateView).setText(""
						+ endDate.get(Calendar.YEAR) + "-"
						+ (endDate.get(Calendar.MONTH) + 1) + "-" + 0
						+ endDate.get(Calendar.DAY_OF_MONTH));
			} else {
				((TextView) endDateView).setText(""
						+ endDate.get(Calendar.YEAR) + "-"
						+ (endDate.get(Calendar.MONTH) + 1) + "-"
						+ endDate.get(Calendar.DAY_OF_MONTH));
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes the form without sending anything.
		case R.id.left_button_back:
			finish();
			break;

		case R.id.leaveType_content:

			AlertDialog.Builder typeDialogBuilder = new AlertDialog.Builder(this);
			typeDialogBuilder.setTitle("请选择请假类型");
			typeDialogBuilder.setIcon(R.drawable.ic_info);
			// Position 0 is preselected when the dialog opens. The tapped index is handled by
			// LeaveTypeClickListener, which gets the same array.
			String types[] = { "病假", "事假" };
			typeDialogBuilder.setSingleChoiceItems(types, 0,
					new LeaveTypeClickListener(this, types));
			typeDialogBuilder.setNegativeButton("Cancel", null);
			typeDialogBuilder.show();
			break;
		case R.id.startDate_content:
			// The picker opens on the current startDate and its minimum is startDate itself, so
			// earlier days cannot be chosen.
			DatePickerDialog startDateDialog = new DatePickerDialog(this, 2,
					new StartDateListener(this), startDate.get(Calendar.YEAR),
					startDate.get(Calendar.MONTH),
					startDate.get(Calendar.DAY_OF_MONTH));
			startDateDialog.getDatePicker()
					.setMinDate(startDate.getTimeInMillis());
			startDateDialog.show();
			break;
		case R.id.endDate_content:
			DatePickerDialog endDateDialog = new DatePickerDialog(this, 2,
					new EndDateListener(this), endDate.get(Calendar.YEAR),
					endDate.get(Calendar.MONTH),
					endDate.get(Calendar.DAY_OF_MONTH));
			// The end picker also uses startDate as its minimum, so an end day before the start
			// day cannot be chosen.
			endDateDialog.getDatePicker()
					.setMinDate(startDate.getTimeInMillis());
			endDateDialog.show();
			break;
		case R.id.submit:
			// The token is read again at submit time, so the flagno check uses the login values
			// stored now.
			accessToken = AccessTokenKeeper.readAccessToken(this);
			String flagNo = (String) accessToken.get("flagno");
			// Any other flagno, including null, gets the sub-account refusal toast.
			if ("1".equals(flagNo)) {
				((EditText) startDateTitleView)
						.getText().toString();
				String reason = ((EditText) reasonView)
						.getText().toString();
				// This local String hides the Calendar field of the same name within this block.
				String startDate = ((TextView) startDateView).getText()
						.toString();
				// Splitting the shown text on "-" and joining the three parts turns yyyy-MM-dd
				// into yyyyMMdd.
				String[] sDate = startDate.split("-");
				startDate = sDate[0] + sDate[1] + sDate[2];
				String endDate = ((TextView) endDateView).getText()
						.toString();
				String[] eDate = endDate.split("-");
				endDate = eDate[0] + eDate[1] + eDate[2];
				// Any value below 3 means a type was picked. It is sent as its decimal string.
				if (leaveType < 3) {
					// A new ServerDao replaces the one from onCreate, so setExit in onDestroy
					// applies to this latest instance.
					serverDao = new ServerDao(this, false);
					String mainId = (String) accessToken.get("main_id");
					String session = (String) accessToken.get("SESSION");
					String schoolId = (String) accessToken.get("unit_id");
					// Sends the school id, main id and session from the token, along with the
					// type, both yyyyMMdd dates and the reason.
					serverDao.applyleave(schoolId, mainId, session, ""
							+ leaveType, startDate, endDate, reason,
							applyListener);
				} else {
					Toast.makeText(this, "请选择请假类型！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "亲！子账号无权操作呦~",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_babykecheng_lookhostory_qingjia);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		startDate = Calendar.getInstance();
		// The pickers show dates from midnight; a minimum later in the day than that throws.
		startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		// Clearing the milliseconds too makes getTimeInMillis an exact midnight value.
		startDate.set(Calendar.MILLISECOND, 0);
		// The end date keeps the current time of day. Only its year, month and day are used by the
		// picker and the text.
		endDate = Calendar.getInstance();
		serverDao = new ServerDao(this, false);
		// Views must be found before listeners are bound and before the date text is written into
		// them.
		findViews();
		bindListeners();
		updateStartDateText();
		updateEndDateText();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// serverDao is never null here, because onCreate always creates one.
		serverDao.setExit(true);
	}

}
