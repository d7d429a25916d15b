/*
 * Describes the table-level export from EBX to Excel through one shared instance, reporting its
 * service type, level, source and target data source types and application type.
 */
package com.valbenia.addon.dint.service.executor;

import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.service.ServiceInform;

public final class ExcelTableExportInform implements ServiceInform {

	/**
	 * Created once when the class loads; with the private constructor, getInstance is the only way
	 * to obtain an instance.
	 */
	private final static ServiceInform INSTANCE = new ExcelTableExportInform();
	
	public static ServiceInform getInstance() {
		return INSTANCE;
	}
	
	private ExcelTableExportInform() {}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.EXPORT;
	}

	@Override
	public ServiceLevel getServiceLevel() {
		return ServiceLevel.TABLE;
	}

	@Override
	public DataSourceType getFromSourceType() {
		return EBXType.getInstance();
	}

	@Override
	public DataSourceType getToSourceType() {
		return ExcelType.getInstance();
	}

	@Override
	public ApplicationType getApplicationType() {
		return BuiltinApplicationType.EXCEL;
	}

}
