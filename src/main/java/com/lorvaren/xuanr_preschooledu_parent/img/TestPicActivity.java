/*
 * Shows a grid of pictures taken from the ImageHelper singleton. onCreate initialises the helper
 * with the application context, then loads the list and the shared default bitmap, and only then
 * builds the grid, since PictureGridAdapter is created with that list.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.List;

public class TestPicActivity
  extends Activity
{
  /**
   * Static, so every instance shares it, and each loadPictures call decodes it again from the
   * album_default resource.
   */
  public static Bitmap defaultBitmap;
  List pictures;
  PictureGridAdapter adapter;
  private View backView;
  GridView gridView;
  ImageHelper imageHelper;
  
  private void loadPictures()
  {
    pictures = imageHelper.getImageList(false);
    defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.album_default);
  }
  
  private void setupGrid()
  {
    gridView = ((GridView)findViewById(R.id.img_grid));
    adapter = new PictureGridAdapter(this, pictures);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(new AlbumItemClickListener(this));
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_pic);
    imageHelper = ImageHelper.getInstance();
    imageHelper.init(getApplicationContext());
    backView = findViewById(R.id.img_back);
    backView.setOnClickListener(new TestPicBackListener(this));
    loadPictures();
    setupGrid();
  }
}
