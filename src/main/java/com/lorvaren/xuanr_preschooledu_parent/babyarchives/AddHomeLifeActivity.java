/*
 * Lets a parent write a home-life entry with photos and send it to the server. Photo paths live in
 * the static ImageStore.imagePaths, which takePhoto and onActivityResult add to and the grid
 * adapter shows. submitHomeLife turns those paths into Base64 JPEG data and passes it to
 * ServerDao.addBabyHomeLife, along with the two text fields and the baby and teacher ids from the
 * saved token. onDestroy stops the pending request and wipes the shared store and the image
 * directory, so each visit starts with no photos.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.img.ImageFiles;
import com.lorvaren.xuanr_preschooledu_parent.img.ImageGridAdapter;
import com.lorvaren.xuanr_preschooledu_parent.img.ImageStore;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.util.DateFormatter;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddHomeLifeActivity extends Activity implements View.OnClickListener {

	private TextView titleText;
	private LinearLayout backButton;
	ImageView submitButton;

	private EditText homePerformanceEdit;
	private EditText teacherMessageEdit;

	ProgressDialog progressDialog;

	NoScrollGridView gridView;
	ImageGridAdapter gridAdapter;

	ServerDao serverDao;

	/**
	 * Read once in onCreate; its "main_id" and "SESSION" entries become babyId and teacherId.
	 */
	private Map<String, String> token;
	private String babyId;
	private String teacherId;

	/**
	 * Base64 strings of the photos, rebuilt on every submit and handed to ServerDao.
	 */
	private ArrayList<String> list;
	private int imgSize = 0;

	Handler handler = new AddHomeLifeHandler(this);

	private RequestListener listener = new AddLifeRequestListener(this);
	/**
	 * Set by takePhoto just before the camera starts and read back in onActivityResult; empty
	 * until the first photo.
	 */
	private String capturePath = "";

	/**
	 * The buffer is sized from the file length and filled by a single read, then encoded with
	 * Base64.DEFAULT, which wraps the output into lines.
	 */
	public static String encodeFileToBase64(File inputFile) throws IOException {
		FileInputStream imageInFile = new FileInputStream(inputFile);
		byte[] imageData = new byte[(int) inputFile.length()];
		imageInFile.read(imageData);
		imageInFile.close();
		String imageDataString = Base64.encodeToString(imageData, Base64.DEFAULT);
		return imageDataString;
	}

	/**
	 * True only for a non-null, non-empty value that differs from defaultText, so a field still
	 * holding its prompt text counts as empty.
	 */
	private boolean isFilled(String value, String defaultText) {
		return !defaultText.equals(value) && value != null
				&& !"".equals(value);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key closes the screen; returning false for every key
		// means no key is ever marked as consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}

		return false;
	}

	private void initViews() {
		backButton = (LinearLayout)findViewById(R.id.button_back);
		submitButton = (ImageView)findViewById(R.id.submit_button);
		titleText = (TextView)findViewById(R.id.home_life_title);
		titleText.setText(DateFormatter.formatYearMonthWeek() + "-宝贝家生活");
		homePerformanceEdit = (EditText) findViewById(R.id.baby_home_performance);
		teacherMessageEdit = (EditText) findViewById(R.id.teacher_message_to_me);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);


		gridView = (NoScrollGridView)findViewById(R.id.add_life_images);
		// A transparent selector hides the default highlight on tapped photos.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		gridAdapter = new ImageGridAdapter(this, this);
		gridAdapter.refresh();

		gridView.setAdapter(gridAdapter);

		gridView.setOnItemClickListener(new AddHomeLifeItemClickListener(this));
	}

	/**
	 * Each stored path is reduced to its bare name and matched to a .JPEG in ImageFiles.directory. For
	 * example, ".../1400.jpg" becomes directory + "1400.JPEG". imageTypeList gets one entry per
	 * stored path, but list only gets one per file that exists; a file that fails to encode stops
	 * the submit. list is cleared first, so a retry sends each photo once.
	 */
	private void submitHomeLife() {
		List<String> imageTypeList = new ArrayList<String>();
		List<String> pathList = new ArrayList<String>();
		list.clear();
		String filename = null;
		for (int i = 0; i < ImageStore.imagePaths.size(); i++) {
			filename = ((String) ImageStore.imagePaths.get(i)).substring(
					((String) ImageStore.imagePaths.get(i)).lastIndexOf("/") + 1,
					((String) ImageStore.imagePaths.get(i)).lastIndexOf("."));
			pathList.add(ImageFiles.directory + filename + ".JPEG");
			imageTypeList.add("JPEG");
		}
		for (int i = 0; i < pathList.size(); i++) {
			File file = new File(pathList.get(i));

			if (file.exists()) {
				try {
					String encodedfile = encodeFileToBase64(file);
					list.add(encodedfile);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "图片读取失败，请重试", Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
		String homePerformance = homePerformanceEdit.getText().toString();
		String teacherMessage = teacherMessageEdit.getText().toString();

		// Photos alone are not enough: at least one text field must hold something other than its
		// prompt. Example: both fields left as their prompts with three photos chosen gives the
		// toast and sends nothing.
		if (isFilled(homePerformance, "宝宝在家表现")
				|| isFilled(teacherMessage, "老师我想对你说")) {
			// The submit button is disabled before the request starts so a second tap can't send
			// the entry twice; nothing in this class turns it back on.
			submitButton.setClickable(false);
			// The dialog is indeterminate and cancelable, and cancelling goes to
			// AddHomeLifeCancelListener.
			progressDialog = ProgressDialog.show(this, "添加家生活", "家生活添加中，请稍等...", true, true,
					new AddHomeLifeCancelListener(this));

			// A new ServerDao is made for each submit; keeping it in the field is what lets
			// onDestroy call setExit on the latest one.
			serverDao = new ServerDao(this, false);

			serverDao.addBabyHomeLife(homePerformance, teacherMessage,imageTypeList,
					list, babyId, teacherId, listener);
		} else {
			Toast.makeText(this, "亲，至少填一项哟...", Toast.LENGTH_SHORT).show();
		}
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the window's soft input mode isn't
		// SOFT_INPUT_STATE_HIDDEN and some view has focus to supply a window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * The camera writes to a timestamped file in ImageFiles.directory. Its path is stored first because the
	 * result intent carries no path when EXTRA_OUTPUT is set. Request code 0 must match
	 * onActivityResult.
	 */
	public void takePhoto() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 当前默认的储存地址可用

			File ImgFileDir = new File(ImageFiles.directory);// 创建存储图片的文件夹
			if (!ImgFileDir.exists()) {
				ImgFileDir.mkdirs();
			}
			// 调用系统照相机程序
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			File photoFile = new File(ImgFileDir, System.currentTimeMillis()
					+ ".jpg");
			capturePath = photoFile.getPath();
			// 把照片保存
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

			startActivityForResult(intent, 0);

		} else {
			Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:// 拍照
			// A cancelled capture or a tenth photo adds nothing: with nine paths already stored, a
			// successful result is ignored even though the camera wrote the file.
			if (ImageStore.imagePaths.size() < 9 && resultCode == RESULT_OK) {
				ImageStore.imagePaths.add(capturePath);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			this.finish();
			break;
		case R.id.submit_button:
			submitHomeLife();
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_add_baby_home_life);
		token = AccessTokenKeeper.readAccessToken(this);
		babyId = token.get("main_id");
		teacherId = token.get("SESSION");
		// list must exist before initViews wires the submit button, since submitHomeLife clears it
		// first.
		list = new ArrayList<String>();



		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// serverDao is still null if the user never submitted.
		if (serverDao != null) {
			serverDao.setExit(true);
		}

		// ImageStore is static, so without this reset the next screen that uses it would see this
		// visit's thumbnails, paths and loadIndex; deleteDir then removes the photo files from
		// disk.
		ImageStore.thumbnails.clear();
		ImageStore.imagePaths.clear();
		ImageStore.loadIndex = 0;
		ImageFiles.deleteDir();
	}

	@Override
	protected void onRestart() {
		// The adapter is refreshed each time the activity comes back from being stopped, such as
		// after the camera closes.
		gridAdapter.refresh();
		super.onRestart();
	}

}
