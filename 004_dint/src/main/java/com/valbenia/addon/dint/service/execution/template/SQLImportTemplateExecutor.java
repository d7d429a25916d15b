/*
 * Runs an SQL import driven by a stored user template. execute resolves the template by id, or by
 * table and name when no id is given, then checks that it is table-level, that the caller is
 * permitted, that the data model matches and that it is an SQL import template. It then builds an
 * ImportSQLOption from the template's SQL settings, checks the data source and target table, and
 * hands the work to ImportSQLServiceHandler. Only the first visual mapping, end table and SQL
 * table of the template are used.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.SQLImportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.dint.template.TemplateSpecBridge;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLOption;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLServiceHandler;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Optional;

public final class SQLImportTemplateExecutor {

	/**
	 * The executor holds no other fields, so this one shared instance serves every caller.
	 */
	private static final SQLImportTemplateExecutor INSTANCE = new SQLImportTemplateExecutor();

	public static SQLImportTemplateExecutor getInstance() {
		return INSTANCE;
	}

	private SQLImportTemplateExecutor() {
	}

	/**
	 * All checks run before the service handler is created, and any failed check throws
	 * DataIntegrationException, so no import starts with a rejected template.
	 */
	public final DataIntegrationExecutionResults execute(SQLImportTemplateSpec spec)
			throws DataIntegrationException {

		UserTemplate template = null;

		String templateId = spec.getTemplateId();
		// An empty id switches to lookup by name; a null from either path is caught by the check
		// just below.
		if (AddonStringUtils.isEmpty(templateId)) {
			template = getTemplateByName(spec);
		} else {
			template = UserTemplateLoader.load(templateId);
		}

		if (template == null) {
			throw new DataIntegrationException(
					DintErrorMessages.get_Dint_Service_Template_CannotFindTemplate(TemplateSpecBridge.getIdOrName(spec.getTemplateConfig())));
		}

		// Later steps read a single end table and a single SQL table, which only a table-level
		// template provides.
		if (!TemplateExecutor.isTableTemplate(template)) {
			throw new DataIntegrationException(UserMessage.createError("Only support import sql template level table."));
		}

		TemplateExecutor.validatePermission(template, spec);

		Adaptation dataset = spec.getDataset();
		// With no dataset in the spec the compatibility check is skipped, and getAdaptationTable
		// later falls back to the dataset named in the template's service path.
		if (dataset != null) {
			if (!TemplateExecutor.isSameDataModel(dataset, template.getServicePath())) {
				throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Template_SpecNotCompatibleDatamodel());
			}
		}

		TemplateExecutor.validateServiceApplicationTypeTemplate(template, ServiceType.IMPORT, BuiltinApplicationType.SQL);

		// Only the first visual mapping and its first end table choose the target table.
		VisualMapping visualMapping = template.getVisualMappings().get(0);
		AdaptationTable adaptationTable = getAdaptationTable(template.getServicePath(), dataset, visualMapping.getEndTables().get(0));

		ImportSQLOption option = createOption(template, spec);

		ImportSQLServiceHandler serviceHandler = new ImportSQLServiceHandler(adaptationTable, spec.getSession());
		// The data source and the target schema and table are checked first; a returned message
		// aborts the run with that message.
		Optional<UserMessage> message = serviceHandler.validateExistingSQLDataSource(option.getDataSource(), option.getTargetTableSchema(),
				option.getTargetTableName());

		if (message.isPresent()) {
			throw new DataIntegrationException(message.get());
		}

		return serviceHandler.executeWithTemplate(option);
	}

	private UserTemplate getTemplateByName(SQLImportTemplateSpec spec) throws DataIntegrationException {
		TemplateConfig templateConfig = spec.getTemplateConfig();

		ServiceLevel level = TemplateSpecBridge.getLevel(templateConfig);
		// A dataset-level config is rejected here, since only table templates are looked up below.
		if (ServiceLevel.DATASET == level) {
			throw new DataIntegrationException(UserMessage.createError("Cannot support template for SQL on dataset"));
		}

		// An empty result becomes null, which execute turns into the cannot-find-template error.
		Optional<UserTemplate> templateOp = UserTemplateLoader.loadTableTemplate(ServiceType.IMPORT, BuiltinApplicationType.SQL,
				TemplateSpecBridge.getTable(templateConfig), TemplateSpecBridge.getName(templateConfig));

		if (templateOp.isPresent()) {
			return templateOp.get();
		}

		return null;
	}

	private AdaptationTable getAdaptationTable(Path servicePath, Adaptation specDataset, Asset tableAsset) {
		String dataspaceKey = servicePath.getDataspace();
		String datasetName = servicePath.getDataset();

		Adaptation dataset = specDataset;

		// Fall back to the dataset referenced by the template's service path
		if (dataset == null) {
			// If the reader finds no dataset, Optional.get throws NoSuchElementException.
			dataset = EBXContainerReader.getDataset(dataspaceKey, datasetName).get();
		}

		// The path is built from the template's dataspace and dataset names even when the spec
		// supplied the dataset.
		String tablePath = EBXSchemaPath.getAdaptationTablePath(tableAsset.getPath().getPath(), dataspaceKey, datasetName);
		return dataset.getTable(com.valbenia.schema.Path.parse(tablePath));
	}

	private ImportSQLOption createOption(UserTemplate template, SQLImportTemplateSpec spec) throws DataIntegrationException {
		SQLOption sqlOption = template.getSqlOption();
		ImportSQLOption option = new ImportSQLOption();
		option.setConfigContext(spec.getProcedureConfig());

		String dataSource = sqlOption.getDataSource();
		option.setDataSource(dataSource);
		option.setUserTemplateUuid(template.getUuid());
		// The handler loads the visual mapping itself from the template UUID set just above.
		option.setLoadUserTemplateVisualMapping(true);

		// Only the first SQL table entry sets the target schema and name.
		SQLTableOption tableOption = sqlOption.getTables().get(0);
		option.setTargetTableSchema(tableOption.getSchema());
		option.setTargetTableName(tableOption.getName());
		// valueOf throws IllegalArgumentException unless the stored import mode matches an
		// EBXWriteMode constant name exactly.
		option.setWriteMode(EBXWriteMode.valueOf(sqlOption.getImportMode()));
		option.setCheckEmptyOrNullPrimaryKey(sqlOption.isCheckEmptyOrNullPrimaryKey());
		option.setIgnoreTheEmptyOrNullValues(sqlOption.isIgnoreEmptyOrNullValues());

		// The connection is looked up from configuration by the same data source name stored in
		// the option.
		option.setDatabaseConnection(ImportSQLOptionConfiguration.getInstance().getDatabaseConnection(dataSource));

		return option;
	}

}
