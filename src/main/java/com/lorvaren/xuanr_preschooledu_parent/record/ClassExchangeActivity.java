/*
 * Shows one circle's discussion list. onCreate reads the saved login data and the circle id and
 * name from the launching intent, then asks ServerDao for the circle's data, with the reply going
 * to ListRequestListener. The handler, the three request listeners and the broadcast receiver are
 * all built with this activity, and the fields left package-visible are meant to be reached from
 * them. The receiver is registered in onCreate for "quanzi-action-name" and "circle-action-name"
 * and unregistered in onDestroy, and onDestroy also stops ShareSDK and marks serverDao as exited.
 * Helpers turn face codes in text into image spans and convert files to and from Base64 for image
 * comments.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.share.SharePopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_parent.util.GifSpan;
import com.lorvaren.xuanr_preschooledu_parent.widget.KeyboardHelper;
import com.lorvaren.xuanr_preschooledu_parent.widget.PopupHelper;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 圈子交流页面
 */
public class ClassExchangeActivity extends Activity implements XListViewListener {
    private TextView titleView;
    private float density;
    XListView listView;
    private ImageView backButton;
    private LinearLayout sendLayout;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private ImageView emptyImage;
    InputMethodManager inputMethodManager;
    LayoutInflater inflater;
    TopicListAdapter commentAdapter;
    ReplyListAdapter replyAdapter;
    private Map accessInfo;
    List comments;
    List pendingComments;
    List selectedList;
    ArrayList pendingList;
    List itemList;
    MediaPlayer mediaPlayer;
    KeyboardHelper keyboardHelper;
    PopupHelper popupHelper;
    int totalCount;
    boolean firstLoad;
    String mainId;
    String flagNo;
    private String circleName;
    String nickName;
    String circleId;
    String pictureUrl;
    String pictureName;
    String session;
    SharePopupWindow loadingDialog;
    private com.lorvaren.xuanr_preschooledu_parent.util.AudioRecorder popupProgress;
    private int initialPage = 0;
    private int pageStep = 1;
    ServerDao serverDao;
    AnimationDrawable loadingAnimation;
    /**
     * One minute: 1000 ms × 60 = 60000 ms.
     */
    private long refreshTimeout = 1000 * 60;
    private long lastLoadTime = 0;
    private long lastRefreshTime = 0;
    String shareText = "这是我的分享测试数据！~我只是来酱油的！~请不要在意 好不好？？？？？";
    String shareImageUrl = "http://share.example/wp-content/uploads/2014/02/10060381306b675f5c5.jpg";
    String shareTitle = "示例公司";
    String shareUrl = "www.baidu.com";
    ExchangeListAdapter pageLoader;
    /**
     * Built while the fields are initialized, so messages sent from onRefresh, onLoadMore and
     * onResume reach an ExchangeHandler tied to this instance.
     */
    Handler handler = new ExchangeHandler(this);
    ServerDao.RequestListener parentCircleListener = new ListRequestListener(
            this);
    ServerDao.RequestListener addCommentListener = new PublishRequestListener(
            this);
    ServerDao.RequestListener commentListener = new PraiseRequestListener(this);
    /**
     * Listens for "circle-action-name", which MyReceiver sends for push type 9, and for
     * "quanzi-action-name".
     */
    private BroadcastReceiver quanziReceiver = new ExchangeReceiver(this);

    /**
     * Replaces each face code in sourceText with an image span over the same characters. The
     * pattern needs exactly three digits between "#[face/png/f_static_" and ".png]#". The animated
     * GIF is tried first and the static PNG is the fallback.
     */
    private SpannableStringBuilder buildFaceText(TextView view,
                                                 String sourceText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceText);
        Pattern pattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
        Matcher matcher = pattern.matcher(sourceText);
        while (matcher.find()) {
            String faceCode = matcher.group();
            try {
                // Takes the three digits out of the code. For example,
                // "#[face/png/f_static_012.png]#" gives "012", which opens the asset
                // "face/gif/f012.gif".
                String faceName = faceCode.substring("#[face/png/f_static_".length(), faceCode.length() - ".png]#".length());
                InputStream inputStream = getAssets().open("face/gif/f" + faceName + ".gif");
                try {
                    builder.setSpan(new GifSpan(new AnimatedGifDrawable(density, inputStream, new ViewInvalidator(this, view))),
                            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } finally {
                    // The stream is closed right after the span is built, so AnimatedGifDrawable
                    // must read everything it needs inside its constructor.
                    inputStream.close();
                }
            } catch (Exception ex) {
                // 动图不可用时退回静态图片
                String defaultPath = faceCode.substring("#[".length(), faceCode.length() - "]#".length());
                try {
                    InputStream faceStream = getAssets().open(defaultPath);
                    Bitmap faceBitmap = BitmapFactory.decodeStream(faceStream);
                    faceStream.close();
                    Drawable faceDrawable = new BitmapDrawable(faceBitmap);
                    // The static face is scaled to 25 dp square; at density 2.0 that is 50×50 px.
                    faceDrawable.setBounds(0, 0, (int) (25 * density), (int) (25 * density));
                    ImageSpan faceSpan = new ImageSpan(faceDrawable, ImageSpan.ALIGN_BOTTOM);
                    builder.setSpan(faceSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The GIF failure is still printed, whether or not the fallback succeeded.
                ex.printStackTrace();
            }
        }
        return builder;
    }

    /**
     * 将二进制的base64得到的字符串 保存成文件
     *
     * @param base64String
     * @param fileName
     *            文件的存放路径
     */
    public static File saveBase64ToFile(String base64String, String fileName) {
        // Decodes with Base64.DEFAULT and writes the bytes to fileName, replacing any existing
        // file. A failed write is only printed, and the File object is still returned.
        File file = null;
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            file = new File(fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes it and also closes the wrapped FileOutputStream.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 将file转为base64
     */
    public static String fileToBase64(File file) throws IOException {
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized to the whole file, so the file is read into memory in one piece.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        // DEFAULT encoding adds line breaks to the output, so the returned text is multi-line for
        // anything longer than one line's worth.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Encodes a saved image and sends it as a comment on the item at location. Its name without
     * extension becomes the content name, so "abc.jpg" gives "abc".
     */
    private void addImageComment(int location, String imageName) {
        String imagePath = com.lorvaren.xuanr_preschooledu_parent.util.FileUtils
                .getFilePath(imageName);
        File file = new File(imagePath);
        String contentName = imageName.substring(0, imageName.lastIndexOf("."));
        Map comment = (Map) comments.get(location);
        String commentId = (String) comment.get("id");
        try {
            String base64 = fileToBase64(file);
            // The local file is deleted once encoded, before the request is sent, so a failed
            // request cannot re-read it.
            file.delete();
            // These assignments run only after encoding succeeds, so an IOException leaves the
            // earlier pending values unchanged and sends no request.
            pendingImageName = contentName;
            pendingImageData = base64;
            pendingPosition = location;
            serverDao.addParentComment(contentName, commentId, circleId,
                    mainId, nickName, "2", "2", base64, "3", pictureName,
                    new ArrayList<>(),
                    new ArrayList<>(), mainId, session,
                    addCommentListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCircleDelayed(Context context) {
        // A zero delay still defers ShowKeyboardTask to a later pass of the main thread's message
        // loop instead of running it immediately.
        handler.postDelayed(new ShowKeyboardTask(this, context), 0);
    }

    /**
     * Set by addImageComment just before its request, holding the item position, name and Base64
     * data of the image in flight.
     */
    int pendingPosition;
    String pendingImageName;
    String pendingImageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.circle_center_view);
        inflater = LayoutInflater.from(this);
        density = getResources().getDisplayMetrics().density;
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        registerShareReceiver();
        ShareSDK.initSDK(this);
        initViews();
        bindListeners();
        // Created after initViews because the request needs circleId, mainId and session, which
        // initViews fills in.
        serverDao = new ServerDao(this, false);
        serverDao.getParentCircleInfo(circleId, "2", mainId, session,
                parentCircleListener);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.app_header_title);
        listView = (XListView) findViewById(R.id.all_list_view);
        backButton = (ImageView) findViewById(R.id.app_header_btn);
        sendLayout = (LinearLayout) findViewById(R.id.send_layout);
        headerLayout = (LinearLayout) findViewById(R.id.circle_header_layout);
        footerLayout = (LinearLayout) findViewById(R.id.circle_total_layout);
        emptyImage = (ImageView) findViewById(R.id.circle_empty_image);
        popupProgress = new com.lorvaren.xuanr_preschooledu_parent.util.AudioRecorder();
        comments = new ArrayList();
        pendingComments = new ArrayList();
        selectedList = new ArrayList();
        pendingList = new ArrayList();
        itemList = new ArrayList();
        firstLoad = true;
        commentAdapter = new TopicListAdapter(this);
        accessInfo = AccessTokenKeeper.readAccessToken(this);
        // The user fields come from the map returned by AccessTokenKeeper.readAccessToken, read by
        // key.
        mainId = (String) accessInfo.get("main_id");
        session = (String) accessInfo.get("SESSION");
        nickName = (String) accessInfo.get("nick_name");
        pictureUrl = (String) accessInfo.get("picture");
        flagNo = (String) accessInfo.get("flagno");
        circleId = getIntent().getStringExtra("circleid");
        circleName = getIntent().getStringExtra("circleName");
        // Keeps the part after the last "/". For example, ".../a/b.jpg" gives "b.jpg", and a URL
        // with no "/" is kept whole because -1 + 1 = 0.
        int pos = pictureUrl.lastIndexOf("/");
        pictureName = pictureUrl.substring(pos + 1);
        titleView.setText(circleName);
        System.out.println("家长头像:" + pictureUrl);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new PublishClickListener(this));
        sendLayout.setOnClickListener(new CloseClickListener(this));
        // Both pull actions are turned off here, even though onRefresh and onLoadMore are
        // implemented below.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(commentAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        // Sends message 1001 to the handler after 3000 ms; onLoadMore does the same with 1002.
        handler.sendEmptyMessageDelayed(1001, 3000);
    }

    /**
     * The mirror of showItemProgress: imageA and the comment list are shown and imageB is hidden.
     */
    public void showItemContent(ExchangeItemViewHolder holder) {
        holder.imageB.setVisibility(View.GONE);
        holder.imageA.setVisibility(View.VISIBLE);
        holder.commentList.setVisibility(View.VISIBLE);
    }

    protected void registerShareReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("quanzi-action-name");
        filter.addAction("circle-action-name");
        registerReceiver(quanziReceiver, filter);
    }

    /**
     * imageB is shown while imageA and the comment list are hidden.
     */
    public void showItemProgress(ExchangeItemViewHolder holder) {
        holder.imageB.setVisibility(View.VISIBLE);
        holder.imageA.setVisibility(View.GONE);
        holder.commentList.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the window's soft-input mode is not STATE_HIDDEN and a view
        // has focus. It uses popupHelper's input view token, so popupHelper must be set first.
        if (getWindow().getAttributes().softInputMode
                != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(popupHelper.inputView
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate; unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(quanziReceiver);
        ShareSDK.stopSDK(this);
        // Flags the DAO as exited when the activity is destroyed.
        serverDao.setExit(true);
    }

    @Override
    public void onLoadMore() {
        handler.sendEmptyMessageDelayed(1002, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display too, right after onCreate. It dismisses any open loading
        // dialog and empties itemList before message 1007 is sent with no delay.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        itemList.clear();
        handler.sendEmptyMessage(1007);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released and the field cleared, so the next playback must create a new
        // MediaPlayer.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
