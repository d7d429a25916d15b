/*
 * Validator context that adds the source values as a string-keyed map.
 */
package com.valbenia.addon.dataexchange.validator;

import java.util.Map;

public interface SQLValidatorContext extends ValidatorContext
{
	Map<String, Object> getSourceValues();
}
