/*
 * Gathers the SDK's hashing and randomness: MD5 and SHA-1 over UTF-8 text, lowercase hex through
 * toHex, random hex from one shared SecureRandom, and Base64 text wrappers around AesUtils. The
 * static signKey set by setSecureKey changes the result of digest(String) for every caller, so it
 * must be set before any digest that depends on it is made.
 */
package com.bytedance.sdk.dp.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Digests, signatures, salts and the text form of AES that the SDK's requests use.
 * <ul>
 * <li>digest(text) is the MD5 hex of the text followed by the secure key (setSecureKey); the salt
 * protocol uses digest(salt) as the AES key.</li>
 * <li>keyBytes(text) is the MD5 of the text: a 16-byte AES key.</li>
 * <li>sign(parts) sorts the parts, joins them and takes the SHA-1 hex.</li>
 * </ul>
 */
public final class DigestUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The secure key from the config file; signs token requests and keys the digests. */
    public static String signKey;

    private DigestUtils() {
    }

    public static void setSecureKey(String secureKey) {
        signKey = secureKey;
    }

    /** MD5 hex of the text followed by the secure key. */
    public static String digest(String text) {
        // With no key set, the result is the plain MD5 of the text, the same as hash(text).
        String keyed = signKey == null ? text : text + signKey;
        return toHex(md5(keyed.getBytes(UTF_8)));
    }

    public static byte[] digest(byte[] data) {
        return md5(data);
    }

    /** Plain MD5 hex of the text, e.g. for file names. */
    public static String hash(String text) {
        return toHex(md5(text.getBytes(UTF_8)));
    }

    public static byte[] md5(byte[] data) {
        return messageDigest("MD5", data);
    }

    public static String toHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask is needed because >> keeps the sign: byte 0xAB is -85, -85 >> 4 is -6, and
            // -6 & 0x0f is 10, giving 'a'; the low nibble 0x0b then gives 'b'.
            out[i * 2] = HEX[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[data[i] & 0x0f];
        }
        return new String(out);
    }

    /** A 16-byte AES key made from a text key. */
    public static byte[] keyBytes(String key) {
        return md5(key.getBytes(UTF_8));
    }

    /** SHA-1 hex of the sorted, joined parts. */
    public static String sign(String... parts) {
        // Cloned so the caller's array is neither changed by the null replacement nor reordered by
        // the sort.
        String[] sorted = parts.clone();
        for (int i = 0; i < sorted.length; i++) {
            // Arrays.sort would throw on a null element, so nulls become "" and sort first.
            if (sorted[i] == null) {
                sorted[i] = "";
            }
        }
        // Sorting makes the signature independent of argument order: sign("b", "a") and sign("a",
        // "b") both hash "ab".
        Arrays.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String part : sorted) {
            sb.append(part);
        }
        return toHex(messageDigest("SHA-1", sb.toString().getBytes(UTF_8)));
    }

    /** A fresh salt for a request's "Salt" header. */
    public static String getSalt() {
        return generateSalt();
    }

    public static String generateSalt() {
        // 8 random bytes become 16 lowercase hex characters; getSalt, generateNonce and getKeySeed
        // all return this shape.
        return randomHex(8);
    }

    public static String generateNonce() {
        return randomHex(8);
    }

    /** Random seed text from which a short key is cut. */
    public static String getKeySeed() {
        return randomHex(8);
    }

    /** Base64 of the text encrypted with the key (see keyBytes). */
    public static String encrypt(String data, String key) {
        // NO_WRAP keeps the Base64 on one line, so it fits a header or a JSON value.
        return Base64.encodeToString(AesUtils.encrypt(data.getBytes(UTF_8), keyBytes(key)), Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) {
        // DEFAULT decoding also accepts text with line breaks; a wrong key surfaces as AesUtils'
        // IllegalStateException.
        return new String(AesUtils.decrypt(Base64.decode(data, Base64.DEFAULT), keyBytes(key)), UTF_8);
    }

    private static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        return toHex(data);
    }

    private static byte[] messageDigest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            // Wraps the checked NoSuchAlgorithmException, so callers need no try block.
            throw new IllegalStateException(algorithm, e);
        }
    }
}
