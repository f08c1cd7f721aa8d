/*
 * Shows a grid of the images passed in the intent extra "imagelist", through ImageGridAdapter2
 * with selection, item click, back and confirm listeners that each receive this activity. onCreate
 * initialises the ImageHelper singleton with the application context first, then reads the list,
 * then builds the grid, since the adapter is created with that list and the handler.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.List;

public class ImageGridActivity
  extends Activity
{
  Button confirmButton;
  ImageGridAdapter2 adapter;
  List imageList;
  private View backView;
  GridView gridView;
  ImageHelper imageHelper;
  /**
   * Passed to ImageGridAdapter2 in initGridView along with the image list.
   */
  Handler handler = new ImageGridHandler(this);
  
  private void initGridView()
  {
    gridView = ((GridView)findViewById(R.id.img_grid));
    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    adapter = new ImageGridAdapter2(this, imageList, handler);
    gridView.setAdapter(adapter);
    adapter.setSelectionListener(new ImageSelectionListener(this));
    gridView.setOnItemClickListener(new ImageGridItemListener(this));
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_grid);
    imageHelper = ImageHelper.getInstance();
    imageHelper.init(getApplicationContext());
    backView = findViewById(R.id.img_back);
    backView.setOnClickListener(new ImageGridBackListener(this));
    imageList = ((List)getIntent().getSerializableExtra("imagelist"));
    initGridView();
    confirmButton = ((Button)findViewById(R.id.img_grid_confirm));
    confirmButton.setOnClickListener(new ImageGridConfirmListener(this));
  }
}
