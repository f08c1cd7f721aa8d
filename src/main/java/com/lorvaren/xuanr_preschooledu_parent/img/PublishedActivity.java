/*
 * Runs the screen for composing a post: text input with an emoticon panel, a grid of attached
 * photos and a send area. Emoticon file names come from the face/png assets and are split into
 * pages of 23 plus a delete cell. buildEmotionSpan turns one name into a "#[path]#" text tag drawn
 * as an image. A photo taken with the camera is appended to the shared ImageStore.imagePaths, and
 * onDestroy clears that shared store and the photo directory. onCreate must run loadEmotionNames
 * before initViews, because page building reads the name list.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.EmotionPageAdapter;
import com.lorvaren.xuanr_preschooledu_parent.widget.EmotionPagerAdapter;
import com.lorvaren.xuanr_preschooledu_parent.widget.MyEditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PublishedActivity
  extends Activity
{
  ServerDao serverDao;
  ImageGridAdapter photoAdapter;
  GridView photoGrid;
  public LinearLayout bottomBar;
  MyEditText inputEdit;
  LinearLayout dotsLayout;
  String circleId;
  RelativeLayout sendLayout;
  ProgressDialog progressDialog;
  /**
   * Six columns by four rows gives 24 cells per emoticon page; createEmotionPage and getPageCount
   * both keep one of them for the delete button.
   */
  private int emotionColumns = 6;
  private int emotionRows = 4;
  /**
   * Asset names under face/png without the delete icon, filled by loadEmotionNames and split into
   * pages in list order.
   */
  private List emotionNames;
  /**
   * One grid view per emoticon page, given to EmotionPagerAdapter by initEmotionPages.
   */
  private List emotionPages = new ArrayList();
  Handler handler = new PublishResultHandler(this);
  String mainId;
  ArrayList selectedPaths;
  /**
   * File the camera was last asked to write to; onActivityResult adds it to the shared list when
   * the capture succeeds.
   */
  private String photoPath = "";
  private RelativeLayout backLayout;
  private ImageView cameraButton;
  String session;
  String nickName;
  String picture;
  private Map userInfo;
  /**
   * Screen density read in onCreate, used to scale the 25-unit emoticon size into pixels.
   */
  private float density;
  private ViewPager emotionPager;
  ServerDao.RequestListener requestListener = new PublishRequestListener(this);
  
  /**
   * Returns a builder holding the text tag "#[assetPath]#" with an ImageSpan over the whole tag,
   * so the text keeps the tag while the screen draws the picture. With a density of 2.0 the image
   * is 50 by 50 pixels. If opening or decoding the asset throws, the exception is printed and the
   * builder comes back with the bare tag and no span.
   */
  SpannableStringBuilder buildEmotionSpan(String assetPath)
  {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    try
    {
      String tag = "#[" + assetPath + "]#";
      builder.append(tag);
      InputStream in = getAssets().open(assetPath);
      Bitmap bitmap;
      try
      {
        bitmap = BitmapFactory.decodeStream(in);
      }
      finally
      {
        in.close();
      }
      Drawable drawable = new BitmapDrawable(bitmap);
      drawable.setBounds(0, 0, (int)(density * 25.0F), (int)(density * 25.0F));
      // Text typed at either edge is not drawn as part of the image.
      builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), builder.length() - tag.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return builder;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return builder;
  }
  
  /**
   * Builds the grid for one page. With 23 names per page, page 0 takes indices 0 to 22 and page 1
   * takes 23 to 45; for 50 names, page 2 takes 46 to 49 because the end bound is capped at the
   * list size. Every page then ends with the delete icon.
   */
  private View createEmotionPage(int page)
  {
    GridView grid = (GridView)((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.face_page, null).findViewById(R.id.emotionPager);
    List names = new ArrayList();
    // one slot per page is left for the delete button
    int pageSize = emotionColumns * emotionRows - 1;
    names.addAll(emotionNames.subList(page * pageSize, pageSize * (page + 1) > emotionNames.size() ? emotionNames.size() : pageSize * (page + 1)));
    names.add("emotion_del_normal.png");
    grid.setAdapter(new EmotionPageAdapter(names, this));
    grid.setNumColumns(emotionColumns);
    grid.setOnItemClickListener(new EmotionItemClickListener(this));
    return grid;
  }
  
  /**
   * Reads the file into a byte array sized from File.length and returns that array as Base64 text.
   */
  public static String encodeFileToBase64(File file)
    throws IOException
  {
    FileInputStream in = new FileInputStream(file);
    byte[] bytes = new byte[(int)file.length()];
    in.read(bytes);
    in.close();
    // Base64.DEFAULT output carries line breaks.
    return Base64.encodeToString(bytes, Base64.DEFAULT);
  }
  
  /**
   * Replaces the current selection, if any, with text: with a selection from 3 to 7, characters 3
   * to 6 are removed and text goes in at 3. With no selection it inserts at the cursor.
   */
  void insertText(CharSequence text)
  {
    int i = Selection.getSelectionStart(inputEdit.getText());
    int j = Selection.getSelectionEnd(inputEdit.getText());
    if (i != j) {
      inputEdit.getText().replace(i, j, "");
    }
    i = Selection.getSelectionEnd(inputEdit.getText());
    inputEdit.getText().insert(i, text);
  }
  
  /**
   * Makes one pager indicator dot whose view id equals its page index.
   */
  private ImageView createPageDot(int index)
  {
    ImageView dot = (ImageView)((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.page_dot, null).findViewById(R.id.pageDot);
    dot.setId(index);
    return dot;
  }
  
  /**
   * Tells whether the text before offset end finishes with a whole 29-character tag of the form
   * #[face/png/f_static_NNN.png]# with three digits. Shorter text, or a tag of any other shape,
   * gives false.
   */
  private boolean isFaceTagAt(int end)
  {
    boolean matches = false;
    String str = inputEdit.getText().toString().substring(0, end);
    if (str.length() >= "#[face/png/f_static_000.png]#".length())
    {
      str = str.substring(str.length() - "#[face/png/f_static_000.png]#".length(), str.length());
      matches = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)").matcher(str).matches();
    }
    return matches;
  }
  
  /**
   * Creates one grid and one 16 by 16 dot for each page, then marks the first dot selected;
   * dotsLayout and emotionPager must already have been looked up.
   */
  private void initEmotionPages()
  {
    for (int i = 0; i < getPageCount(); i++)
    {
      emotionPages.add(createEmotionPage(i));
      dotsLayout.addView(createPageDot(i), new ViewGroup.LayoutParams(16, 16));
    }
    emotionPager.setAdapter(new EmotionPagerAdapter(emotionPages));
    dotsLayout.getChildAt(0).setSelected(true);
  }
  
  /**
   * The page count is the number of names divided by 23, rounded up: 46 names give 2 pages and 50
   * give 3.
   */
  private int getPageCount()
  {
    if (emotionNames.size() % (emotionColumns * emotionRows - 1) == 0)
    {
      return emotionNames.size() / (emotionColumns * emotionRows - 1);
    }
    return emotionNames.size() / (emotionColumns * emotionRows - 1) + 1;
  }
  
  /**
   * Works as backspace for the input. With a bare cursor just after a face tag it removes the
   * whole tag, otherwise one character; with a selection it removes the selected range. Nothing
   * happens on empty text or when the selection end is at 0.
   */
  final void deleteEmotion()
  {
    if (inputEdit.getText().length() == 0) {
      return;
    }
    int i = Selection.getSelectionEnd(inputEdit.getText());
    int j = Selection.getSelectionStart(inputEdit.getText());
    if (i > 0)
    {
      if (i == j)
      {
        if (isFaceTagAt(i))
        {
          inputEdit.getText().delete(i - "#[face/png/f_static_000.png]#".length(), i);
          return;
        }
        inputEdit.getText().delete(i - 1, i);
        return;
      }
      inputEdit.getText().delete(j, i);
    }
  }
  
  /**
   * Lists the face/png assets into emotionNames and drops the delete icon, which createEmotionPage
   * then adds once at the end of each page. If listing throws, the exception is printed and the
   * list keeps what was added so far.
   */
  private void loadEmotionNames()
  {
    try
    {
      emotionNames = new ArrayList();
      String[] names = getAssets().list("face/png");
      int i = 0;
      while (i < names.length)
      {
        emotionNames.add(names[i]);
        i += 1;
      }
      emotionNames.remove("emotion_del_normal.png");
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void initViews()
  {
    photoGrid = ((GridView)findViewById(R.id.published_grid));
    photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    inputEdit = ((MyEditText)findViewById(R.id.published_input));
    cameraButton = ((ImageView)findViewById(R.id.ll_input));
    bottomBar = ((LinearLayout)findViewById(R.id.published_face_panel));
    emotionPager = ((ViewPager)findViewById(R.id.published_face_pager));
    emotionPager.setOnPageChangeListener(new PagePanelChangeListener(this));
    dotsLayout = ((LinearLayout)findViewById(R.id.published_face_dots));
    // Runs after dotsLayout and emotionPager are looked up, because it fills both.
    initEmotionPages();
    cameraButton.setOnClickListener(new ToggleEmotionClickListener(this));
    inputEdit.setOnClickListener(new HideEmotionClickListener(this));
    photoAdapter = new ImageGridAdapter(this, this);
    photoAdapter.refresh();
    photoGrid.setAdapter(photoAdapter);
    photoGrid.setOnItemClickListener(new PhotoGridItemClickListener(this));
    sendLayout = ((RelativeLayout)findViewById(R.id.published_send));
    sendLayout.setOnClickListener(new PublishClickListener(this));
    backLayout = ((RelativeLayout)findViewById(R.id.img_back));
    backLayout.setOnClickListener(new FinishClickListener(this));
  }
  
  /**
   * Starts the camera writing a JPEG named from the current time in milliseconds inside
   * ImageFiles.directory, creating the directory if needed. The path is kept in photoPath, and
   * request code 0 ties the result back to onActivityResult. Without mounted external storage it
   * only shows a toast.
   */
  public void openCamera()
  {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {
      File file = new File(ImageFiles.directory);
      if (!file.exists()) {
        file.mkdirs();
      }
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      file = new File(file, String.valueOf(System.currentTimeMillis()) + ".jpg");
      photoPath = file.getPath();
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
      intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
      startActivityForResult(intent, 0);
      return;
    }
    Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
  }
  
  /**
   * Hides the soft keyboard only when the window's input mode isn't already set to hidden and some
   * view has focus, since the window token comes from that focused view.
   */
  public void hideKeyboard()
  {
    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) && (getCurrentFocus() != null)) {
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case 0: 
      // The photo is kept only when the capture succeeded and fewer than nine paths are stored, so
      // this method never adds a tenth path.
      if ((ImageStore.imagePaths.size() < 9) && (resultCode == RESULT_OK)) {
        ImageStore.imagePaths.add(photoPath);
      }
      break;
    default: 
      break;
    }
  }
  
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_published);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    density = getResources().getDisplayMetrics().density;
    circleId = getIntent().getStringExtra("circleid");
    userInfo = AccessTokenKeeper.readAccessToken(this);
    selectedPaths = new ArrayList();
    mainId = ((String)userInfo.get("main_id"));
    session = ((String)userInfo.get("SESSION"));
    nickName = ((String)userInfo.get("nick_name"));
    picture = ((String)userInfo.get("picture"));
    // Keeps only the part after the last slash, so "a/b/c.jpg" becomes "c.jpg"; a value with no
    // slash is kept whole because lastIndexOf gives -1.
    picture = picture.substring(picture.lastIndexOf("/") + 1);
    // Names must be loaded before initViews builds the emoticon pages.
    loadEmotionNames();
    initViews();
  }
  
  /**
   * Stops any running request, resets the shared ImageStore lists and load index, and deletes the
   * photo directory, so nothing from this post carries into the next one.
   */
  protected void onDestroy()
  {
    super.onDestroy();
    if (serverDao != null) {
      serverDao.setExit(true);
    }
    ImageStore.thumbnails.clear();
    ImageStore.imagePaths.clear();
    ImageStore.loadIndex = 0;
    ImageFiles.deleteDir();
  }
  
  /**
   * Back with no progress dialog closes the screen. With a dialog it dismisses it, tells serverDao
   * to stop and makes the send area clickable again. Every key returns false, and super is never
   * called.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (progressDialog == null)
      {
        finish();
      }
      else
      {
        progressDialog.dismiss();
        progressDialog = null;
        if (serverDao != null) {
          serverDao.setExit(true);
        }
        sendLayout.setClickable(true);
      }
    }
    return false;
  }
  
  /**
   * Refreshes the photo grid each time the screen comes back from being stopped.
   */
  protected void onRestart()
  {
    photoAdapter.refresh();
    super.onRestart();
  }
}
