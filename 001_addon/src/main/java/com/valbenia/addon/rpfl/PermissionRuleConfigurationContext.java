package com.valbenia.addon.rpfl;

import java.util.List;

/**
 * Interface to use in {@link ProgrammaticPermissionRule}.
 */
public interface PermissionRuleConfigurationContext
{
	/**
	 * Returns the data for the parameters of the rule.
	 * 
	 * @return the data for the parameters of the rule.
	 * 
	 * @see PropertyData
	 */
	List<PropertyData> getPropertyData();
}
