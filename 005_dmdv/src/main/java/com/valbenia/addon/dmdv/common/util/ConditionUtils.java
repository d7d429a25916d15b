package com.valbenia.addon.dmdv.common.util;

import com.valbenia.addon.dmdv.common.enumeration.RegexPatternType;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class used to handle options conditions
 */
public final class ConditionUtils
{
	/**
	 * Hide constructor
	 */
	private ConditionUtils() {

	}
	
	/**
	 * Extracts the parameter paths of a condition, removing the first "../" of each.
	 * @param condition
	 * @return list of path in params
	 */
	public static List<String> getParamList(String condition){				
		// Only the first "../" is removed, so "../../a" becomes "../a".
		List<String> allParam = RegexUtils.extractXpathParams(condition, RegexPatternType.CONTENT) ;			
		int size = allParam.size();
		List<String> parameters = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			String item = allParam.get(i);
			item = item.replaceFirst("\\.\\./", "");
			parameters.add(item);
		}
		return parameters;
	
	}
	
    /**
    * Replaces each parameter of the condition with "$param" followed by its index.
    * @param condition (String)
    * @return the formatted condition
    */
	public static String formatQuery(String condition) {
		String result = condition;
		// String.replace works on plain text and changes every occurrence. A parameter listed
		// twice is fully replaced on its first index, so its later index matches nothing.
		List<String> extractXpathParams = RegexUtils.extractXpathParams(condition,RegexPatternType.ALL);		
		int length = extractXpathParams.size();
		for (int i = 0; i < length; i++) {
			result = result.replace(extractXpathParams.get(i), "$param" + i);
		}
		return result;
	}
	
}
