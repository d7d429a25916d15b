package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;

/**
 * The interface presents Export service and specifies the corresponding code that will be used to log system
 */
public interface ExportExecutionInformation extends ExecutionInformation {

	@Override
	default ServiceType getServiceType(){
		return ServiceType.EXPORT;
	}

	/**
	 * Export always reads from EBX. Implementers still supply the target source type.
	 */
	@Override
	default DataSourceType getFromSourceType(){
		return EBXType.getInstance();
	}
}
