package com.lorvaren.xuanr_preschooledu_parent.img;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.util.List;

public class TestPicActivity
  extends Activity
{
  /**
   * Shared placeholder bitmap, decoded again each time pictures load.
   */
  public static Bitmap defaultBitmap;
  List pictures;
  PictureGridAdapter adapter;
  private View backView;
  GridView gridView;
  ImageHelper imageHelper;
  
  private void loadPictures()
  {
    // The list must be loaded before setupGrid, which builds the adapter from it.
    pictures = imageHelper.getImageList(false);
    defaultBitmap = BitmapFactory.decodeResource(getResources(), 2130837691);
  }
  
  private void setupGrid()
  {
    gridView = ((GridView)findViewById(2131231138));
    adapter = new PictureGridAdapter(this, pictures);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(new AlbumItemClickListener(this));
  }
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903136);
    imageHelper = ImageHelper.getInstance();
    imageHelper.init(getApplicationContext());
    backView = findViewById(2131230858);
    backView.setOnClickListener(new TestPicBackListener(this));
    loadPictures();
    setupGrid();
  }
}
