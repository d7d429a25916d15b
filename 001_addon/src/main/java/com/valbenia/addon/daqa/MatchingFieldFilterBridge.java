package com.valbenia.addon.daqa;

import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * Bridge between the class MatchingFieldFilter and package of addon.
 * 
 * This class allows the bridge to be unique and usable by other classes of the addon.
 *
 */
public final class MatchingFieldFilterBridge {
	
	/**
	 * These public methods reach the protected final setters of MatchingFieldValueFilter, which
	 * are visible here only because both classes share a package. Each call stores its argument as
	 * is, replacing the earlier value.
	 */
	public static void setMatchingFieldFilter(MatchingFieldValueFilter matchingFieldFilter, SchemaNode node) {
		matchingFieldFilter.setMatchingField(node);
	}
	
	public static void setBespokeParameters(MatchingFieldValueFilter matchingFieldFilter, List<BespokeParameter> bespokeParameters) {
		matchingFieldFilter.setBespokeParameters(bespokeParameters);
	}
	
	public static void setValueFilters(MatchingFieldValueFilter matchingFieldFilter, List<String> filterValues) {
		matchingFieldFilter.setValueFilters(filterValues);
	}

	public static void setCaseInsensitiveMode(MatchingFieldValueFilter matchingFieldFilter, boolean isModeCaseInsensitive) {
		matchingFieldFilter.setCaseInsensitiveMode(isModeCaseInsensitive);
	}
}
