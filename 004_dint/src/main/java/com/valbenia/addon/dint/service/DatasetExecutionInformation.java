/*
 * Fixes the service level to DATASET for every implementing execution information.
 */
package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.ServiceLevel;

public interface DatasetExecutionInformation extends ExecutionInformation {


	@Override
	default ServiceLevel getServiceLevel(){
		return ServiceLevel.DATASET;
	}
}
