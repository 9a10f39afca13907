/*
 * Turns a string into the lowercase 32-character hexadecimal MD5 of its UTF-8 bytes. If the MD5
 * digest cannot be obtained, it prints the stack trace and returns an empty string.
 */
package com.selvonix.weiliao.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Hashes the UTF-8 bytes of s, so characters above 255 (Chinese) keep all their bits.
        byte[] bytes = s.getBytes(Charset.forName("UTF-8"));
        byte[] md = digest.digest(bytes);
        StringBuffer hexValue = new StringBuffer();
        for (int j = 0; j < md.length; j++) {
            // Masking with 0xff reads a signed byte such as -1 as 255, so the hex text never
            // carries a sign.
            int val = md[j] & 0xff;
            // Pads single-digit values so that each byte gives exactly two characters, e.g. 10
            // becomes 0a; 16 bytes then give 32 characters.
            if (val < 16){
            hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString();
    }

}
