/*
 * Static text helpers. string2MD5 returns the MD5 digest of a string as 32 lowercase hex digits.
 * convertMD5 XORs every character with 't', so applying it twice restores the input.
 */
package com.renbetec.profy.util;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * MD5加密，返回小写十六进制字符串
     */
    public static String string2MD5(String string) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            // A lookup failure yields an empty string instead of an exception.
            return "";
        }

        // Each char is narrowed to its low 8 bits rather than encoded as UTF-8. The digest equals
        // a UTF-8 MD5 only for characters up to U+007F; for example, U+4E2D becomes the single
        // byte 0x2D.
        char[] charArray = string.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] bs = messageDigest.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255 before formatting.
            int val = ((int) bs[i]) & 0xff;
            // toHexString drops leading zeros, so values below 16 get a manual 0. For example, 10
            // becomes 0a, keeping two digits per byte and 32 in total.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * 每个字符与 't' 异或，进行简单的可逆转换
     */
    public static String convertMD5(String source){
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++){
            // XOR with 't' (0x74) is its own inverse: 'a' (0x61) becomes 0x15, and 0x15 ^ 0x74
            // gives 0x61 again.
            chars[i] = (char) (chars[i] ^ 't');
        }
        return new String(chars);
    }
}
