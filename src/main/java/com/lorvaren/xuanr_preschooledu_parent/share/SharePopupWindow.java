/*
 * Offers a popup grid of share targets backed by ShareSDK. setShareData turns a ShareItem into the
 * stored shareParams, and showPopup builds the grid and wires its listeners. A tap reaches
 * shareByIndex, which copies shareParams into fresh per-platform params and starts the share, or
 * for position 6 opens a delete-confirmation dialog. ShareSDK reports back through onComplete,
 * onError and onCancel, each packing the outcome into a Message for handleMessage, which toasts
 * the result. setShareData has to run before a platform is picked, because shareParams starts out
 * null.
 */
package com.lorvaren.xuanr_preschooledu_parent.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.circle.DeleteQuanDialogListener;

import java.util.HashMap;

public class SharePopupWindow extends PopupWindow implements Handler.Callback,
		PlatformActionListener {

	/**
	 * Null until setShareData gets a non-null item; each platform share reads it.
	 */
	private Platform.ShareParams shareParams;
	private Activity activity;
	private boolean deletable;
	private DeleteQuanDialogListener topicListener;
	/**
	 * Taken from topicListener in the three-argument constructor and null otherwise, so position 6
	 * needs that constructor.
	 */
	private AlertDialog deleteDialog;

	public SharePopupWindow(Activity activity) {
		this.activity = activity;
		deletable = false;
	}

	public SharePopupWindow(Activity activity, boolean canDelete,
			DeleteQuanDialogListener topicListener) {
		this.activity = activity;
		deletable = canDelete;
		this.deleteDialog = topicListener.getDialog();
		this.topicListener = topicListener;
	}

	/**
	 * Maps an action code to a readable name, e.g. 9 gives "ACTION_SHARE"; codes not listed, such
	 * as 3, give "UNKNOWN".
	 */
	public static String actionName(int action) {
		String actionName;
		switch (action) {
		case 1:
			actionName = "ACTION_AUTHORIZING";
			break;
		case 2:
			actionName = "ACTION_GETTING_FRIEND_LIST";
			break;
		case 5:
			actionName = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case 6:
			actionName = "ACTION_FOLLOWING_USER";
			break;
		case 7:
			actionName = "ACTION_TIMELINE";
			break;
		case 8:
			actionName = "ACTION_USER_INFOR";
			break;
		case 9:
			actionName = "ACTION_SHARE";
			break;
		default:
			actionName = "UNKNOWN";
		}
		return actionName;
	}

	private void shareToQZone() {
		// The shared url fills both the title url and the site url, and the title doubles as the
		// site name; the comment is a fixed string.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(this.shareParams.getTitle());
		sp.setTitleUrl(this.shareParams.getUrl());
		sp.setText(this.shareParams.getText());
		sp.setImageUrl(this.shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(this.shareParams.getTitle());
		sp.setSiteUrl(this.shareParams.getUrl());
		Platform qzone = ShareSDK.getPlatform(this.activity, "QZone");
		qzone.setPlatformActionListener(this);
		qzone.share(sp);
	}

	/**
	 * Positions 0–5 follow the same order as platformName; any position past 6 takes the generic
	 * branch with shareParams as stored.
	 */
	final void shareByIndex(int index) {
		if (index == 0) {
			shareToTencentWeibo();
		} else if (index == 1) {
			shareToWechat();
		} else if (index == 2) {
			shareToWechatMoments();
		} else if (index == 3) {
			shareToQq();
		} else if (index == 4) {
			shareToQZone();
		} else if (index == 5) {
			shareToSinaWeibo();
		} else if (index == 6) {
			showDeleteDialog();
		} else {
			Platform plat = ShareSDK.getPlatform(activity, platformName(index));
			plat.setPlatformActionListener(this);
			plat.share(this.shareParams);
		}
	}

	private String platformName(int index) {
		String platformName = "";
		switch (index) {
		case 0:
			platformName = "TencentWeibo";
			break;
		case 1:
			platformName = "Wechat";
			break;
		case 2:
			platformName = "WechatMoments";
			break;
		case 3:
			platformName = "QQ";
			break;
		case 4:
			platformName = "QZone";
			break;
		case 5:
			platformName = "SinaWeibo";
			break;
		}
		return platformName;
	}

	/**
	 * Same field copy as shareToQZone, aimed at the "QQ" platform.
	 */
	private void shareToQq() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(this.shareParams.getTitle());
		sp.setTitleUrl(this.shareParams.getUrl());
		sp.setText(this.shareParams.getText());
		sp.setImageUrl(this.shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(this.shareParams.getTitle());
		sp.setSiteUrl(this.shareParams.getUrl());
		Platform QQ = ShareSDK.getPlatform(this.activity, "QQ");
		QQ.setPlatformActionListener(this);
		QQ.share(sp);
	}

	private void shareToTencentWeibo() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(this.shareParams.getTitle());
		sp.setTitleUrl(this.shareParams.getUrl());
		sp.setText(this.shareParams.getText());
		sp.setImageUrl(this.shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(this.shareParams.getTitle());
		sp.setSiteUrl(this.shareParams.getUrl());
		Platform tencentWeibo = ShareSDK.getPlatform(this.activity,
				"TencentWeibo");
		tencentWeibo.setPlatformActionListener(this);
		tencentWeibo.share(sp);
	}

	private void shareToSinaWeibo() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(this.shareParams.getTitle());
		sp.setTitleUrl(this.shareParams.getUrl());
		sp.setText(this.shareParams.getText());
		sp.setImageUrl(this.shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(this.shareParams.getTitle());
		sp.setSiteUrl(this.shareParams.getUrl());
		// Despite the variable name, this targets the "SinaWeibo" platform.
		Platform wechat = ShareSDK.getPlatform(this.activity, "SinaWeibo");
		wechat.setPlatformActionListener(this);
		wechat.share(sp);
	}

	private void shareToWechat() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(this.shareParams.getTitle());
		sp.setTitleUrl(this.shareParams.getUrl());
		sp.setText(this.shareParams.getText());
		sp.setImageUrl(this.shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(this.shareParams.getTitle());
		sp.setSiteUrl(this.shareParams.getUrl());
		Platform wechat = ShareSDK.getPlatform(this.activity, "Wechat");
		wechat.setPlatformActionListener(this);
		wechat.share(sp);
	}

	private void shareToWechatMoments() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(this.shareParams.getTitle());
		sp.setTitleUrl(this.shareParams.getUrl());
		sp.setText(this.shareParams.getText());
		sp.setImageUrl(this.shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(this.shareParams.getTitle());
		sp.setSiteUrl(this.shareParams.getUrl());
		Platform wechatMoments = ShareSDK.getPlatform(this.activity,
				"WechatMoments");
		wechatMoments.setPlatformActionListener(this);
		wechatMoments.share(sp);
	}

	private void showDeleteDialog() {
		// show() comes first because AlertDialog installs its own layout when first shown;
		// replacing the window content afterwards keeps the custom layout.
		deleteDialog.show();
		Window window = deleteDialog.getWindow();
		window.setContentView(R.layout.dialog_quan_delete);
		Button confirmBtn = (Button) window
				.findViewById(R.id.category_dialog_ok);
		TextView title = (TextView) window
				.findViewById(R.id.category_dialog_title);
		title.setText("确认删除此话题？");
		// Confirm and cancel both go to the one topicListener.
		confirmBtn.setOnClickListener(topicListener);
		Button cancelBtn = (Button) window
				.findViewById(R.id.category_dialog_cancel);
		cancelBtn.setOnClickListener(topicListener);
	}

	/**
	 * Builds the popup content and must run before the popup is shown.
	 */
	public void showPopup() {
		View view = LayoutInflater.from(this.activity).inflate(
				R.layout.layout_share_select, null);
		GridView gridView = (GridView) view
				.findViewById(R.id.share_select);
		gridView.setAdapter(new ShareAdapter(activity, deletable));
		((Button) view.findViewById(R.id.category_dialog_cancel))
				.setOnClickListener(new DismissClickListener(this));
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable with a background set lets a back press or a tap outside dismiss the
		// popup.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(-1342177280));
		// The popup passes itself as both share target and dismiss target.
		gridView.setOnItemClickListener(new ShareItemClickListener(this,
				this));
	}

	public void setShareData(ShareItem shareItem) {
		// A null item leaves the previous shareParams in place.
		if (shareItem != null) {
			Platform.ShareParams params = new Platform.ShareParams();
			params.setShareType(Platform.SHARE_TEXT);
			// This second setShareType call replaces the first.
			params.setShareType(4);
			params.setTitle(shareItem.getContent());
			params.setText(shareItem.getContent());
			// The item's getImageUrl() becomes the link and getSource() the image url.
			params.setUrl(shareItem.getImageUrl());
			params.setImageUrl(shareItem.getSource());
			this.shareParams = params;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// messageStr starts as the action name, but each of the three outcomes overwrites it, so
		// it only survives for an arg1 other than 1, 2 or 3.
		String messageStr = actionName(msg.arg2);
		switch (msg.arg1) {
		case 1:
			// 成功
			messageStr = "分享成功";
			// Only a successful share closes the popup; errors and cancels leave it open.
			this.dismiss();
			break;
		case 2:
			// 失败
			String expName = msg.obj.getClass().getSimpleName();
			if ("WechatClientNotExistException".equals(expName)
					|| "WechatTimelineNotSupportedException".equals(expName)) {
				messageStr = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
			} else if ("GooglePlusClientNotExistException".equals(expName)) {
				messageStr = "Google+ 版本过低或者没有安装，需要升级或安装Google+才能使用！";
			} else if ("QQClientNotExistException".equals(expName)) {
				messageStr = "QQ 版本过低或者没有安装，需要升级或安装QQ才能使用！";
			} else {
				messageStr = "分享失败";
			}
			break;
		case 3:
			// 取消
			messageStr = "分享已取消";
			break;
		}
		ToastUtil.show(activity, messageStr);
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// All three callbacks build a Message with what 2, arg1 as the outcome (1 done, 2 error, 3
		// cancelled) and arg2 as the action. Each passes it to UIHandler with this as callback,
		// which brings it to handleMessage.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		// For cancel and complete obj is the platform, which handleMessage never reads.
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		// The stack trace is printed before the failure is queued for the toast.
		error.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = error;
		UIHandler.sendMessage(msg, this);
	}
}
