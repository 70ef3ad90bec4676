/*
 * Turns a Base64 string from the API into text: it Base64-decodes the string, decrypts it with DES
 * under the class's key, and decodes the result as UTF-8.
 */
package com.drarono.price.tool;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the API's encrypted list.ashx answers: DES/ECB/PKCS5Padding, Base64 transport,
 * UTF-8 text.
 */
public class Decrypt {

	private static final String TAG = "Decrypt";

	private static final String DES_KEY = "YOUR_DES";

	/**
	 * Returns the plain text, or null for null or undecryptable input.
	 */
	public static String DESDecrypt(String cipherText) {
		if (cipherText == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.US_ASCII), "DES"));
			byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			Logger.e(TAG, "DESDecrypt: " + e);
			return null;
		}
	}
}
