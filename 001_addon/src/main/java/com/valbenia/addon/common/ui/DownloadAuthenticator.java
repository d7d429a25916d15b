/*
 * Issues download tokens and checks download requests. addToken stores a token under a random UUID
 * in a shared map and returns the query string that names it. authenticate accepts a request that
 * has a service context, a directory user, valid login parameters, or a token matching it. A
 * thread started at class load drops invalid tokens, and setDirectory must run before the
 * directory checks are reached.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

public final class DownloadAuthenticator {
	public static final String MODULE_NAME = "moduleName";

	public static final String CONTENT_ID = "contentId";

	public static final String TOKEN_UUID = "uuid";

	private static DirectoryHandler directory;

	/**
	 * Keyed by the UUID string and shared by callers and the cleanup thread, hence the concurrent
	 * map.
	 */
	private static Map<String, DownloadToken> tokenManager = new ConcurrentHashMap<>();

	private DownloadAuthenticator() {
	}

	public static void setDirectory(Repository repository) {
		directory = DirectoryHandler.getInstance(repository);
	}

	public static String addToken(String moduleName, String contentId, String contentPath) {
		return DownloadAuthenticator.addToken(moduleName, contentId, contentPath, false);
	}

	/**
	 * Module name and content id must be non-empty, while the content path is not checked. With
	 * module m and content c the result reads uuid=<uuid>&moduleName=m&contentId=c.
	 */
	public static String addToken(String moduleName, String contentId, String contentPath, boolean isStartTimeToLive) {
		if (AddonStringUtils.isEmpty(moduleName) || AddonStringUtils.isEmpty(contentId)) {
			throw new IllegalArgumentException();
		}

		UUID uuid = UUID.randomUUID();
		String uuidAsString = uuid.toString();
		DownloadToken token = new DownloadToken(moduleName, contentId, contentPath);
		// When this is false, the clock instead starts on the first getToken lookup.
		if (isStartTimeToLive) {
			token.startTimeToLive();
		}
		tokenManager.put(uuidAsString, token);
		return new StringBuilder().append(TOKEN_UUID).append("=").append(uuidAsString).append("&").append(MODULE_NAME).append("=").append(moduleName)
				.append("&").append(CONTENT_ID).append("=").append(contentId).toString();
	}

	public static boolean authenticate(HttpServletRequest request) {
		// Checks run in this order and the first to succeed returns true, so the token is
		// consulted only when every user check fails.
		ServiceContext sContext = ServiceContext.getServiceContext(request);
		if (sContext != null) {
			return true;
		}

		UserReference user = directory.authenticateUserFromHttpRequest(request);
		if (user != null) {
			return true;
		}

		String login = request.getParameter("login");
		String password = request.getParameter("password");
		if (!AddonStringUtils.isEmpty(login) && !AddonStringUtils.isEmpty(password)) {
			user = directory.authenticateUserFromLoginPassword(login, password);
			if (user != null) {
				return true;
			}
		}

		// Fall back to the download token passed in the request parameters.
		String moduleName = request.getParameter(MODULE_NAME);
		String contentId = request.getParameter(CONTENT_ID);
		String uuid = request.getParameter(TOKEN_UUID);
		if (!AddonStringUtils.isEmpty(uuid) && !AddonStringUtils.isEmpty(moduleName) && !AddonStringUtils.isEmpty(contentId)) {

			DownloadToken token = getToken(uuid);
			if (token == null) {
				return false;
			}
			// The stored token must equal one built from the request's module name and content id.
			return token.equals(new DownloadToken(moduleName, contentId));
		}

		return false;
	}

	static {
		// Sweeps the map once every DownloadToken.TIME_TO_LIVE. Removing through the iterator is
		// allowed on a ConcurrentHashMap while other threads add tokens. Any exception, an
		// interrupted sleep included, ends the sweep for good.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						Iterator<Map.Entry<String, DownloadToken>> it = tokenManager.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<String, DownloadToken> entry = it.next();
							DownloadToken token = entry.getValue();
							if (!token.isValid()) {
								it.remove();
							}
						}

						Thread.sleep(DownloadToken.TIME_TO_LIVE);
					}
				} catch (Exception e) {
					return;
				}
			}
		}).start();
	}

	/**
	 * Returns null for an unknown or no-longer-valid token. A valid token whose time to live has
	 * not begun starts it here.
	 */
	protected static DownloadToken getToken(String uuid) {
		DownloadToken token = tokenManager.get(uuid);
		if (token != null) {
			if (!token.isValid()) {
				return null;
			}
			if (!token.hasTimeToLive()) {
				token.startTimeToLive();
			}
		}
		return token;
	}
}
