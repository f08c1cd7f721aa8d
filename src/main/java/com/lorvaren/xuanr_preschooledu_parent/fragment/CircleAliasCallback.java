/*
 * Receives the result of the push alias-and-tags registration that CircleHandler requests. It
 * prints the alias and tags when the code is 0, or the error code otherwise.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class CircleAliasCallback implements TagAliasCallback {

	final CircleHandler circleHandler;

	CircleAliasCallback(CircleHandler circleHandler) {
		this.circleHandler = circleHandler;
	}

	@Override
	public void gotResult(int code, String alias, Set tags) {
		if (code == 0) {
			System.out.println("别名和标签设置成功," + "原别名：" + alias + ",原标签：" + tags);
		} else {
			System.out.println("别名和标签设置失败，错误代码：" + code);
		}
	}
}
