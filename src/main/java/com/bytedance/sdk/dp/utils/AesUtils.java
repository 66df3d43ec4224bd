/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS5Padding; every overload narrows to doFinal,
 * and a text key is first turned into 16 bytes by DigestUtils.keyBytes.
 */
package com.bytedance.sdk.dp.utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in CBC mode with PKCS5 padding. The key is 16 bytes (DigestUtils.keyBytes of a text key)
 * and doubles as the IV.
 */
public final class AesUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AesUtils() {
    }

    public static byte[] encrypt(byte[] data, String key) {
        return encrypt(data, DigestUtils.keyBytes(key));
    }

    public static byte[] encrypt(String data, byte[] key) {
        return encrypt(data.getBytes(UTF_8), key);
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        return decrypt(data, DigestUtils.keyBytes(key));
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] doFinal(int mode, byte[] data, byte[] key) {
        try {
            // A new Cipher per call, so concurrent calls share no cipher state.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The same bytes are the key and the IV, and a CBC IV must be exactly 16 bytes, so
            // only a 16-byte key gets past init. Padding rounds the output up to the next multiple
            // of 16: e.g. 5 bytes give 16, and 16 bytes give 32.
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure, such as a bad key length or a wrong key on decrypt (bad padding),
            // reaches the caller unchecked as IllegalStateException with the cause kept.
            throw new IllegalStateException("aes failed", e);
        }
    }
}
