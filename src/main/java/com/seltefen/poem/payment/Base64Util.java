/*
 * Wraps Android Base64; encode uses NO_WRAP, so its output has no line breaks.
 */
package com.seltefen.poem.payment;

import android.util.Base64;

/**
 * Base64编码、解码
 */
public class Base64Util {

	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.DEFAULT);
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
