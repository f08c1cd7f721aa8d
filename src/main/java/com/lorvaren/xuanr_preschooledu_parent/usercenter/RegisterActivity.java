/*
 * Runs the registration form. onCreate sets the layout, registers with ExitApplication, creates a
 * 90-second countdown, binds views and listeners, fills the province spinner and sets the
 * show-password toggle. Province choices go to ProvinceSelectedListener, and setCityAdapter loads
 * a city list from a resource id. The send-code button checks the phone number and sends the code
 * on a background thread.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.exit.ExitApplication;
import com.lorvaren.xuanr_preschooledu_parent.util.PhoneValidator;

public class RegisterActivity extends Activity implements OnClickListener {
	private View backButton;
	private Intent intent;
	Button sendCodeButton;
	CaptchaCountDownTimer countDownTimer;// 获取验证码上面的倒计时

	Spinner provinceSpinner;
	Spinner citySpinner;
	Integer provinceId;
	Integer cityId;
	String province;
	String city;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EditText emailEdit;
	private ToggleButton showPasswordToggle;
	private Button submitButton;

	String selectedRegion = "";
	boolean showPassword = true;
	/**
	 * Holds 34 city-list resource ids; an index picks one list, so reordering this array changes
	 * which cities a given index loads.
	 */
	int[] cityArrayIds = new int[] { R.array.anhui, R.array.aomen,
			R.array.beijing, R.array.chongqing, R.array.fujian,
			R.array.gansu, R.array.guangdong, R.array.guangxi, R.array.guizhou,
			R.array.hainan, R.array.hebei, R.array.heilongjiang,
			R.array.henan, R.array.hubei, R.array.hunan, R.array.jiangsu,
			R.array.jiangxi, R.array.jilin, R.array.liaoning, R.array.neimenggu,
			R.array.ningxia, R.array.qinghai, R.array.shandong,
			R.array.shanghai, R.array.shanxi1, R.array.shanxi2,
			R.array.sichuan, R.array.taiwan, R.array.tianjin, R.array.xianggang,
			R.array.xinjiang, R.array.xizang, R.array.yunnan, R.array.zhejiang };

	private ArrayAdapter provinceAdapter;
	ArrayAdapter cityAdapter;

	private void bindViews() {
		this.sendCodeButton = (Button) findViewById(R.id.button_sendcode);
		this.backButton = findViewById(R.id.back);
		this.nameEdit = (EditText) findViewById(R.id.name);
		this.phoneEdit = (EditText) findViewById(R.id.register_phone);
		this.codeEdit = (EditText) findViewById(R.id.code);
		this.passwordEdit = (EditText) findViewById(R.id.register_password);
		this.confirmEdit = (EditText) findViewById(R.id.confrim);
		this.emailEdit = (EditText) findViewById(R.id.email);
		this.showPasswordToggle = (ToggleButton) findViewById(R.id.show_password);
		this.submitButton = (Button) findViewById(R.id.submit);
	}

	/**
	 * Installs on sp a new adapter built from the city-array resource cityId, shown with
	 * city_spinner and the platform dropdown row. The int parameter cityId shadows the Integer
	 * field, so the field is neither read nor set here.
	 */
	final void setCityAdapter(Spinner sp, ArrayAdapter adapter, int cityId) {
		ArrayAdapter<CharSequence> cities = ArrayAdapter.createFromResource(this, cityId,
				R.layout.city_spinner);
		cities
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(cities);
	}

	private void bindClickListeners() {
		sendCodeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		showPasswordToggle
				.setOnCheckedChangeListener(new RegisterCheckedListener(this));
	}

	private void initProvinceSpinner() {
		provinceSpinner = (Spinner) findViewById(R.id.province);
		provinceSpinner.setPrompt("请选择省份");
		// The closed spinner uses city_spinner and the open list uses the platform dropdown row,
		// the same pairing as setCityAdapter.
		provinceAdapter = ArrayAdapter.createFromResource(this,
				R.array.province, R.layout.city_spinner);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(
				this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.button_sendcode:
			// The number is read on the UI thread before the thread starts, so SmsCodeSender works
			// with this copy and not with the live field.
			final String phone = phoneEdit.getText().toString();
			if (PhoneValidator.isMobileNumber(phone)) {
				new Thread(new SmsCodeSender(this, phone)).start();
			} else {
				// An invalid number only shows a toast; no thread is started.
				Toast.makeText(this, "请输入有效手机号码！", Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 屏幕设为竖视 */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_register);
		ExitApplication.getInstance().addActivity(this);
		this.intent = new Intent();
		// 90000 ms total with 1000 ms ticks gives 90 ticks.
		countDownTimer = new CaptchaCountDownTimer(this, 90000L, 1000L);
		bindViews();
		bindClickListeners();
		initProvinceSpinner();
		// Set after bindClickListeners, so RegisterCheckedListener receives the initial true
		// state, provided the layout leaves the toggle unchecked.
		showPasswordToggle.setChecked(showPassword);
	}

}
