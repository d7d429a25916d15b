/*
 * Static helpers that parse a string with java.net.URL and return one of its parts; each call
 * parses the string anew.
 */
package com.valbenia.addon.dmdv.common.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Reads the parts of an absolute URL. A relative or malformed URL throws MalformedURLException.
 */
public final class UrlUtils {

	/**
	 * Private, so the class is never instantiated.
	 */
	private UrlUtils() {
	}

	/**
	 * @return the protocol, for example "https"
	 */
	public static String getProtocol(final String url) throws MalformedURLException {
		return new URL(url).getProtocol();
	}

	/**
	 * @return the host name, for example "www.example.com"
	 */
	public static String getDomainName(final String url) throws MalformedURLException {
		// A port or a path in the URL is not part of the answer.
		return new URL(url).getHost();
	}
}
