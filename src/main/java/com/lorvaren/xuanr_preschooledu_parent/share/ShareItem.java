/*
 * Plain holder for the title, content, image URL and source of one share. It does no validation,
 * and each field stays null until its setter runs.
 */
package com.lorvaren.xuanr_preschooledu_parent.share;

public class ShareItem {
	private String title;//分享的主标题
	private String content;//分享的主内容
	private String imageUrl;//分享图片的URL
	private String source;//分享的来源
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}

}
