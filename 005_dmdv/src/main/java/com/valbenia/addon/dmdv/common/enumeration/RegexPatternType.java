/*
 * Declares two regex pattern scopes, CONTENT and ALL.
 */
package com.valbenia.addon.dmdv.common.enumeration;

public enum RegexPatternType {
	CONTENT,
	ALL
}
