/*
 * Holds one HTTP result in final fields: status code, raw body bytes, headers, a not-modified flag
 * and network time. The static helpers read the charset parameter out of the Content-Type header,
 * falling back to a default. toString uses them to decode the body into text and prints it with
 * the headers.
 */
package app.network;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class HttpResponse {
    /**
     * The HTTP status code.
     */
    public final int statusCode;

    /**
     * Raw data from this response.
     */
    public final byte[] data;

    /**
     * Response headers.
     */
    public final Map<String, String> headers;

    public final boolean notModified;

    public final long networkTimeMs;

    public HttpResponse(int statusCode, byte[] data, Map<String, String> headers,
                        boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }

    /**
     * Falls back to the platform default charset when the header names an encoding Java does not
     * support, so a bad charset value does not make toString throw.
     */
    private String decodeData(byte[] data) {
        try {
            return new String(data, getCharset(headers));
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }

    private String headersToString(Map<String, String> headers) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.append(entry.getKey());
            builder.append(" -> ");
            builder.append(entry.getValue());
            builder.append("; ");
        }
        builder.append("}");
        return builder.toString();
    }


    /**
     * Returns the charset specified in the Content-Type of these headers,
     * or UTF-8 if none can be found.
     */
    public static String getCharset(Map<String, String> headers) {
        return parseCharset(headers, "UTF-8");
    }


    /**
     * Returns the charset specified in the Content-Type of these headers,
     * or the given default if none can be found.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        // The header is fetched with the exact key Content-Type; whether other casings match
        // depends on the map passed in.
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Index 0 is the media type, so the scan starts at 1. Example: "application/json;
            // charset=utf-8" splits into "application/json" and " charset=utf-8"; trimming and
            // splitting on "=" gives ["charset", "utf-8"], so utf-8 is returned.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                // Parameters without exactly one "=" are skipped. The name is compared
                // case-sensitively and the value is returned as written, including any quotes.
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }

        return defaultCharset;
    }

    @Override
    public String toString() {
        // The whole body is decoded into this string.
        return "HttpResponse{" +
                "statusCode=" + statusCode +
                ", notModified=" + notModified +
                ", networkTimeMs=" + networkTimeMs +
                ", headers=" + headersToString(headers) +
                ", data=" + decodeData(data) +
                '}';
    }
}
