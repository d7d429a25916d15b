/*
 * Marks an execution as an import into EBX by defaulting the service type and target type;
 * implementors still supply the level and source type.
 */
package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;

public interface ImportExecutionInformation extends ExecutionInformation {

	@Override
	default ServiceType getServiceType(){
		return ServiceType.IMPORT;
	}

	@Override
	default DataSourceType getToSourceType(){
		return EBXType.getInstance();
	}
}
