package com.valbenia.addon.dint.service;

/**
 * This interface specifies the rules options that will be applied for automapping field
 */
public interface AutoMappingRuleOption {

	/**
	 * States whether the source header is present in the file or not
	 * @return true if the header is present in the file or false if it is not
	 */
	public boolean isHeaderIncluded();

	/**
	 * States whether the case sensitive is applied on automapping or not
	 * @return true if it is case-sensitive or false if not
	 */
	public boolean isCaseSensitiveCompareHeader();
}
