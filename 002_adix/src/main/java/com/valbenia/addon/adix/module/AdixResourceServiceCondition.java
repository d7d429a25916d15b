/*
 * Decides whether a module resource is included for the current request. It is included only when
 * both a dataset and a service key are in context, and the service is one of the transfer, import
 * or export services listed here. The key list is rebuilt on each call and matched with equals.
 */
package com.valbenia.addon.adix.module;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.module.ResourceCondition;
import com.valbenia.module.ResourceConditionContext;
import com.valbenia.service.ServiceKey;

public final class AdixResourceServiceCondition implements ResourceCondition {

    @Override
    public boolean shouldBeIncluded(ResourceConditionContext resourceConditionContext) {
        ServiceKey currentServiceKey = resourceConditionContext.getCurrentServiceKeyOrNull();
        Adaptation currentDataset = resourceConditionContext.getCurrentDataSetOrNull();
        // If either is absent, for example on a page outside any dataset, the result is false
        // without looking at the service.
        if (currentDataset != null && currentServiceKey != null) {
            return checkUsingLibByService(currentServiceKey);
        }

        return false;
    }

    /**
     * Sixteen keys: transfer, plus CSV, Excel and XML import and export in single, multiple and
     * workflow variants where they exist.
     */
    protected ServiceKey[] getServicesUseLib() {
        return new ServiceKey[] { AdixConstants.SERVICE_KEY.TRANSFER_DATA_SERVICE_KEY, AdixConstants.SERVICE_KEY.EXPORT_CSV_SERVICE_KEY,
                AdixConstants.SERVICE_KEY.EXPORT_EXCEL_SERVICE_KEY, AdixConstants.SERVICE_KEY.EXPORT_MULTIPLE_EXCEL_SERVICE_KEY,
                AdixConstants.SERVICE_KEY.EXPORT_EXCEL_WORKFLOW_SERVICE_KEY, AdixConstants.SERVICE_KEY.EXPORT_MULTIPLE_EXCEL_WORKFLOW_SERVICE_KEY,
                AdixConstants.SERVICE_KEY.IMPORT_CSV_SERVICE_KEY, AdixConstants.SERVICE_KEY.IMPORT_EXCEL_SERVICE_KEY,
                AdixConstants.SERVICE_KEY.IMPORT_MULTIPLE_EXCEL_SERVICE_KEY, AdixConstants.SERVICE_KEY.IMPORT_EXCEL_WORKFLOW_SERVICE_KEY,
                AdixConstants.SERVICE_KEY.IMPORT_MULTIPLE_EXCEL_WORKFLOW_SERVICE_KEY, AdixConstants.SERVICE_KEY.IMPORT_XML_SERVICE_KEY,
                AdixConstants.SERVICE_KEY.EXPORT_XML_SERVICE_KEY, AdixConstants.SERVICE_KEY.EXPORT_MULTI_XML_SERVICE_KEY,
                AdixConstants.SERVICE_KEY.EXPORT_XML_WORKFLOW_SERVICE_KEY, AdixConstants.SERVICE_KEY.EXPORT_MULTI_XML_WORKFLOW_SERVICE_KEY };
    }

    /**
     * Linear scan that returns true on the first equal key and false when none match.
     */
    private boolean checkUsingLibByService(ServiceKey currentServiceKey) {
        ServiceKey[] pojoServiceKeys = this.getServicesUseLib();
        for (ServiceKey serviceKey : pojoServiceKeys) {
            if (currentServiceKey.equals(serviceKey)) {
                return true;
            }
        }
        return false;
    }
}
