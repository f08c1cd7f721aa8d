/*
 * Two static checks: an 11-digit mobile number made of 1, then 3 through 9, then nine digits, and
 * whether external storage is mounted.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.os.Environment;

public class PhoneValidator {

	/** 11位手机号 */
	public static boolean isMobileNumber(String number) {
		return number != null && number.matches("^1[3-9]\\d{9}$");
	}

	/** SD卡已挂载 */
	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
