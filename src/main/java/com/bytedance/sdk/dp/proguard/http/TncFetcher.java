/*
 * Fetches a URL with an HTTP GET and returns the body as a string, or null on any failure. fetch
 * checks the URL and, when a location provider is given, whether the network is available. It then
 * opens the connection, requires status 200, and passes the stream to StreamUtils, which can
 * gunzip it into a growing buffer with a size cap. The Content-Type header goes through
 * ContentTypeParser, MimeType and ParameterList to pick a charset, falling back to UTF-8. An
 * octet-stream type with an ssmix parameter triggers an in-place XOR pass on the raw bytes before
 * they are decoded.
 */
package com.bytedance.sdk.dp.proguard.http;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.al.HttpClient;
import com.bytedance.sdk.dp.proguard.al.LocationProvider;
import com.bytedance.sdk.dp.proguard.util2.NetworkUtils2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Implements HttpClient with no fields; all state lives in locals of each fetch call.
 */
public class TncFetcher implements HttpClient {

    @Override
    public String fetch(LocationProvider locationInfoProvider, String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // When the provider is null the availability check is skipped and the request is attempted
        // anyway.
        if (locationInfoProvider != null && !NetworkUtils2.isNetworkAvailable(
                ZeusTransformUtils.getContext(locationInfoProvider, "com.byted.dpsdklivesp"))) {
            return null;
        }

        HttpURLConnection conn = null;

        try {
            URL targetUrl = new URL(url);
            conn = (HttpURLConnection) targetUrl.openConnection();
            conn.setRequestMethod("GET");
            // Connect and read timeouts are each 15000 ms.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.setInstanceFollowRedirects(true);

            // Only asks for gzip; whether the body is actually unzipped depends on the response's
            // Content-Encoding header below.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            String extraInfo = url.startsWith("https") ? " HttpsURLConnection" : " HttpURLConnection";
            // The suffix depends on a case-sensitive prefix check, e.g. an https URL gives
            // "ADNetTncAgent/0 HttpsURLConnection".
            conn.setRequestProperty("User-Agent", "ADNetTncAgent/" + 0 + extraInfo);

            // Caller headers are set after the defaults, so a caller entry with the same name
            // replaces the Accept-Encoding or User-Agent set above.
            if (headers != null && headers.size() > 0) {
                for(Map.Entry<String, String> entry: headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            int status = conn.getResponseCode();
            // Any status other than 200, including redirects that were not followed, is thrown
            // here, caught below and turned into a null result.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("err status = " + status);
            }
            InputStream in = conn.getInputStream();
            // Exact match, so a value such as "GZIP" or "x-gzip" is read without decompression.
            boolean gzip = "gzip".equals(conn.getHeaderField("Content-Encoding"));
            String contentType = conn.getHeaderField("Content-Type");
            boolean isSsmixBinary = StreamUtils.isSsmixContentType(contentType);
            Pair<String, String> contentTypeAndCharset = ContentTypeParser.parseContentType(contentType);
            String charset = null;
            // A charset from the header is used only if the runtime supports it; otherwise UTF-8
            // is used.
            if (contentTypeAndCharset != null && contentTypeAndCharset.second != null &&
                    Charset.isSupported(contentTypeAndCharset.second)) {
                charset = contentTypeAndCharset.second;
            }
            if (charset == null) {
                charset = "UTF-8";
            }
            // A one-element array works as an out-parameter for the count of valid bytes, because
            // the returned buffer is usually larger than the data it holds.
            int[] length = new int[] { 0 };
            final HttpURLConnection callbackConn = conn;
            // A limit of -1 makes readStream fall back to its 5 MiB default cap.
            byte[] body = StreamUtils.readStreamWithCallback(gzip, -1, in, length, new DisconnectCallback() {

                @Override
                public void onDisconnect() {
                    try {
                        if (callbackConn != null) {
                            callbackConn.disconnect();
                        }
                    } catch (Throwable e) {
                    }
                }
            });
            // Only the first length[0] bytes are meaningful; the bounds check keeps the String
            // constructor within the array.
            if (body != null && length[0] > 0 && length[0] <= body.length) {
                // The XOR pass runs on raw bytes, so it must happen before charset decoding.
                if (isSsmixBinary) {
                    StreamUtils.xorDecode(body, length[0]);
                }
                return new String(body, 0, length[0], charset);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Parses and rebuilds the parameter tail of a MIME header, such as "; charset=UTF-8", into a
     * table keyed by lowercased name.
     */
    private static class ParameterList {

        private Hashtable params;

        public ParameterList() {
            this.params = new Hashtable();
        }

        public ParameterList(String s) throws HeaderParseException {
            this.params = new Hashtable();
            this.parse(s);
        }

        private static int skipWhitespace(String s, int start) {
            int length = s.length();

            int index;
            for (index = start; index < length && Character.isWhitespace(s.charAt(index)); ++index) {
                ;
            }

            return index;
        }

        private static boolean isTokenChar(char c) {
            // A token character is printable ASCII other than space and the listed separators.
            return c > ' ' && c < 127 && "()<>@,;:/[]?=\\\"".indexOf(c) < 0;
        }

        /**
         * Returns the value unchanged if every character is a token character (an empty value also
         * stays unquoted); otherwise wraps it in double quotes and backslash-escapes each \ and ",
         * so a b becomes "a b".
         */
        private static String quote(String value) {
            int length = value.length();

            boolean needsQuotes;
            int index = 0;
            for (needsQuotes = false; index < length && !needsQuotes; ++index) {
                needsQuotes = !isTokenChar(value.charAt(index));
            }

            if (needsQuotes) {
                StringBuffer buffer = new StringBuffer();
                // Reserves 1.5 times the length as room for the added quotes and escapes.
                buffer.ensureCapacity((int)((double)length * 1.5D));
                buffer.append('\"');

                for (int i = 0; i < length; ++i) {
                    char c = value.charAt(i);
                    if (c == 92 || c == 34) {
                        buffer.append('\\');
                    }

                    buffer.append(c);
                }

                buffer.append('\"');
                value = buffer.toString();
            }

            return value;
        }

        /**
         * Drops each unescaped backslash and keeps the following character literally, so a\"b
         * becomes a"b; a trailing lone backslash is dropped.
         */
        private static String unquote(String value) {
            int length = value.length();
            StringBuffer buffer = new StringBuffer();
            buffer.ensureCapacity(length);
            boolean escaped = false;

            for (int i = 0; i < length; ++i) {
                char c = value.charAt(i);
                if (!escaped && c == 92) {
                    escaped = true;
                } else if (escaped) {
                    buffer.append(c);
                    escaped = false;
                } else {
                    buffer.append(c);
                }
            }

            return buffer.toString();
        }

        /**
         * Each parameter must begin with ';'; a trailing ';' ends parsing quietly. A null or empty
         * header leaves the table empty, and a repeated name keeps the later value.
         */
        public void parse(String header) throws HeaderParseException {
            if (header != null) {
                int length = header.length();
                if (length > 0) {
                    int pos = skipWhitespace(header, 0);

                    // 59 is ';', so the loop runs once per parameter.
                    while (pos < length && header.charAt(pos) == 59) {
                        pos = skipWhitespace(header, pos + 1);
                        if (pos >= length) {
                            return;
                        }

                        int start;
                        for (start = pos; pos < length && isTokenChar(header.charAt(pos)); ++pos) {
                            ;
                        }

                        // Names are stored lowercased, which makes get case-insensitive.
                        String name = header.substring(start, pos).toLowerCase(Locale.ENGLISH);
                        pos = skipWhitespace(header, pos);
                        // 61 is '='.
                        if (pos >= length || header.charAt(pos) != 61) {
                            throw new HeaderParseException("Couldn\'t find the \'=\' that separates a parameter name from its value.");
                        }

                        pos = skipWhitespace(header, pos + 1);
                        if (pos >= length) {
                            throw new HeaderParseException("Couldn\'t find a value for parameter named " + name);
                        }

                        char c = header.charAt(pos);
                        String value;
                        // 34 is '"', which starts a quoted value.
                        if (c == 34) {
                            start = pos + 1;
                            if (start >= length) {
                                throw new HeaderParseException("Encountered unterminated quoted parameter value.");
                            }

                            pos = start;

                            while (pos < length) {
                                c = header.charAt(pos);
                                if (c == 34) {
                                    break;
                                }

                                // 92 is a backslash; skipping the next character keeps an escaped
                                // quote from ending the value.
                                if (c == 92) {
                                    ++pos;
                                }

                                ++pos;
                            }

                            // Reaching the end without a break leaves c on a non-quote character,
                            // which marks the value as unterminated.
                            if (c != 34) {
                                throw new HeaderParseException("Encountered unterminated quoted parameter value.");
                            }

                            // The substring excludes both quotes; the increment then steps past
                            // the closing quote.
                            value = unquote(header.substring(start, pos));
                            ++pos;
                        } else {
                            if (!isTokenChar(c)) {
                                throw new HeaderParseException("Unexpected character encountered at index " + pos);
                            }

                            start = pos;

                            while (pos < length && isTokenChar(header.charAt(pos))) {
                                ++pos;
                            }

                            value = header.substring(start, pos);
                        }

                        this.params.put(name, value);
                        pos = skipWhitespace(header, pos);
                    }

                    // Leftover text that is not a ';'-led parameter is an error, e.g. "; a=b c"
                    // fails at the c.
                    if (pos < length) {
                        throw new HeaderParseException("More characters encountered in input than expected.");
                    }
                }
            }
        }

        public String get(String name) {
            // Trims and lowercases the lookup name to match how parse stored it.
            return (String) this.params.get(name.trim().toLowerCase(Locale.ENGLISH));
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            buffer.ensureCapacity(this.params.size() * 16);
            Enumeration keys = this.params.keys();

            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                buffer.append("; ");
                buffer.append(key);
                buffer.append('=');
                buffer.append(quote((String) this.params.get(key)));
            }

            return buffer.toString();
        }
    }

    private static class ContentTypeParser {

        /**
         * Returns null only for null input; on a parse failure it still returns a pair, with both
         * parts null.
         */
        public static Pair<String, String> parseContentType(String s) {
            if (s == null) {
                return null;
            }
            String baseType = null;
            String charset = null;
            try {
                MimeType mimeType = new MimeType(s);
                baseType = mimeType.getBaseType();
                charset = mimeType.getParameter("charset");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return new Pair<String, String>(baseType, charset);
        }
    }

    /**
     * Splits a MIME type string at its first '/' and first ';' into primary type, subtype and a
     * ParameterList.
     */
    private static class MimeType implements Externalizable {

        private String primaryType;
        private String subType;
        private ParameterList parameters;

        public MimeType() {
            this.primaryType = "application";
            this.subType = "*";
            this.parameters = new ParameterList();
        }

        public MimeType(String rawType) throws HeaderParseException {
            this.parse(rawType);
        }

        private static boolean isTokenChar(char c) {
            return c > ' ' && c < 127 && "()<>@,;:/[]?=\\\"".indexOf(c) < 0;
        }

        /**
         * No slash fails; a slash with no semicolon puts the whole rest into the subtype; a slash
         * before the first semicolon gives the subtype between them and parses the rest as
         * parameters. E.g. "text/html; charset=UTF-8" gives text, html and charset UTF-8.
         */
        private void parse(String rawType) throws HeaderParseException {
            int slashIndex = rawType.indexOf('/');
            int semicolonIndex = rawType.indexOf(';');
            if (slashIndex >= 0 || semicolonIndex >= 0) {
                if (slashIndex < 0 && semicolonIndex >= 0) {
                    throw new HeaderParseException("Unable to find a sub type.");
                } else {
                    if (slashIndex >= 0 && semicolonIndex < 0) {
                        this.primaryType = rawType.substring(0, slashIndex).trim().toLowerCase(Locale.ENGLISH);
                        this.subType = rawType.substring(slashIndex + 1).trim().toLowerCase(Locale.ENGLISH);
                        this.parameters = new ParameterList();
                    } else {
                        // A first semicolon before the slash, as in "text;a=b/c", leaves no
                        // subtype.
                        if (slashIndex >= semicolonIndex) {
                            throw new HeaderParseException("Unable to find a sub type.");
                        }

                        this.primaryType = rawType.substring(0, slashIndex).trim().toLowerCase(Locale.ENGLISH);
                        this.subType = rawType.substring(slashIndex + 1, semicolonIndex).trim().toLowerCase(Locale.ENGLISH);
                        this.parameters = new ParameterList(rawType.substring(semicolonIndex));
                    }

                    // Both parts must be non-empty token strings, so "text/" and "/html" are
                    // rejected.
                    if (!this.isValidToken(this.primaryType)) {
                        throw new HeaderParseException("Primary type is invalid.");
                    } else if (!this.isValidToken(this.subType)) {
                        throw new HeaderParseException("Sub type is invalid.");
                    }
                }
            } else {
                throw new HeaderParseException("Unable to find a sub type.");
            }
        }

        private boolean isValidToken(String token) {
            int length = token.length();
            if (length > 0) {
                for (int i = 0; i < length; ++i) {
                    char c = token.charAt(i);
                    if (!isTokenChar(c)) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }

        public String getBaseType() {
            return this.primaryType + "/" + this.subType;
        }

        public String getParameter(String name) {
            return this.parameters.get(name);
        }

        @Override
        public void readExternal(ObjectInput input) throws IOException {
            try {
                this.parse(input.readUTF());
            } catch (HeaderParseException e) {
                throw new IOException(e.toString());
            }
        }

        @Override
        public String toString() {
            return this.getBaseType() + this.parameters.toString();
        }

        @Override
        public void writeExternal(ObjectOutput output) throws IOException {
            // Writes the toString form, e.g. "text/html; charset=UTF-8", which readExternal can
            // parse back.
            output.writeUTF(this.toString());
            output.flush();
        }

    }

    /**
     * Lets the stream reader abort the owning connection without depending on HttpURLConnection.
     */
    private interface DisconnectCallback {
        void onDisconnect();
    }

    private static class StreamUtils {

        /**
         * Close failures are swallowed, so callers in finally blocks never get a second exception.
         */
        public static void closeQuietly(Closeable closeable) {
            closeQuietly(closeable, null);
        }

        private static void closeQuietly(Closeable closeable, String tag) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    ;
                }
            }

        }

        /**
         * ssmix 内容按字节循环异或解码
         */
        public static void xorDecode(byte[] data, int length) {
            // XORs each of the first length bytes in place with key byte i % 4, so the 4-byte key
            // repeats; bytes past length are untouched, and null data or a non-positive length
            // does nothing.
            if (data != null && length > 0) {
                byte[] salt = new byte[]{0, 0, 0, 0}; // placeholder key

                for (int i = 0; i < length; ++i) {
                    data[i] = (byte) (data[i] ^ salt[i % 4]);
                }

            }
        }

        /**
         * 判断 Content-Type 是否为带 ssmix 参数的 application/octet-stream
         */
        public static boolean isSsmixContentType(String contentType) {
            if (contentType == null) {
                return false;
            }
            // "ssmix=" counts only after the octet-stream type, so "application/octet-stream;
            // ssmix=1" is true and "text/plain; ssmix=1" is false.
            int pos = contentType.indexOf("application/octet-stream");
            if (pos >= 0) {
                pos = contentType.indexOf("ssmix=", pos + "application/octet-stream".length());
            }
            return pos > 0;
        }

        public static byte[] readStream(boolean gzip, int limit, InputStream in, int[] outLen) throws IOException {
            // A non-positive limit becomes 5 MiB (5242880) and any smaller limit is raised to 1
            // MiB, so 1000 becomes 1048576.
            if (limit <= 0) {
                limit = 5 * 1024 * 1024;
            }
            if (limit < 1024 * 1024) {
                limit = 1024 * 1024;
            }
            InputStream is = in;
            try {
                if (is == null) {
                    return null;
                }
                if (gzip) {
                    is = new GZIPInputStream(is);
                }
                // The buffer starts at 8 KiB and each read asks for up to 4 KiB; it doubles when
                // less than 4 KiB is free. E.g. at 8192 bytes read, 8192 + 4096 > 8192, so it
                // grows to 16384.
                byte[] data = new byte[8 * 1024];
                int totalBytesRead = 0;
                int bytesRead = 0;
                while (true) {
                    if (totalBytesRead + 4 * 1024 > data.length) {
                        byte[] newData = new byte[data.length * 2];
                        System.arraycopy(data, 0, newData, 0, totalBytesRead);
                        data = newData;
                    }
                    try {
                        // A read may return fewer than 4096 bytes; the loop keeps going until it
                        // returns 0 or -1.
                        bytesRead = is.read(data, totalBytesRead, 4 * 1024);
                    } catch (EOFException err) {
                        // gzip stream ended early: keep the data read so far
                        if (gzip && totalBytesRead > 0) {
                            break;
                        }
                        throw err;
                    } catch (IOException err) {
                        // gzip trailer check failed: keep the data read so far
                        String msg = err.getMessage();
                        if (gzip && totalBytesRead > 0 && ("CRC mismatch".equals(msg) || "Size mismatch".equals(msg))) {
                            break;
                        }
                        throw err;
                    }
                    if (bytesRead > 0) {
                        totalBytesRead += bytesRead;
                    } else {
                        break;
                    }
                    // The cap is checked after each read, so the total can pass the limit by up to
                    // 4 KiB before the whole result is dropped as null.
                    if (limit > 0 && totalBytesRead > limit) {
                        return null;
                    }
                }
                // outLen is set only when data is returned; the array is usually longer than
                // outLen[0].
                if (totalBytesRead > 0) {
                    outLen[0] = totalBytesRead;
                    return data;
                }
                return null;
            } finally {
                // Closing the GZIPInputStream wrapper also closes the underlying stream; without
                // gzip the original stream is closed directly.
                closeQuietly(is);
            }
        }

        /**
         * On an exception it calls the callback to abort the connection and rethrows; an
         * over-limit or empty read returns null without calling it.
         */
        public static byte[] readStreamWithCallback(boolean gzip, int limit, InputStream in, int[] outLen, DisconnectCallback callback) throws IOException {
            if (in == null) {
                return null;
            }

            byte[] bytes = null;
            try {
                bytes = readStream(gzip, limit, in, outLen);
            } catch (Exception e) {
                if (callback != null) {
                    try {
                        callback.onDisconnect();
                    } catch (Throwable ex) {

                    }
                }
                throw e;
            }
            if (bytes == null || outLen[0] <= 0) {
                return null;
            }
            return bytes;
        }
    }

    /**
     * Checked exception for malformed MIME types and parameter lists.
     */
    private static class HeaderParseException extends Exception {

        public HeaderParseException() {
        }

        public HeaderParseException(String message) {
            super(message);
        }
    }
}
