/*
 * Sends a registration verification code. It starts the resend countdown, draws a new code into
 * the activity's selectedRegion, URL-encodes it as UTF-8, sends it to the phone through the SMS
 * client and prints the result.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import com.lorvaren.xuanr_preschooledu_parent.sms.SmsSdkClient;
import com.lorvaren.xuanr_preschooledu_parent.util.RandomCodeGenerator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SmsCodeSender implements Runnable {
	final RegisterActivity activity;
	private final String phone;

	SmsCodeSender(RegisterActivity registeractivity, String phoneNumber) {
		activity = registeractivity;
		phone = phoneNumber;
	}

	@Override
	public void run() {
		// The countdown starts before the send, so the button locks even if sending fails.
		activity.countDownTimer.start();
		activity.selectedRegion = RandomCodeGenerator.getInstance().nextCode();
		// The composed text is not passed on; only the encoded code is sent
		String message = "【乐学苑】您申请注册APP的验证码为：" + activity.selectedRegion + " (30分钟内有效)";
		try {
			String content = URLEncoder.encode(activity.selectedRegion, "utf8");
			SmsSdkClient client = new SmsSdkClient("YOUR_SMS_ACCOUNT", "YOUR_SMS_PASSWORD");
			String result = client.send(phone, content, "", "", "", "");
			System.out.println(result + "~~" + phone);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
