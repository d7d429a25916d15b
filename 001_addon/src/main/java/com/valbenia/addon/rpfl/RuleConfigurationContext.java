package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;

import java.util.List;

/**
 * Define the {@link Rule}'s configuration context.
 */
public interface RuleConfigurationContext
{

	/**
	 * @return the properties data of the rule
	 */
  List<PropertyData> getPropertyData();

  /**
	 * @return the error message of the rule
	 */
  UserMessage getErrorMessage();
}
