/*
 * Issues short-lived download tokens tied to the caller's User-Agent header and remote address,
 * kept in one shared in-memory map behind a singleton. setToken registers a requester and returns
 * its id, updateToken attaches a file name and path to an existing id, and checkToken matches a
 * later request's "token" parameter against the stored requester. Every public method is
 * synchronized on the single provider, and expired entries are purged at the start of setToken and
 * after every checkToken. A token is not removed when it is checked, so it keeps passing checks
 * until its five minutes run out.
 */
package com.valbenia.addon.adix.dataexchange.security;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Class for providing download authentication tokens.
 * 
 */
public final class TokenProvider {
    /**
     * Name of the request parameter that checkToken reads the token id from.
     */
    public static final String TOKEN = "token";

    /**
     * Snapshot of who asked for a token, plus the file it was later bound to through updateToken.
     */
    public static final class TokenRequester {
	private final String userAgent;
	private final String ip;
	private final long creation;
	private String fileName;
	private String filePath;

	private TokenRequester(final HttpServletRequest request) {
	    final String tmpUserAgent = request.getHeader("User-Agent");
	    // A missing header becomes "none", so isAuthenticated never compares against null; two
	    // requests that both lack the header therefore match.
	    this.userAgent = tmpUserAgent == null ? "none" : tmpUserAgent;
	    final String remoteAddr = request.getRemoteAddr();
	    this.ip = remoteAddr == null ? "none" : remoteAddr;
	    // Start of the token's lifetime, measured by isExpired.
	    this.creation = System.currentTimeMillis();
	}

	public String getFileName() {
	    return fileName;
	}

	public void setFileName(final String fileName) {
	    this.fileName = fileName;
	}

	public String getFilePath() {
	    return filePath;
	}

	public void setFilePath(final String filePath) {
	    this.filePath = filePath;
	}

	private boolean isAuthenticated(final TokenRequester tokenRequester) {
	    // Both header and address must be equal and the stored entry must be under five minutes
	    // old; for example, a token created at t=0 fails at t=300001 ms even from the same client.
	    return (userAgent.equals(tokenRequester.userAgent) && ip.equals(tokenRequester.ip))
		    && !isExpired();
	}

	public boolean isExpired() {
	    // 5 minutes
	    return (System.currentTimeMillis() - creation) > 300000;
	}
    }

    /* static and field members */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, TokenRequester> tokens = new HashMap<>();

    private static final TokenProvider PROVIDER = new TokenProvider();

    private TokenProvider() {
    }

    public static TokenProvider getProvider() {
	return PROVIDER;
    }

    public synchronized String setToken(final HttpServletRequest request) {
	clear();
	// Id is the hex of a random int in [0, Integer.MAX_VALUE) followed by the hex of the current
	// millis; a random value of 255 gives "ff" followed by the time digits.
	final String tokenId = "" + Integer.toHexString(RANDOM.nextInt(Integer.MAX_VALUE))
		+ Long.toHexString(System.currentTimeMillis());
	final TokenRequester value = new TokenRequester(request);
	tokens.put(tokenId, value);
	return tokenId;
    }

    public synchronized boolean updateToken(final String tokenId, final String fileName,
	    final String filePath) {
	// An unknown or already purged id yields null, reported to the caller as false.
	final TokenRequester value = tokens.get(tokenId);
	if (value == null) {
	    return false;
	}
	value.setFileName(fileName);
	value.setFilePath(filePath);
	return true;
    }

    public synchronized TokenRequester checkToken(final HttpServletRequest request) {
	try {
	    final TokenRequester requester = new TokenRequester(request);
	    final String tokenId = request.getParameter(TOKEN);
	    // A missing parameter gives a null id, and get(null) finds nothing because only non-null
	    // ids are ever put.
	    final TokenRequester token = tokens.get(tokenId);
	    if (token == null) {
		return null;
	    }
	    if (!token.isAuthenticated(requester)) {
		return null;
	    }
	    return token;
	} finally {
	    // Runs on every exit, found or not, so each check also sweeps out expired tokens.
	    clear();
	}

    }

    private synchronized void clear() {
	// Removal goes through the iterator, because removing through the map while iterating would
	// throw ConcurrentModificationException.
	for (final Iterator<Map.Entry<String, TokenRequester>> iterator = tokens.entrySet().iterator(); iterator
		.hasNext();) {
	    final Map.Entry<String, TokenRequester> entry = iterator.next();
	    if (entry.getValue().isExpired()) {
		iterator.remove();
	    }
	}
    }

}
