/*
 * Derives a short, stable log tag from an HTTP session id by hashing it and keeping a hex prefix,
 * so the same session always gives the same tag.
 */
package com.valbenia.addon;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.valbenia.service.Session;

/**
 * Sessions of the user interface.
 */
public final class AddonUISessionUtils
{
    /**
     * Twelve hex characters, that is the first 6 of the 32 digest bytes, or 48 bits.
     */
    private static final int LOG_ID_LENGTH = 12;

    private AddonUISessionUtils()
    {
    }

    /**
     * An id of the session's HTTP session that can be written to logs: the first characters of the
     * SHA-256 digest of the HTTP session id, so that a log line tells sessions apart without giving
     * away an id that could be used to take over the session. "-" when the session has no HTTP
     * session.
     */
    public static String buildSessionIdForLog(final Session aSession)
    {
        final String httpSessionId = aSession == null ? null : aSession.getHttpSessionId();
        if (httpSessionId == null || httpSessionId.isEmpty())
        {
            return "-";
        }
        try
        {
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(httpSessionId.getBytes(StandardCharsets.UTF_8));
            final StringBuilder id = new StringBuilder();
            // The loop stops on the text's length, not on a byte count. Each byte adds two
            // characters, so six bytes are read and the 32-byte digest is never overrun.
            for (int i = 0; id.length() < LOG_ID_LENGTH; i++)
            {
                // Masking with 0xff reads the byte as 0 to 255, so a byte of -1 prints "ff" rather
                // than "ffffffff".
                id.append(String.format("%02x", Integer.valueOf(digest[i] & 0xff)));
            }
            return id.toString();
        }
        catch (final NoSuchAlgorithmException ex)
        {
            // every Java platform has SHA-256
            throw new IllegalStateException(ex);
        }
    }
}
