/*
 * One shared SecureRandom produces codes from 0 to 999999, zero-padded to six digits; for example,
 * 42 becomes 000042.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import java.security.SecureRandom;

/**
 * 短信验证码（6位数字）。
 */
public class RandomCodeGenerator {

	private static final RandomCodeGenerator instance = new RandomCodeGenerator();
	private final SecureRandom random = new SecureRandom();

	public static RandomCodeGenerator getInstance() {
		return instance;
	}

	public String nextCode() {
		return String.format("%06d", random.nextInt(1000000));
	}
}
