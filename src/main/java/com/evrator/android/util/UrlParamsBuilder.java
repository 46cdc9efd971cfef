/*
 * Builds a form-style query string from a Map by URL-encoding each key and value with UTF-8 and
 * joining the pairs with '&'. buildQuery is the only public way to add pairs; it follows the map's
 * own key order, so the output order depends on the map type.
 */
package com.evrator.android.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class to build URL params string. All parameters will be URL encoded.
 */
public class UrlParamsBuilder {

    private StringBuffer buffer;
    private String charset = "utf-8";

    public UrlParamsBuilder() {
        buffer = new StringBuffer();
    }

    private UrlParamsBuilder(String charset) {
        buffer = new StringBuffer();
        this.charset = charset;
    }

    public static String buildQuery(Map params) {
        UrlParamsBuilder builder = new UrlParamsBuilder("utf-8");
        Iterator it = params.keySet().iterator();
        String key;
        while (it.hasNext()) {
            key = (String) it.next();
            // Keys and values are cast to String, so a non-String entry throws ClassCastException.
            builder.appendParam(key, (String) params.get(key));
        }
        return builder.toString();
    }

    private synchronized void appendParam(String key, String value) {
        // The separator goes in only after the first pair; for entries a=1 then b="x y" the result
        // is a=1&b=x+y.
        if (buffer.toString().length() > 0) {
            buffer.append('&');
        }
        appendEncoded(key, value);
    }

    private synchronized void appendEncoded(String key, String value) {
        try {
            buffer.append(URLEncoder.encode(key, charset));
            buffer.append('=');
            buffer.append(URLEncoder.encode(value, charset));
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(
                    UrlParamsBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
