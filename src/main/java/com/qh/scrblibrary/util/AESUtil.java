/*
 * Turns Base64 cipher text back into a UTF-8 string. Any failure, from bad Base64 to wrong
 * padding, leaves decrypt as its thrown exception.
 */
package com.qh.scrblibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 解密: the text is Base64 of the cipher bytes, AES/ECB/PKCS5Padding with KEY.
 */
public class AESUtil {

    public static final String KEY = "renbetecprofy816";
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String decrypt(String text) throws Exception {
        // KEY has 16 ASCII characters, so its UTF-8 bytes give a 16-byte key, and AES-128 is used.
        SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] plain = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
