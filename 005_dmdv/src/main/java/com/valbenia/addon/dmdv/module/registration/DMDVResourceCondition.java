/*
 * Decides, page by page, whether the add-on's packaged stylesheets and scripts are included. They
 * are included when the page shows the configuration dataset, or when the current service belongs
 * to the ebx-addon-dmdv module. In every other case they are left out.
 */
package com.valbenia.addon.dmdv.module.registration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.module.ResourceCondition;
import com.valbenia.module.ResourceConditionContext;
import com.valbenia.service.ServiceKey;

public final class DMDVResourceCondition implements ResourceCondition {

	@Override
	public boolean shouldBeIncluded(ResourceConditionContext condCtx) {
		// Always include resources in the configuration dataset
		final Adaptation configDataset = DMDVFactory.getInstance().getRepository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE)
				.findAdaptationOrNull(DMDVAPIConstants.CONFIGURATION.DATASET);
		// The configuration dataset is looked up again on every call. The page's dataset may be
		// null when the page shows no dataset.
		if (configDataset.equalsToAdaptation(condCtx.getCurrentDataSetOrNull())) {
			return true;
		}

		// Or when used in DMDV services
		final ServiceKey currentServiceKey = condCtx.getCurrentServiceKeyOrNull();
		if (currentServiceKey == null) {
			return false;
		}
		// The module name is compared exactly. A service from any other module, or no service at
		// all, excludes the resources.
		return "ebx-addon-dmdv".equals(currentServiceKey.getModuleName());
	}

}
