/*
 * Builds paths on external storage under two fixed folders; each name is appended directly to the
 * folder path, which already ends with a slash.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.os.Environment;

/**
 * SD卡上的文件路径：录音目录（本地录下的语音及回复用的文件），语音目录（下载的语音）。
 */
public class FileUtils {

	public static String getRecordDir() {
		return Environment.getExternalStorageDirectory().getPath() + "/xuanr_record/";
	}

	public static String getRecordPath(String name) {
		return getRecordDir() + name;
	}

	/** 录音文件 */
	public static String getFilePath(String name) {
		return getRecordPath(name);
	}

	/** 录下后待发送的文件 */
	public static String getCachePath(String name) {
		return getRecordPath(name);
	}

	public static String getVoiceDir() {
		return Environment.getExternalStorageDirectory().getPath() + "/xuanr_voice/";
	}

	public static String getVoicePath(String name) {
		return getVoiceDir() + name;
	}

	public static String getVoiceFilePath(String name) {
		return getVoicePath(name);
	}
}
