/*
 * Encrypts a JSON string with the JDK's DES cipher in ECB mode with PKCS5 padding and
 * Base64-encodes it, as the server sends it. The test expects Decrypt.DESDecrypt to return the
 * original text.
 */
package com.drarono.price.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Decrypt reads the list.ashx transport: DES/ECB/PKCS5Padding, key "YOUR_DES", Base64, UTF-8. */
@RunWith(RobolectricTestRunner.class)
public class DecryptTest {

	@Test
	public void decryptsWhatTheServerEncryptsAndGivesNullForBadInput() throws Exception {
		String plain = "[{\"MasterID\":\"9\",\"Name\":\"大众\"}]";
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_DES".getBytes(StandardCharsets.US_ASCII), "DES"));
		String sent = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));

		assertEquals(plain, Decrypt.DESDecrypt(sent));
		// A one-character input cannot decode to a whole eight-byte DES block, so the method must
		// report the failure as null rather than throw.
		assertNull(Decrypt.DESDecrypt("0"));
	}
}
