/*
 * Runs a table-level SQL export from a user template through one shared instance. execute finds
 * the template by id, or by table and name when no id is given, then checks in order that it
 * exists, is a table template, is permitted for the caller, matches the spec's dataset data model
 * when a dataset is given, is an SQL export, and fits the spec's requests. It then resolves the
 * table from the first visual mapping's start table, takes the spec's request for that table,
 * builds an export option from the template's SQL settings, and lets the SQL service handler run
 * the export.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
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
import com.valbenia.addon.dint.dataconnector.spec.SQLWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.SQLExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.dint.template.TemplateSpecBridge;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLOption;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLOptionConfiguration;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLServiceHandler;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Optional;

final public class SQLExportTemplateExecutor
{

	/**
	 * Created eagerly; the class holds no other fields, so callers share no mutable state.
	 */
	private static final SQLExportTemplateExecutor INSTANCE = new SQLExportTemplateExecutor();

	public static SQLExportTemplateExecutor getInstance()
	{
		return INSTANCE;
	}

	private SQLExportTemplateExecutor()
	{
		// do nothing
	}

	/**
	 * Executes the table-level SQL export described by the given template specification.
	 */
	public final DataIntegrationExecutionResults execute(SQLExportTemplateSpec templateSpec) throws DataIntegrationException
	{
		UserTemplate template = null;
		final String templateId = templateSpec.getTemplateId();
		// An empty template id switches to lookup by level, table and name from the template
		// config.
		if (AddonStringUtils.isEmpty(templateId))
		{
			template = getTemplateByName(templateSpec);
		}
		else
		{
			template = UserTemplateLoader.load(templateId);
		}
		if (template == null)
		{
			// The message names whichever of id or name the template config carries.
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Template_CannotFindTemplate(TemplateSpecBridge.getIdOrName(templateSpec.getTemplateConfig())));
		}
	
		if (!TemplateExecutor.isTableTemplate(template))
		{
			throw new DataIntegrationException(UserMessage.createError("Only support export sql template level table."));
		}
		
		TemplateExecutor.validatePermission(template, templateSpec);
		
		final Adaptation dataset = templateSpec.getDataset();
		// The data model check runs only when the spec brings its own dataset.
		if ((dataset != null) && !TemplateExecutor.isSameDataModel(dataset, template.getServicePath()))
		{
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Template_SpecNotCompatibleDatamodel());
		}
		
		TemplateExecutor.validateServiceApplicationTypeTemplate(template, ServiceType.EXPORT, BuiltinApplicationType.SQL);
		TemplateExecutorV2.validateRequestInTemplateSpec(TemplateSpecBridge.getRequestMapping(templateSpec), template);
		
		// get table adaptation
		VisualMapping visualMapping = template.getVisualMappings().get(0);
		// Only the first visual mapping is read, and its start table is the table exported.
		AdaptationTable adaptationTable = getAdaptationTable(template.getServicePath(), dataset, visualMapping.getStartTable());
		ExportSQLServiceHandler serviceHandler = new ExportSQLServiceHandler(adaptationTable, templateSpec.getSession());
		// The request is picked from the spec's request mapping by the table's path, after
		// validateRequestInTemplateSpec has checked that mapping against the template.
		Request request = TemplateSpecBridge.getRequestMapping(templateSpec).get(adaptationTable.getTablePath());
		ExportSQLOption sqlOption = createOption(template, serviceHandler, request);
		return serviceHandler.executeWithTemplate(sqlOption);
	}

	/**
	 * Dataset-level configs are rejected before any lookup; otherwise an export/SQL table template
	 * is looked up by table and name, and a missing one is returned as null so execute raises the
	 * not-found error.
	 */
	private UserTemplate getTemplateByName(SQLExportTemplateSpec templateSpec) throws DataIntegrationException
	{
		final TemplateConfig templateConfig = templateSpec.getTemplateConfig();
		final ServiceLevel level = TemplateSpecBridge.getLevel(templateConfig);
		if (ServiceLevel.DATASET == level)
		{
			throw new DataIntegrationException(UserMessage.createError("Cannot support template for SQL on dataset"));
		}
			
		Optional<UserTemplate> templateOp = UserTemplateLoader.loadTableTemplate(ServiceType.EXPORT, BuiltinApplicationType.SQL, TemplateSpecBridge.getTable(templateConfig),
				TemplateSpecBridge.getName(templateConfig));
		
		if (templateOp.isPresent())
		{
			return templateOp.get();
		}
		return null;
	}

	/**
	 * Prefers the spec's dataset and falls back to the one named by the service path; in both
	 * cases the table path is built from the service path's dataspace and dataset names.
	 */
	private AdaptationTable getAdaptationTable(Path servicePath, Adaptation specDataset, Asset tableAsset)
	{
		String dataspaceKey = servicePath.getDataspace();
		String datasetName = servicePath.getDataset();
		
		Adaptation dataset = specDataset;
		if (dataset == null)
		{
			dataset = EBXContainerReader.getDataset(dataspaceKey, datasetName).get();
		}

		String tablePath = EBXSchemaPath.getAdaptationTablePath(tableAsset.getPath().getPath(), dataspaceKey, datasetName);
		return dataset.getTable(com.valbenia.schema.Path.parse(tablePath));
	}

	/**
	 * Fills the export option from the template's SQL settings, using only the first configured
	 * SQL table as the target.
	 */
	private ExportSQLOption createOption(UserTemplate ut, ExportSQLServiceHandler serviceHandler, Request request) throws DataIntegrationException
	{
		final SQLOption sqlOption = ut.getSqlOption();
		final ExportSQLOption option = new ExportSQLOption();
		option.setLoadUserTemplateVisualMapping(true);
		String dataSource = sqlOption.getDataSource();
		option.setDataSource(dataSource);
		option.setUserTemplateUuid(ut.getUuid());

		final SQLTableOption tableOption = sqlOption.getTables().get(0);
		option.setTargetTableName(tableOption.getName());
		option.setTargetTableSchema(tableOption.getSchema());
		option.setIncludedComputedValue(sqlOption.isIncludeComputedValues());
		// The stored mode string must exactly match an SQLWriteMode constant name, otherwise
		// valueOf throws IllegalArgumentException.
		option.setWriteMode(SQLWriteMode.valueOf(sqlOption.getImportMode()));
		
		// The data source, schema and table are validated before any connection is fetched, so an
		// invalid target stops the export with the handler's message and no connection is
		// requested.
		Optional<UserMessage> message = serviceHandler.validateExistingSQLDataSource(dataSource, tableOption.getSchema(), tableOption.getName());
		if (message.isPresent())
		{
			throw new DataIntegrationException(message.get());
		}
		
		option.setDatabaseConnection(ExportSQLOptionConfiguration.getInstance().getDatabaseConnection(dataSource));
		option.setRequest(request);
		return option;
	}

}
