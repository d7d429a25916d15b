package com.valbenia.addon.dint.module;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.module.ResourceCondition;
import com.valbenia.module.ResourceConditionContext;
import com.valbenia.service.ServiceKey;

/**
 * Decide if the service resource files(html and ajax pages) should be loaded or not based on
 * current service key and current dataset name.<BR/>
 *
 */
public final class DintServicesResourceCondition implements ResourceCondition
{
	/**
	 * Order matters here. A null dataset declines before any service check, and the configuration
	 * dataset accepts all resources even when no service is running.
	 */
	@Override
	public boolean shouldBeIncluded(ResourceConditionContext context)
	{
		// Reason to decline:
		// Check if current dataset is data integration config dataset
		Adaptation dataSet = context.getCurrentDataSetOrNull();
		if (dataSet == null)
		{
			return false;
		}
		if (DintConstants.CONFIGURATION_DATASET_NAME.equals(dataSet.getAdaptationName()))
		{
			return true; // for data integration config accept all resources
		}

		// Check if there is a service currently executed
		ServiceKey serviceKey = context.getCurrentServiceKeyOrNull();
		// Outside the configuration dataset, resources load only while a service of the
		// "ebx-addon-dint" module is running.
		if (serviceKey == null)
		{
			return false;
		}

		// Reason to load the resources:
		// Check if service belongs to the data integration module
		return "ebx-addon-dint".equals(serviceKey.getModuleName());
	}
}
