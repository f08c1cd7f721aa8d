/*
 * Handles the action buttons of one list row in ClassExchangeActivity, choosing the action by the
 * clicked view's id and working through that activity's shared fields. Only accounts whose flagNo
 * is "1" get through; others see a refusal toast. Depending on the id, it opens the comment popup,
 * opens ClassTransmitActivity, shows the share popup, sends a typed comment, opens the voice
 * panel, or toggles the face panel.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.centerdynamic.ClassTransmitActivity;
import com.lorvaren.xuanr_preschooledu_parent.share.ShareItem;
import com.lorvaren.xuanr_preschooledu_parent.share.SharePopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.widget.CommentPopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.widget.KeyboardHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

class ExchangeActionClickListener
  implements View.OnClickListener
{
  final ClassExchangeActivity activity;
  /**
   * This is the row's index into activity.comments and activity.pendingList; RecordStateHandler
   * reads it to attach the recorded comment.
   */
  int position;

  public ExchangeActionClickListener(ClassExchangeActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    if ("1".equals(this.activity.flagNo))
    {
      switch (view.getId())
      {
      case 2131230736:
        this.activity.popupHelper = new CommentPopupWindow(this.activity, this);
        // Gravity 81 is bottom combined with horizontal center, so the popup sits at the bottom of
        // the screen.
        this.activity.popupHelper.showAtLocation(this.activity.findViewById(2131230736), 81, 0, 0);
        this.activity.loadCircleDelayed(this.activity);
        this.activity.listView.setSelection(1 + this.position);
        // Flips this row's pendingList flag; the adapter refresh after it redraws the row with the
        // new value.
        if (!((Boolean)this.activity.pendingList.get(this.position)).booleanValue())
          this.activity.pendingList.set(this.position, Boolean.valueOf(true));
        else
          this.activity.pendingList.set(this.position, Boolean.valueOf(false));
        this.activity.commentAdapter.notifyDataSetChanged();
        break;
      case 2131230738:
      {
        Intent intent = new Intent(this.activity, ClassTransmitActivity.class);
        this.activity.startActivity(intent);
        break;
      }
      case 2131230751:
      {
        this.activity.sharePopupWindow = new SharePopupWindow(this.activity);
        ShareItem shareItem = new ShareItem();
        shareItem.setTitle(this.activity.shareTitle);
        shareItem.setContent(this.activity.shareContent);
        shareItem.setImageUrl(this.activity.shareImageUrl);
        shareItem.setUrl(this.activity.shareUrl);
        this.activity.sharePopupWindow.setShareItem(shareItem);
        this.activity.sharePopupWindow.init();
        this.activity.sharePopupWindow.showAtLocation(this.activity.findViewById(2131230727), 81, 0, 0);
        break;
      }
      case 2131230955:
      {
        this.activity.requestType = 1;
        // Reads the text typed in the popup opened by the comment case, so popupHelper must
        // already be set.
        String content = this.activity.popupHelper.commentEditText.getText().toString().trim();
        String topicId = (String)((Map)this.activity.comments.get(this.position)).get("id");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The id is mainId followed by a 14-digit timestamp with one-second resolution.
        String commentId = this.activity.mainId + format.format(new Date());
        if (content != null && !"".equals(content))
        {
          // The pending fields are set before the request is issued, so they already describe this
          // comment when addCommentListener is called.
          this.activity.pendingImageName = commentId;
          this.activity.pendingImageData = content;
          this.activity.pendingPosition = this.position;
          this.activity.serverDao.addParentComment(commentId, topicId, this.activity.nickName, this.activity.mainId, this.activity.userName, "2", "1", content, "3", this.activity.classId, new ArrayList<>(),
              new ArrayList<>(), this.activity.mainId, this.activity.session, this.activity.addCommentListener);
          break;
        }
        // Text that is empty or only whitespace is refused with a toast, and nothing is sent.
        Toast.makeText(this.activity, "请填写评论信息", 0).show();
        break;
      }
      case 2131231103:
        this.activity.keyboardHelper = new KeyboardHelper(this.activity);
        this.activity.keyboardHelper.showAtLocation(this.activity.findViewById(2131231103), 81, 0, 0);
        this.activity.listView.setSelection(1 + this.position);
        if (!((Boolean)this.activity.pendingList.get(this.position)).booleanValue())
          this.activity.pendingList.set(this.position, Boolean.valueOf(true));
        else
          this.activity.pendingList.set(this.position, Boolean.valueOf(false));
        this.activity.commentAdapter.notifyDataSetChanged();
        // A new AudioRecorder is made each time the panel opens and is shared through faceParser,
        // which RecordStateHandler reads to get the MP3 name.
        this.activity.faceParser = new AudioRecorder();
        this.activity.keyboardHelper.recordButton.setAudioRecord(this.activity.faceParser);
        // Passing this listener lets the state handler reach the activity and this row's position.
        this.activity.keyboardHelper.recordButton.setRecordListener(new RecordStateHandler(this));
        break;
      case 2131231137:
        this.activity.hideKeyboard();
        // Visibility 8 is GONE and 0 is VISIBLE; after the keyboard is hidden, the face panel
        // flips between the two.
        if (this.activity.popupHelper.facePanel.getVisibility() == 8)
        {
          this.activity.popupHelper.facePanel.setVisibility(0);
          break;
        }
        this.activity.popupHelper.facePanel.setVisibility(8);
        break;
      case 2131231140:
        // This view only hides an open face panel; it never shows one.
        if (this.activity.popupHelper.facePanel.getVisibility() == 0)
          this.activity.popupHelper.facePanel.setVisibility(8);
        break;
      default:
        break;
      }
    }
    else
    {
      Toast.makeText(this.activity, "亲！子账号无权操作呦~", 0).show();
    }
  }
}
