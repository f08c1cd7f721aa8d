/*
 * Shows one class-circle topic passed in through the launching intent, and lets a parent praise
 * it, share it, and reply with text, emoji faces, images or voice. onCreate reads the signed-in
 * user from AccessTokenKeeper and the topic map from the extras, fills the header views, builds
 * the paged face picker from asset file names, wires the recorder, then asks ServerDao for the
 * topic details. Faces travel inside the text as tags of the form #[face/png/f_static_NNN.png]#:
 * buildImageSpan inserts them, parseFaces draws them as animated or static images, and
 * deleteBeforeCursor removes each one as a whole. Server replies arrive on separate listener
 * objects that share this activity's fields and handler.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.record.AudioRecorder;
import com.lorvaren.xuanr_preschooledu_parent.record.RecordButton;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ShareItem;
import com.lorvaren.xuanr_preschooledu_parent.share.SharePopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.FileUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.GifSpan;
import com.lorvaren.xuanr_preschooledu_parent.util.ParcelableMap;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.EmotionPageAdapter;
import com.lorvaren.xuanr_preschooledu_parent.widget.EmotionPagerAdapter;
import com.lorvaren.xuanr_preschooledu_parent.widget.MyEditText;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(value = R.layout.activity_class_exchange_info)
public class ClassExchangeInfoActivity extends Activity {

	@ViewInject(R.id.name)
	private TextView nameText;

	@ViewInject(R.id.time)
	private TextView timeText;

	@ViewInject(R.id.content)
	private TextView contentText;

	@ViewInject(R.id.commentnums)
	TextView commentNumText;

	@ViewInject(R.id.headimage)
	private ImageView headImage;

	@ViewInject(R.id.goodnums)
	private TextView goodText;

	@ViewInject(R.id.goodbutton_img)
	private ImageView goodImage;

	@ViewInject(R.id.commentText)
	MyEditText commentEdit;

	@ViewInject(R.id.messages)
	private NoScrollListView listView;

	@ViewInject(R.id.pictureView)
	private NoScrollGridView pictureGrid;

	@ViewInject(R.id.recordbutton)
	RecordButton recordButton;
	
	@ViewInject(R.id.adminLayout)
	private LinearLayout adminLayout;

	// 表情
	@ViewInject(R.id.chatFace)
	private ToggleButton faceToggle;

	// 发送
	@ViewInject(R.id.sendBtn)
	private Button sendButton;

	// 表情布局
	@ViewInject(R.id.emotionLayout)
	LinearLayout faceContainer;

	// 表情
	@ViewInject(R.id.emotionPages)
	private ViewPager facePager;

	// 表情页码
	@ViewInject(R.id.pageIndicator)
	private LinearLayout pageIndicator;

	// 表情页列表
	private List<View> facePages = new ArrayList<View>();

	// 用户信息
	private Map userInfo;

	// 主键
	String mainId;

	// session
	String session;

	// 昵称
	String nickName;

	// 头像
	String picture;

	// 头像名称
	private String pictureName;

	// 用户标识，1为管理员
	private String flagNo;

	/**
	 * Praise count string from the topic map; transmitOnClick parses it with Integer.valueOf,
	 * which throws if the value is not numeric.
	 */
	private String goodNums;

	// ShareSdk分享
	private SharePopupWindow sharePopup;
	/**
	 * These four values form a fixed share payload that shareOnClick copies into a ShareItem on
	 * every tap.
	 */
	private String shareText = "这是我的分享测试数据！~我只是来酱油的！~请不要在意 好不好？？？？？";
	private String shareImageUrl = "http://images.example/uploads/share.jpg";
	private String shareTitle = "示例教育";
	private String shareUrl = "www.baidu.com";

	/**
	 * The face grid is 6 by 4, and one cell on each page is kept for the delete icon, so each page
	 * holds 23 faces.
	 */
	private int columnCount = 6;
	private int rowCount = 4;

	// 评论数
	int commentCount = 0;

	// 话题数据
	private Map circleInfo;

	// 圈子Id
	private String circleId;
	
	// 消息ID
	String infoId;
	
	// 评论类型
	int commentType;

	/**
	 * Released and set to null in onStop, so a later stop never touches a released player.
	 */
	MediaPlayer mediaPlayer;

	AnimationDrawable voiceAnimation;

	/**
	 * Created in onCreate and handed to DeleteQuanDialogListener each time the share popup is
	 * built.
	 */
	private AlertDialog dialog;

	/**
	 * Created in initRecorder; the record button works on this same instance.
	 */
	AudioRecorder audioRecorder;

	/**
	 * Display density, used to scale the 25 dp face size into pixels.
	 */
	private float density;

	ArrayList subjectPics;

	/**
	 * Set to true in onCreate once the views have been injected.
	 */
	boolean initialized;
	
	// 是否点赞
	private boolean praised;

	// 网络请求
	ServerDao serverDao;

	// 消息列表适配器
	InfoListAdapter listAdapter;

	// 即将发送消息id
	String pendingId;

	// 即将发送的消息
	String pendingContent;

	/**
	 * Built during field initialization with this activity, before onCreate runs.
	 */
	Handler handler = new ExchangeInfoHandler(this);

	/**
	 * Face PNG names under face/png, without the delete icon; loadFaceNames fills it and
	 * createFacePage slices it 23 names per page.
	 */
	private List faceNames;

	// 话题详情
	private ServerDao.RequestListener infoListener = new AsksLoadListener(this);

	// 回复
	private RequestListener commentListener = new CommentResultListener(this);

	// 赞
	private RequestListener praiseListener = new PraiseResultListener(this);

	// 重设字符串样式
	SpannableStringBuilder parseFaces(final TextView textView,
			String text) {
		// The text is copied unchanged and only spans are added, so the tags remain in the string
		// and can be sent or deleted as text.
		SpannableStringBuilder spannerBuilder = new SpannableStringBuilder(text);
		// Matches a tag with exactly three digits, e.g. #[face/png/f_static_012.png]#, which is 29
		// characters long.
		String patternStr = "(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)";
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			String group = matcher.group();
			try {
				// Strips the tag's prefix and suffix to get the digits:
				// "#[face/png/f_static_012.png]#" gives "012", and so the asset
				// "face/gif/f012.gif".
				String pngName = group.substring("#[face/png/f_static_"
						.length(), group.length() - ".png]#".length());
				String gifName = "face/gif/f" + pngName + ".gif";
				InputStream in = getAssets().open(gifName);
				try {
					// The refresher is tied to textView so that each GIF frame redraws that view;
					// the stream is closed in finally once the drawable has been built.
					spannerBuilder.setSpan(new GifSpan(new AnimatedGifDrawable(density,
							in, new InfoTextRefresher(this, textView))),
							matcher.start(), matcher.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// Any failure on the GIF path, such as a missing asset, falls back to the static
				// image: stripping only "#[" and "]#" gives "face/png/f_static_012.png".
				String pngName = group.substring("#[".length(), group.length()
						- "]#".length());
				InputStream in;
				try {
					in = getAssets().open(pngName);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					Drawable drawable = new BitmapDrawable(bitmap);
					drawable.setBounds(0, 0, (int) (25 * density),
							(int) (25 * density));
					spannerBuilder.setSpan(new ImageSpan(drawable,
							ImageSpan.ALIGN_BOTTOM), matcher.start(),
							matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				} catch (IOException e1) {
					// If the PNG fails as well, that tag stays as plain text and the loop moves on
					// to the next match.
					e1.printStackTrace();
				}

				e.printStackTrace();
			}
		}
		return spannerBuilder;
	}

	// 生成一页表情图片
	private View createFacePage(int page) {
		// Inflates one face page, puts this page's slice of face names plus a delete icon into its
		// grid, and returns the grid.
		View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.face_page, null);
		GridView gridView = (GridView) layout.findViewById(R.id.emotionPager);
		List<String> pageImages = new ArrayList<String>();
		// Page p takes names from p*23 up to the lower of 23*(p+1) and the list size; with 50
		// faces, page 2 gets subList(46, 50).
		pageImages
				.addAll(faceNames.subList(page
						* (columnCount * rowCount - 1),
						(columnCount * rowCount - 1) * (page + 1) > faceNames
								.size() ? faceNames.size()
								: (columnCount * rowCount - 1) * (page + 1)));
		// The delete icon is always the last cell, so a page holds at most 24 cells and fits the
		// 6-column grid.
		pageImages.add("emotion_del_normal.png");
		EmotionPageAdapter pageAdapter = new EmotionPageAdapter(pageImages,
				this);
		gridView.setAdapter(pageAdapter);
		gridView.setNumColumns(this.columnCount);
		gridView.setOnItemClickListener(new EmotionClickListener(this));
		// Returns the grid rather than the inflated root; these grids are the pages that
		// EmotionPagerAdapter receives.
		return gridView;
	}

	// Base64转换成File
	public static File saveBase64ToFile(String base64, String path) {
		File file = null;
		// The decode call is outside the try, so malformed Base64 throws to the caller instead of
		// being logged.
		byte[] data = Base64.decode(base64, Base64.DEFAULT);
		BufferedOutputStream bos = null;

		try {
			// Once the File object is built it is returned even if writing fails, so a non-null
			// result does not prove the bytes were written.
			file = new File(path);
			FileOutputStream fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					// Closing flushes the buffered stream; without this step the bytes could stay
					// in the buffer and never reach the file.
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	
	/**
	 * 
	 * @Description 读取文件,返回该文件的Base64字符串
	 * @param file
	 *            文件
	 * @return 返回该文件的Base64字符串
	 * @throws IOException
	 */
	public static String encodeFileToBase64(File file) throws IOException {
		FileInputStream inputFile = new FileInputStream(file);
		// The buffer is sized from file.length() cast to int, so the whole file is held in memory
		// before it is encoded.
		byte[] buffer = new byte[(int) file.length()];
		inputFile.read(buffer);
		inputFile.close();
		// With the DEFAULT flag, Android's Base64 inserts line breaks into the output.
		String base64Code = Base64.encodeToString(buffer, Base64.DEFAULT);
		return base64Code;

	}

	void insertText(CharSequence text) {
		// Replaces any selected text, then inserts text at the cursor, so a face chosen while text
		// is selected overwrites the selection.
		int selectStart = Selection.getSelectionStart(commentEdit.getText());
		int selectEnd = Selection.getSelectionEnd(commentEdit.getText());
		if (selectStart != selectEnd) {
			commentEdit.getText().replace(selectStart, selectEnd, "");
		}
		// After the replace the selection has collapsed, so the end is read again to find the
		// insertion point.
		selectEnd = Selection.getSelectionEnd(commentEdit.getText());
		commentEdit.getText().insert(selectEnd, text);
	}

	void sendImageComment(String imageName) {
		// Type 2 marks an image reply; sendOnClick uses 1 for text.
		commentType = 2;

		String path = FileUtils.getCachePath(imageName);
		File file = new File(path);
		// The comment id is the file name without its extension, so "abc.jpg" gives "abc"; the
		// name must contain a dot, or substring throws before the try.
		String commentId = imageName.substring(0, imageName.lastIndexOf("."));
		String content;
		try {
			// The cached file is read, then deleted, before the request is sent; if encoding
			// throws, the file stays and nothing is sent.
			content = ClassExchangeInfoActivity.encodeFileToBase64(file);
			file.delete();
			pendingId = commentId;
			pendingContent = content;
			// Same call as in sendOnClick, except that the seventh argument is "2" instead of "1"
			// and the content is the Base64 image.
			serverDao.addParentComment(commentId, infoId, circleId, mainId,
					nickName, "2", "2", content, "3", pictureName,
					new ArrayList<String>(), new ArrayList<String>(), mainId,
					session, commentListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 建立图片SpannableStringBuilder
	SpannableStringBuilder buildImageSpan(String fileName) {
		// Wraps fileName as "#[fileName]#", so the inserted text is the same tag that parseFaces
		// and endsWithFaceTag recognize, with an image span over all of it.
		SpannableStringBuilder spannerBuilder = new SpannableStringBuilder();
		try {
			String str = "#[" + fileName + "]#";
			spannerBuilder.append(str);
			InputStream in = getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			Drawable drawable = new BitmapDrawable(bitmap);
			// The 25 dp size is scaled by density; at density 2 the image is 50 by 50 pixels.
			drawable.setBounds(0, 0, (int) (25 * density), (int) (25 * density));
			spannerBuilder.setSpan(new ImageSpan(drawable,
					ImageSpan.ALIGN_BOTTOM), spannerBuilder.length()
					- str.length(), spannerBuilder.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			// On failure the tag text is still returned, just without an image over it.
			e.printStackTrace();
		}

		return spannerBuilder;
	}

	// 构建页码指示器图标
	private ImageView createPageDot(int page) {
		ImageView imageView;
		// Takes the dot ImageView out of the inflated page_dot layout and sets its id to the page
		// index.
		imageView = (ImageView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.page_dot, null).findViewById(R.id.pageDot);
		imageView.setId(page);
		return imageView;
	}

	// 初始化语音录制
	private void initRecorder() {
		// The recorder is created here and handed to the button, so both share one instance.
		audioRecorder = new AudioRecorder();
		recordButton.setAudioRecord(audioRecorder);
		recordButton.setRecordListener(new RecordStateListener(this));
	}

	// 返回
	@OnClick(value = R.id.backButton)
	private void backOnClick(View v) {
		finish();
	}

	// 初始化话题信息
	private void populateInfo() {
		// The picture list may be null or empty; the grid is then hidden, but it still gets an
		// adapter and a click listener built from the same list.
		ArrayList pictures = (ArrayList) circleInfo.get("subjectpic");
		if (pictures == null || pictures.size() == 0) {
			pictureGrid.setVisibility(View.GONE);
		} else {
			pictureGrid.setVisibility(View.VISIBLE);
		}
		pictureGrid.setAdapter(new InfoImageAdapter(this, pictures));

		pictureGrid.setOnItemClickListener(new ImageItemClickListener(this,
				pictures));

		// The avatar loads asynchronously through the shared xUtils bitmap loader.
		XUtilsHolder.getXUtils(this).display(headImage, (String) circleInfo.get("pic"));

		// 设置昵称
		nameText.setText((String) circleInfo.get("name"));

		// 设置时间
		DateUtils dateUtils = new DateUtils();
		timeText
				.setText(dateUtils.formatToDateMinute((String) circleInfo.get("time")));

		// 设置内容
		SpannableStringBuilder spannerBuilder = parseFaces(contentText,
				(String) circleInfo.get("content"));
		contentText.setText(spannerBuilder);

		// 设置赞
		goodNums = (String) circleInfo.get("goodnums");

		
		// Shown as praised when the server flag is "Y" or the user praised during this screen;
		// goodnums "5" with praised true shows "6", and "0" shows the label instead.
		if ("Y".equals((String) circleInfo.get("zanflag")) || praised) {
			if ("0".equals(goodNums)) {
				goodText.setText("赞");
			} else {
				int num = Integer.valueOf(goodNums);
				if (praised) {
					num += 1;
				}
				goodText.setText(num + "");
			}
			goodImage
					.setImageDrawable(getResources().getDrawable(R.drawable.dianzan));
			goodText.setTextColor(getResources().getColor(R.color.orange));
		} else {
			// When not praised, the icon and colour keep their layout defaults and only the count
			// or label is set.
			if ("0".equals(goodNums)) {
				goodText.setText("赞");
			} else {
				goodText.setText(goodNums);
			}
		}

		// 设置评论

		if ("0".equals((String) circleInfo.get("innums"))) {
			commentNumText.setText("评论");
		} else {
			// commentCount is set only for a non-zero count; for "0" it keeps its initial 0.
			commentCount = Integer.parseInt((String) circleInfo.get("innums"));
			commentNumText.setText((String) circleInfo.get("innums"));
		}

	}

	// 光标前是否为表情标签
	private boolean endsWithFaceTag(int selectStart) {
		// Takes the text before the cursor and tests its last 29 characters; matches() requires
		// that whole window to be one tag, not just contain one.
		String beforeText = commentEdit.getText().toString()
				.substring(0, selectStart);
		// Text shorter than one tag cannot end in a tag.
		if (beforeText.length() >= "#[face/png/f_static_000.png]#".length()) {
			String beforeString = beforeText.substring(beforeText.length()
					- "#[face/png/f_static_000.png]#".length(),
					beforeText.length());
			String patternStr = "(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)";
			Pattern pattern = Pattern.compile(patternStr);
			Matcher matcher = pattern.matcher(beforeString);
			if (matcher.matches()) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	// 表情显示
	@OnCompoundButtonCheckedChange({ R.id.chatFace })
	private void chatfaceOnCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// When checked, the keyboard is hidden and the face panel shown; when unchecked, the
		// reverse.
		if (isChecked) {
			hideSoftInput();
			faceContainer.setVisibility(View.VISIBLE);
		} else {
			showSoftInput();
			faceContainer.setVisibility(View.GONE);
		}
	}

	// 文本框
	@OnClick(value = R.id.commentText)
	private void commentedtOnCLick(View v) {
		// Tapping the input box closes the face panel so that the panel and the keyboard are not
		// both open.
		if (faceContainer.getVisibility() == View.VISIBLE) {
			faceContainer.setVisibility(View.GONE);
		}
	}

	// 显示输入键盘
	private void showSoftInput() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, 2);
	}

	// 加载表情名称
	private void loadFaceNames() {
		try {
			// The list is assigned before anything is read, so on an exception it is left empty or
			// partly filled, never null.
			faceNames = new ArrayList<String>();
			String[] names = getAssets().list("face/png");
			for (int i = 0; i < names.length; i++) {
				faceNames.add(names[i]);
			}
			// The delete icon sits in the same asset folder; it is removed here so it is not
			// counted as a face.
			faceNames.remove("emotion_del_normal.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化表情分页视图
	private void initFacePager() {
		// Adds one grid page and one 16 by 16 pixel indicator dot for each 23 faces.
		for (int i = 0; i < getFacePageCount(); i++) {
			facePages.add(createFacePage(i));
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(16, 16);
			pageIndicator.addView(createPageDot(i), params);
		}
		EmotionPagerAdapter facePagerAdapter = new EmotionPagerAdapter(
				facePages);
		facePager.setAdapter(facePagerAdapter);
		// Marks the first dot as selected; this assumes at least one face page exists.
		pageIndicator.getChildAt(0).setSelected(true);
	}

	// 计算分页总数
	private int getFacePageCount() {
		// Rounds up: 46 faces give 2 pages and 47 give 3.
		int surplus = faceNames.size() % (columnCount * rowCount - 1) == 0 ? 0
				: 1;
		return faceNames.size() / (columnCount * rowCount - 1) + surplus;
	}

	// 删除回退键
	final void deleteBeforeCursor() {
		if (commentEdit.getText().length() == 0) {
			return;
		}
		int end = Selection.getSelectionEnd(commentEdit.getText());
		int start = Selection.getSelectionStart(commentEdit.getText());
		// With the cursor at position 0 there is nothing before it to delete.
		if (end <= 0) {
			return;
		}
		if (end == start) {

			// With no selection, a face tag right before the cursor is removed as all 29
			// characters at once; otherwise one character is removed.
			if (endsWithFaceTag(end)) {
				commentEdit.getText().delete(
						end - "#[face/png/f_static_000.png]#".length(), end);
			} else {
				commentEdit.getText().delete(end - 1, end);
			}
		} else {
			// A non-empty selection is deleted as a whole.
			commentEdit.getText().delete(start, end);
		}
	}

	@OnClick(value = R.id.sendBtn)
	private void sendOnClick(View v) {
		commentType = 1;

		String commentText = commentEdit.getText().toString().trim();
		SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
		// The id is mainId followed by a 14-digit timestamp to the second, so two sends in the
		// same second get the same id.
		String commentId = mainId + format1.format(new Date());
		// trim() never returns null, so in practice this only checks for an empty comment.
		if (commentText != null && !"".equals(commentText)) {
			pendingId = commentId;
			pendingContent = commentText;
			serverDao.addParentComment(commentId, infoId, circleId, mainId,
					nickName, "2", "1", commentText, "3", pictureName,
					new ArrayList<String>(), new ArrayList<String>(), mainId,
					session, commentListener);
		} else {
			Toast.makeText(this, "请填写评论信息", Toast.LENGTH_SHORT).show();
		}
	}

	// 分享
	@OnClick(value = R.id.shareButton)
	private void shareOnClick(View v) {
		// The second argument is true when the current user is the topic's author, going by the
		// author_id field.
		sharePopup = new SharePopupWindow(this, mainId
				.equals(circleInfo.get("author_id")),
				new DeleteQuanDialogListener(this, dialog));
		ShareItem item = new ShareItem();

		item.setSource(shareImageUrl);
		item.setContent(shareText);
		item.setTitle(shareTitle);
		item.setImageUrl(shareUrl);

		sharePopup.setShareData(item);
		sharePopup.showPopup();
		sharePopup.showAtLocation((View) findViewById(R.id.infoLayout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	// 语音/文字切换
	@OnCompoundButtonCheckedChange(value = { R.id.soundBox })
	private void soundOnCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// The face panel is always closed when switching, whichever mode is chosen.
		if (faceContainer.getVisibility() == View.VISIBLE) {
			faceContainer.setVisibility(View.GONE);
		}
		// Voice mode shows the record button in place of the input box, face toggle and send
		// button; text mode restores them.
		if (isChecked) {
			hideSoftInput();
			recordButton.setVisibility(View.VISIBLE);
			commentEdit.setVisibility(View.GONE);
			faceToggle.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
		} else {
			showSoftInput();
			recordButton.setVisibility(View.GONE);
			commentEdit.setVisibility(View.VISIBLE);
			faceToggle.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
		}
	}

	// 点赞
	@OnClick(value = R.id.goodBtn)
	private void transmitOnClick(View v) {
		// 是否赞过
		if ("Y".equals((String) circleInfo.get("zanflag")) || praised) {
			Toast.makeText(this, "已经点过赞", Toast.LENGTH_SHORT).show();
		} else {
			// The icon, colour and count change before the request returns, and praised is set so
			// later taps are refused and populateInfo adds one.
			goodImage
					.setImageDrawable(getResources().getDrawable(R.drawable.dianzan));
			goodText.setTextColor(getResources().getColor(R.color.orange));
			int num = Integer.valueOf(goodNums);
			num += 1;
			goodText.setText(num + "");
			praised = true;
			// The praise request is keyed by the topic's id from the intent map.
			serverDao.ParentSomePraise((String) circleInfo.get("id"), mainId,
					session, praiseListener);
		}

	}

	// 隐藏输入键盘
	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Skips hiding when the window's mode is the hidden state or when nothing has focus,
		// because hiding needs the focused view's window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard starts hidden and the layout resizes around it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		dialog = new AlertDialog.Builder(this).create();

		// Must run before any view field is used; populateInfo and the later setup calls read
		// injected views.
		ViewUtils.inject(this);

		ShareSDK.initSDK(this);

		initialized = true;

		density = getResources().getDisplayMetrics().density;

		// The stored user map must hold a non-null picture, because lastIndexOf is called on it
		// below.
		userInfo = AccessTokenKeeper.readAccessToken(this);
		mainId = (String) userInfo.get("main_id");
		session = (String) userInfo.get("SESSION");
		nickName = (String) userInfo.get("nick_name");
		picture = (String) userInfo.get("picture");
		flagNo = (String) userInfo.get("flagno");

		int lastIndex = picture.lastIndexOf("/");

		// Keeps the last path segment, so ".../head/u1.png" gives "u1.png"; a value with no slash
		// is kept whole.
		pictureName = picture.substring(lastIndex + 1);

		serverDao = new ServerDao(this, false);

		// 接收页面传递的值
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry CIRCLEINFO as a ParcelableMap; the topic's id becomes
		// infoId for every request.
		ParcelableMap pMap = (ParcelableMap) bundle.get("CIRCLEINFO");
		circleInfo = pMap.getMap();
		circleId = bundle.getString("CIRCLEID");

		infoId = (String) circleInfo.get("id");

		// 设置话题信息
		populateInfo();

		// 加载表情文件名称
		loadFaceNames();

		// Has to come after loadFaceNames, because the page count and the slices come from
		// faceNames.
		initFacePager();

		initRecorder();
		// 初始化消息
		listAdapter = new InfoListAdapter(this, this);
		listView.setAdapter(listAdapter);

		// Image loading pauses during a fling but not during a normal scroll.
		listView.setOnScrollListener(new PauseOnScrollListener(XUtilsHolder.getXUtils(this),
				false, true));

		// Focusing the avatar keeps focus off the comment box, so the keyboard does not open on
		// entry.
		headImage.setFocusable(true);
		headImage.setFocusableInTouchMode(true);
		headImage.requestFocus();

		// Admin controls are shown only when flagno is "1".
		if ("1".equals(flagNo)) {
			adminLayout.setVisibility(View.VISIBLE);
		} else {
			adminLayout.setVisibility(View.GONE);
		}
		
		Log.i("INFO", (mainId + "," + infoId));
		// 请求话题详情
		serverDao.classcirclehuatiinfo(mainId, session, "2", infoId, infoListener);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tells ServerDao this screen is exiting, then shuts down the share SDK started in
		// onCreate.
		serverDao.setExit(true);
		ShareSDK.stopSDK(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes any share popup left open when the screen comes back to the front.
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Stops and releases the player whenever the screen is no longer visible.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
}
