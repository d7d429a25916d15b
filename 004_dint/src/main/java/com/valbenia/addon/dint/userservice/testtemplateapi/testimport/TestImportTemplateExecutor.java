/*
 * Turns the test service's options into an import template spec and runs it through
 * DataIntegrationExecutor. execute checks the service type and resolves the optional dataset and
 * table. It then chooses between a template identified by uuid and one built from a name plus a
 * table or dataset scope. Each path then branches on the application type to build a CSV, Excel or
 * SQL spec.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testimport;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationExecutor;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;
import com.valbenia.addon.dint.template.ExcelImportTemplateSpec;
import com.valbenia.addon.dint.template.SQLImportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.dint.userservice.testtemplateapi.TestTemplateServiceOption;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.io.File;
import java.util.Optional;

public class TestImportTemplateExecutor {

	DataIntegrationExecutionResults execute(TestTemplateServiceOption option) throws DataIntegrationException {
		// Only the exact, case-sensitive value "import" is accepted; anything else, including
		// null, fails before any lookup.
		if(!"import".equals(option.getServiceType())) {
			throw new DataIntegrationException(UserMessage.createError("Not import service"));
		}
		Session session = option.getSession();
		String applicationType = option.getApplicationType();
		String serviceLevel = option.getServiceLevel();
		String uuid = option.getUuid();
		String name = option.getName();
		File file = option.getFile();
		String dataspaceKey = option.getDataspaceKey();
		String datasetName = option.getDatasetName();
		String tablePath = option.getTablePath();
		Adaptation dataset = null;
		AdaptationTable table = null;
		// A dataset is looked up only when both the dataspace key and the dataset name are
		// non-empty; if either is blank, dataset and table stay null and no error is raised here.
		if(!AddonStringUtils.isEmpty(dataspaceKey) && !AddonStringUtils.isEmpty(datasetName)) {
			Optional<Adaptation> datasetOp = EBXContainerReader.getDataset(dataspaceKey, datasetName);
			// Keys that match no dataset are an error rather than a silent fallback to no dataset.
			if(!datasetOp.isPresent()) {
				 throw new DataIntegrationException(UserMessage.createError("Cannot find dataset"));
			}
			dataset = datasetOp.get();
			// The table is resolved only inside a found dataset, so a table path given without
			// dataset details is ignored.
			if(!AddonStringUtils.isEmpty(tablePath) ) {
				table = dataset.getTable(Path.parse(tablePath));
			}
		}
		// A non-empty uuid wins, and name, service level and table are then unused: uuid "abc"
		// with name "T1" runs the template found by "abc".
		if(!AddonStringUtils.isEmpty(uuid)) {
			return executeWithId(session, applicationType,uuid,file,dataset);
		}
		return executeWithName(session, applicationType, serviceLevel, name,file,dataset,table);
	}
	
	private DataIntegrationExecutionResults executeWithName(Session session,String applicationType,String serviceLevel,String name,File file,Adaptation dataset,AdaptationTable table) throws DataIntegrationException {
		// Application type is matched case-sensitively against CSV, Excel and SQL; any other value
		// makes this method return null.
		if("CSV".equals(applicationType)) {
			TemplateConfig templateConfig = null;
			// Service level "Table" scopes the template to the resolved table, which is null if no
			// table path was given; every other level, including null, scopes it to the dataset.
			if("Table".equals(serviceLevel)) {
				templateConfig = TemplateConfig.forTable(name, table);
			}else {
				templateConfig = TemplateConfig.forDataset(name, dataset);
			}
			CSVImportTemplateSpec spec = new CSVImportTemplateSpec(templateConfig, file, session);
			return DataIntegrationExecutor.getInstance().execute(spec);
		}
		if("Excel".equals(applicationType)) {
			TemplateConfig templateConfig = null;
			if("Table".equals(serviceLevel)) {
				templateConfig = TemplateConfig.forTable(name, table);
			}else {
				templateConfig = TemplateConfig.forDataset(name, dataset);
			}
			ExcelImportTemplateSpec spec = new ExcelImportTemplateSpec(templateConfig, file, session);
			return DataIntegrationExecutor.getInstance().execute(spec);
		}
		if("SQL".equals(applicationType)) {
			TemplateConfig templateConfig = null;
			if("Table".equals(serviceLevel)) {
				templateConfig = TemplateConfig.forTable(name, table);
			}else {
				templateConfig = TemplateConfig.forDataset(name, dataset);
			}
			// The SQL spec is built without the uploaded file.
			SQLImportTemplateSpec spec = new SQLImportTemplateSpec(templateConfig, session);
			return DataIntegrationExecutor.getInstance().execute(spec);
		}
		return null;
	}
	
	private DataIntegrationExecutionResults executeWithId(Session session,String applicationType,String uuid,File file,Adaptation dataset) throws DataIntegrationException {
		if("CSV".equals(applicationType)) {
			CSVImportTemplateSpec spec = new CSVImportTemplateSpec(uuid, file,session);
			// The dataset is attached only when one was resolved; otherwise setDataset is not
			// called.
			if(dataset != null) {
				spec.setDataset(dataset);
			}
			return DataIntegrationExecutor.getInstance().execute(spec);
		}
		if("Excel".equals(applicationType)) {
			ExcelImportTemplateSpec spec = new ExcelImportTemplateSpec(uuid, file,session);
			if(dataset != null) {
				spec.setDataset(dataset);
			}
			return DataIntegrationExecutor.getInstance().execute(spec);
		}
		if("SQL".equals(applicationType)) {
			SQLImportTemplateSpec spec = new SQLImportTemplateSpec(uuid,session);
			if(dataset != null) {
				spec.setDataset(dataset);
			}
			return DataIntegrationExecutor.getInstance().execute(spec);
		}
		// Unknown application types yield null on this path as well.
		return null;
	}
	
}
