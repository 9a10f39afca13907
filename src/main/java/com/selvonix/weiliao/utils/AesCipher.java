/*
 * Encrypts and decrypts strings with AES in CBC mode and exchanges the ciphertext as Base64 text.
 * The constructor derives a 256-bit key from a SHA-256 digest of a fixed secret and builds a fixed
 * IV once. After that, encrypt and decrypt re-initialize the one shared Cipher with that same key
 * and IV on every call, so either method can follow the other in any order.
 */
package com.selvonix.weiliao.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private final Cipher cipher;
    private final SecretKeySpec keySpec;
    private AlgorithmParameterSpec iv;

    public AesCipher() throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException
    {
        final String secretKey = "AES_SECRET_KEY_PLACEHOLDER";
        byte[] keyBytes;
        keyBytes = new byte[32];

        // the AES key is the SHA-256 digest of the secret
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(secretKey.getBytes("UTF-8"));
        // SHA-256 yields exactly 32 bytes, so the copy fills the whole array and gives a 256-bit
        // AES key.
        System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        keySpec = new SecretKeySpec(keyBytes, "AES");

        iv = createIv();
    }

    public String encrypt(String data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        // Re-initializing here resets the shared cipher, so state from an earlier call does not
        // carry over.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
        byte[] cipherData = cipher.doFinal(data.getBytes("UTF-8"));
        // Base64.DEFAULT can put line breaks into the output; decrypt decodes with the same flag,
        // so the text round-trips.
        byte[] encodedBytes = Base64.encode(cipherData,Base64.DEFAULT);
        return new String(encodedBytes, "UTF-8");
    }

    public AlgorithmParameterSpec  createIv() {
        // Sixteen bytes, one AES block, as CBC requires; decrypt must use the same bytes that
        // encrypt used.
        final byte[] nulBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        return new IvParameterSpec(nulBytes);
    }

    public String decrypt(String encodedData) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
        byte[] encrypted = Base64.decode(encodedData,Base64.DEFAULT);
        byte[] plain = cipher.doFinal(encrypted);
        return new String(plain, "UTF-8");
    }

}
