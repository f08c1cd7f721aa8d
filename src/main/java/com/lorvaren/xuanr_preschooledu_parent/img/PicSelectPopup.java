/*
 * Full-screen popup, shown straight from its constructor, that offers three ways to add a photo:
 * camera, album or cancel. Each button gets a listener holding this popup. The camera and album
 * listeners reach the PublishedActivity through the activity field and dismiss the popup after
 * acting.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorvaren.xuanr_preschooledu_parent.R;

public class PicSelectPopup extends PopupWindow {

    /**
     * Read by PopupTakePhotoListener and PopupPickAlbumListener to open the camera or start the
     * album screen.
     */
    final PublishedActivity activity;

    public PicSelectPopup(PublishedActivity activity_, Context context, View parent) {
        super(context);
        activity = activity_;
        View view = View.inflate(context,
                R.layout.xc_public_select_pic_popup, null);
        view.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.xc_pup_appear_animation));
        LinearLayout ll_popup = (LinearLayout) view
                .findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.xc_pup_push_bottom_in));
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // Setting a background drawable together with focusable and outside-touchable lets a touch
        // outside the content or the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);

        bt1.setOnClickListener(new PopupTakePhotoListener(this));

        bt2.setOnClickListener(new PopupPickAlbumListener(this));

        bt3.setOnClickListener(new PopupCancelListener(this));

    }
}
