package com.valbenia.addon.adix.security;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Static token provider. Keeps the validity of a token for a given user during a limited time (5
 * minutes).
 */
public final class TokenProvider {

  /** Standard parameter name used to check the token. */
  public static final String TOKEN = "token";

  /**
   * HashMap is not thread-safe; every access goes through synchronized methods of the single
   * shared instance.
   */
  private final Map<String, TokenRequester> tokens;

  private static final TokenProvider PROVIDER = new TokenProvider();

  /** Source of the random part of the token identifiers. */
  private static final SecureRandom RANDOM = new SecureRandom();

  private TokenProvider() {
    this.tokens = new HashMap<>();
  }

  /**
   * Gets the single instance of TokenProvider.
   *
   * @return single instance of TokenProvider
   */
  public static TokenProvider getProvider() {
    return PROVIDER;
  }

  /**
   * Sets the token.
   *
   * @param request
   *          the request
   * @return the token identifier
   */
  public synchronized String setToken(final HttpServletRequest request) {
    // Expired tokens are purged only when a token is set or checked, so they stay in the map until
    // the next such call.
    this.clear();
    // The token is the hex of a random int in [0, Integer.MAX_VALUE) followed by the hex of the
    // current millis. For example, 255 and 4096 give "ff1000". Its length varies and it has no
    // separator.
    String token = "" + Integer.toHexString(RANDOM.nextInt(Integer.MAX_VALUE))
        + Long.toHexString(System.currentTimeMillis());
    TokenRequester value = new TokenRequester(request);
    this.tokens.put(token, value);
    return token;
  }

  /**
   * Update token.
   *
   * @param token
   *          the token
   * @param fileName
   *          the file name
   * @param filePath
   *          the file path
   * @return true, if successful
   */
  public synchronized boolean updateToken(
      final String token,
      final String fileName,
      final String filePath) {
    TokenRequester value = this.tokens.get(token);
    if (value == null) {
      return false;
    }
    // Expiry is not checked here, so an expired token not yet purged can still be updated.
    value.setFileName(fileName);
    value.setFilePath(filePath);
    return true;
  }

  /**
   * Check token.
   *
   * @param request
   *          the request
   * @return the token requester
   */
  public synchronized TokenRequester checkToken(final HttpServletRequest request) {
    try {
      // Built from the current request only to compare its user agent and IP with the stored ones.
      TokenRequester requester = new TokenRequester(request);
      String token = request.getParameter(TOKEN);
      TokenRequester stored = this.tokens.get(token);
      if (stored == null) {
        return null;
      }
      if (!stored.isAuthenticated(requester)) {
        return null;
      }
      // A valid token is not removed; it can be checked again until it expires.
      return stored;
    } finally {
      this.clear();
    }
  }

  private synchronized void clear() {
    Iterator<Map.Entry<String, TokenRequester>> i = this.tokens.entrySet().iterator();
    while (i.hasNext()) {
      Map.Entry<String, TokenRequester> entry = i.next();
      if (entry.getValue().isExpired()) {
        i.remove();
      }
    }
  }

  /**
   * The Class TokenRequester.
   */
  public static final class TokenRequester {

    /**
     * Instantiates a new token requester.
     * 
     * @param request
     *          the request
     */
    private TokenRequester(final HttpServletRequest request) {
      String tmpUserAgent = request.getHeader("User-Agent");
      // A missing header becomes "none", so equals never sees null. Two requests that both lack
      // the header match each other.
      this.userAgent = tmpUserAgent != null ? tmpUserAgent : "none";
      String tmpIP = request.getRemoteAddr();
      this.ip = tmpIP != null ? tmpIP : "none";
      this.creation = System.currentTimeMillis();
    }

    private final long creation;

    private final String userAgent;

    private final String ip;

    private String fileName;

    private String filePath;

    /**
     * Gets the file name.
     * 
     * @return the file name
     */
    public String getFileName() {
      return this.fileName;
    }

    /**
     * Sets the file name.
     * 
     * @param fileName
     *          the new file name
     */
    public void setFileName(final String fileName) {
      this.fileName = fileName;
    }

    /**
     * Gets the file path.
     * 
     * @return the file path
     */
    public String getFilePath() {
      return this.filePath;
    }

    /**
     * Sets the file path.
     * 
     * @param filePath
     *          the new file path
     */
    public void setFilePath(final String filePath) {
      this.filePath = filePath;
    }

    /**
     * Checks if is authenticated.
     * 
     * @param other
     *          the other
     * @return true, if is authenticated
     */
    private boolean isAuthenticated(final TokenRequester other) {
      return this.userAgent.equals(other.userAgent) && this.ip.equals(other.ip) && !this.isExpired();
    }

    /**
     * Checks if is expired.
     * 
     * @return true, if is expired
     */
    public boolean isExpired() {
      // A token expires strictly more than 300000 ms after creation.
      return (System.currentTimeMillis() - this.creation) > 5 * 60_000;
    }

  }

}
