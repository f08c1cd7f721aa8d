/*
 * Shows a portrait form for adding a recommendation, with title, content, date, time and place
 * fields, an attach image and a back header. onCreate reads the stored access info for main_id and
 * SESSION and builds a ServerDao. It then finds the views and only after that wires the listeners,
 * because the listeners are attached to those views. The package-visible fields (edit texts,
 * serverDao, ids, resultHandler, requestListener) are shared with the listener and handler classes
 * in this package, each of which is given this activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;

import java.util.Map;

public class AddRecommendActivity extends Activity {

    private LinearLayout backLayout;
    private ImageView attachButton;
    EditText titleEdit;
    EditText contentEdit;
    EditText dateEdit;
    EditText timeEdit;
    EditText placeEdit;
    /**
     * Result messages are sent here; on code 1001 AddRecommendHandler broadcasts "add_recommend"
     * and finishes this activity.
     */
    Handler resultHandler = new AddRecommendHandler(this);
    ServerDao serverDao;
    String mainId;
    String sessionId;
    ServerDao.RequestListener requestListener = new AddRecommendRequestListener(this);

    private Map accessInfo;

    /**
     * 初始化控件
     */
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.header_title_back_layout);
        titleEdit = (EditText) findViewById(R.id.enter_title);
        contentEdit = (EditText) findViewById(R.id.enter_content);
        dateEdit = (EditText) findViewById(R.id.event_date);
        timeEdit = (EditText) findViewById(R.id.event_time);
        placeEdit = (EditText) findViewById(R.id.event_place);
        attachButton = (ImageView) findViewById(R.id.attach_image);

    }

    /**
     * 初始化事件监听器
     */
    private void initListeners() {
        backLayout.setOnClickListener(new BackClickListener(this));
        attachButton.setOnClickListener(new AttachClickListener(this));
        // The date field never takes focus, so tapping it opens no keyboard and the tap goes to
        // DateClickListener instead.
        dateEdit.setFocusable(false);
        dateEdit.setFocusableInTouchMode(false);
        dateEdit.setOnClickListener(new DateClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.add_school_recommend);
        // Read before the views are set up; mainId and sessionId are taken from its "main_id" and
        // "SESSION" keys.
        accessInfo = AccessTokenKeeper.readAccessToken(this);
        serverDao = new ServerDao(this, false);
        mainId = (String) accessInfo.get("main_id");
        sessionId = (String) accessInfo.get("SESSION");
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the ServerDao through setExit(true) that this screen has closed.
        serverDao.setExit(true);
    }

}
