/*
 * Shows one week of home life. It reads the chosen record from the "homelife" extra and the
 * session from the stored access token. It then asks the server for the details, with the reply
 * going to LifeDetailRequestListener and this activity's LifeDetailHandler. refreshViews fills the
 * title, name, age, note and photo grid from lifeDetails and images. In the note, face tags are
 * drawn as animated GIFs or static images. The request is flagged to exit in onDestroy.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_parent.util.GifSpan;
import com.lorvaren.xuanr_preschooledu_parent.widget.BabyRecordHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeLifeDetailActivity extends Activity {
	
	private  TextView titleView, nameView, ageView, noteLabel, noteView;
	private NoScrollGridView imageGrid;
	private  Map accessTokenMap, lifeInfo;
	private String mainId, session;
	/**
	 * refreshViews reads only entry 0, as a List of name, age and note at indexes 0 to 2.
	 */
	ArrayList lifeDetails;
	/**
	 * When this is null or empty, the photo grid is hidden.
	 */
	ArrayList images;
	LayoutInflater inflater;
	Handler handler = new LifeDetailHandler(HomeLifeDetailActivity.this);
	private ServerDao serverDao;
	private ServerDao.RequestListener requestListener = new LifeDetailRequestListener(HomeLifeDetailActivity.this);
	/**
	 * Set in onCreate and used by buildFaceText to scale the face images.
	 */
	private float density;
	private LinearLayout contentLayout, footerLayout;
	
	// Replaces face tags with animated GIF spans, falling back to the static PNG image.
	private SpannableStringBuilder buildFaceText(TextView tv, String content) {
		// Spans are laid over a copy of the content, so the text stays the same and only the
		// matched tags are drawn as images.
		SpannableStringBuilder ssb = new SpannableStringBuilder(content);
		// A match looks like "#[face/png/f_static_012.png]#", with exactly three digits.
		Pattern p = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		Matcher m = p.matcher(content);
		while (m.find()) {
			String value = m.group();
			try {
				// Cutting the fixed prefix and suffix leaves the digits. For that example, gifKey
				// is "012" and gifPath is "face/gif/f012.gif".
				String gifKey = value.substring("#[face/png/f_static_".length(), value.length() - ".png]#".length());
				String gifPath = "face/gif/f" + gifKey + ".gif";
				InputStream is = getAssets().open(gifPath);
				try {
					ssb.setSpan(new GifSpan(new AnimatedGifDrawable(density, is, new LifeTextRefresher(HomeLifeDetailActivity.this, tv))), m.start(), m.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} finally {
					// The stream is closed in finally, whether or not the GIF span was built.
					is.close();
				}
			} catch (Exception e) {
				String key = value.substring("#[".length(), value.length() - "]#".length());
				try {
					InputStream pngStream = getAssets().open(key);
					Bitmap bitmap = BitmapFactory.decodeStream(pngStream);
					pngStream.close();
					Drawable d = new BitmapDrawable(bitmap);
					d.setBounds(0, 0, (int) (25 * density), (int) (25 * density));
					ssb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}
				e.printStackTrace();
			}
		}
		return ssb;
	}
	
	/**
	 * Must run after setContentView, because it looks up views. A missing "homelife" extra, or one
	 * that is not a BabyRecordHolder, makes it throw.
	 */
	private void initViews() {
		this.contentLayout  = (LinearLayout) findViewById(R.id.content_layout);
		this.titleView = (TextView) findViewById(R.id.detail_title);
		this.nameView  = (TextView) findViewById(R.id.UserEntName);
		this.ageView   = (TextView) findViewById(R.id.UserAge);	
		this.footerLayout = (LinearLayout) findViewById(R.id.text_layout_footer);
		this.noteLabel = (TextView) findViewById(R.id.note_label);
		this.noteView  = (TextView) findViewById(R.id.note_content);
		this.imageGrid = (NoScrollGridView) findViewById(R.id.HomelifeGridView);
		this.accessTokenMap = AccessTokenKeeper.readAccessToken(this);
		this.mainId  = (String) accessTokenMap.get("main_id");
		this.session = (String) accessTokenMap.get("SESSION");
		// These values are used later: "BabyID", "year_month" and "week_no" for the request, and
		// the last two for the title.
		lifeInfo = ((BabyRecordHolder) getIntent().getExtras().get("homelife")).getMap();
		lifeDetails = new ArrayList();
	}
	
	private void bindListeners() {
		this.contentLayout.setOnClickListener(new LifeDetailBackListener(HomeLifeDetailActivity.this));
	}
	
	/**
	 * Not called within this class. Callers must first put at least one entry in lifeDetails, or
	 * get(0) throws.
	 */
	final void refreshViews() {
		// year_month needs at least six characters. For example, "201503" with week "2" gives
		// "2015年03月第2周宝贝家生活".
		titleView.setText(
				((String) lifeInfo.get("year_month")).substring(0, 4) + "年" +
				((String) lifeInfo.get("year_month")).substring(4, 6) + "月第" +
				((String) lifeInfo.get("week_no")) + "周宝贝家生活");
		nameView.setText((CharSequence)((List)lifeDetails.get(0)).get(0));
		ageView.setText((CharSequence)((List)lifeDetails.get(0)).get(1));
		
		// The note row is hidden when the note is empty, null or the literal string "null".
		if (TextUtils.isEmpty((CharSequence)((List)lifeDetails.get(0)).get(2)) ||
				"null".equals(((List)lifeDetails.get(0)).get(2))) {
			noteLabel.setVisibility(View.GONE);
			noteView.setVisibility(View.GONE);
		} else {
			noteLabel.setVisibility(View.VISIBLE);
			noteView.setVisibility(View.VISIBLE);
			SpannableStringBuilder ssb = this.buildFaceText(noteView, (String)((List)lifeDetails.get(0)).get(2));
			noteView.setText(ssb);
		}
		
		if (images == null || images.size() == 0) {
			imageGrid.setVisibility(View.GONE);
		} else {
			imageGrid.setVisibility(View.VISIBLE);
		}
		
		// The adapter and click listener are replaced on every call, even while the grid is
		// hidden.
		imageGrid.setAdapter(new LifePhotoAdapter(this, images));
		imageGrid.setOnItemClickListener(new LifeImageClickListener(HomeLifeDetailActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_homelife_detail);
		inflater = LayoutInflater.from(this);
		this.density = this.getResources().getDisplayMetrics().density;
		// Views and lifeInfo are read before the request below, which needs lifeInfo's values.
		initViews();
		bindListeners();
		
		// The DAO is kept in a field so onDestroy can flag it to exit.
		serverDao = new ServerDao(this,false);
		serverDao.getHomeLifeListInfo((String)lifeInfo.get("BabyID"),
									  (String)lifeInfo.get("year_month"),
									  (String)lifeInfo.get("week_no"),
									  mainId,
									  session,
									  requestListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

}
