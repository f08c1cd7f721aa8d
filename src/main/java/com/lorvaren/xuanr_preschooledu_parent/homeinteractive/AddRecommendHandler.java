/*
 * Turns a success message from the add-recommend request into a broadcast and closes the add
 * screen.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 建议Activity 的Handler
 */
     class AddRecommendHandler extends Handler {
     final AddRecommendActivity activity;

     AddRecommendHandler(AddRecommendActivity addRecommendActivity) {
         this.activity = addRecommendActivity;
     }

     @Override
     public void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch (msg.what) {

             // On code 1001 it sends the "add_recommend" broadcast that RecommendFragment
             // registers for, then finishes the activity; other codes are ignored.
             case 1001:
                 Intent intent = new Intent("add_recommend");
                 activity.sendBroadcast(intent);
                 activity.finish();
                 break;
             default:
                 break;
         }

     }

     }
