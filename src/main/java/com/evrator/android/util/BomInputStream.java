/*
 * Wraps a stream and skips a leading byte-order mark. getEncoding reports the encoding the mark
 * names (UTF-8, UTF-16BE or UTF-16LE), or the given encoding when there is no mark.
 */
package com.evrator.android.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class BomInputStream extends PushbackInputStream {

    private final String encoding;

    public BomInputStream(InputStream stream, String defaultEncoding) throws IOException {
        super(stream, 3);
        byte[] head = new byte[3];
        int count = 0;
        int read;
        while (count < head.length && (read = super.read(head, count, head.length - count)) != -1) {
            count += read;
        }
        int skip = 0;
        if (count == 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
            encoding = "UTF-8";
            skip = 3;
        } else if (count >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
            encoding = "UTF-16BE";
            skip = 2;
        } else if (count >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
            encoding = "UTF-16LE";
            skip = 2;
        } else {
            encoding = defaultEncoding;
        }
        if (count > skip) {
            unread(head, skip, count - skip);
        }
    }

    public String getEncoding() {
        return encoding;
    }
}
