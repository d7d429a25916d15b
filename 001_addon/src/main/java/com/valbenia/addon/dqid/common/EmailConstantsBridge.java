/*
 * Gives public static pass-throughs to the protected parse, the token constants and the group
 * predicates of EmailConstants, adding no logic of its own.
 */
package com.valbenia.addon.dqid.common;

/**
 * Exposes the protected members of {@link EmailConstants}.
 */
public final class EmailConstantsBridge {

	private EmailConstantsBridge() {
	}

	public static EmailConstants parse(String param) {
		return EmailConstants.parse(param);
	}

	public static String getStartToken() {
		return EmailConstants.START_TOKEN;
	}

	public static String getEndToken() {
		return EmailConstants.END_TOKEN;
	}

	/**
	 * A null argument fails with a NullPointerException, because the call is made on the argument
	 * itself.
	 */
	public static boolean isCommon(EmailConstants emailConstants) {
		return emailConstants.isCommon();
	}

	public static boolean isDEC(EmailConstants emailConstants) {
		return emailConstants.isDEC();
	}

	public static boolean isLink(EmailConstants emailConstants) {
		return emailConstants.isLink();
	}

}
