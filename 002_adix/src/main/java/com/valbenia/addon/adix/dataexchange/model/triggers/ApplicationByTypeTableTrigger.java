/*
 * Validates and completes application-by-type records and guards their deletion. Before create or
 * modify, a record needs an application key and a known type. Excel, CSV, Default XML and XML
 * types then get a fixed root path key. Other types must point to an existing, well-formed path
 * record, and EBX and Default SQL types also take their name from that path. After create or
 * modify, the fixed path record for each of the four file types is created if missing. Deletion is
 * refused while versions, interfaces or tables still depend on the record.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.HashSet;
import java.util.Set;

public final class ApplicationByTypeTableTrigger extends TableTrigger {
	
	@Override
	public void setup(final TriggerSetupContext aContext) {
	}
	
	@Override
	public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
		// Create and modify share one rule set: the read context supplies the values and the
		// update context receives the derived root path and name.
		this.handleBeforeCreateOrModify(aContext.getOccurrenceContext(), aContext.getOccurrenceContextForUpdate());
	}
	
	@Override
	public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
		this.handleBeforeCreateOrModify(aContext.getOccurrenceContext(), aContext.getOccurrenceContextForUpdate());
	}
	
	private void handleBeforeCreateOrModify(ValueContext vContext, ValueContextForUpdate valueContextForUpdate) throws OperationException {
		final String fkApplication = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);
		if (AddonStringUtils.isEmpty(fkApplication)) {
			throw OperationException.createError(DataExchangeErrorMessages.get_Validation_CannotFindApplication());
		}
		
		// A type that parses as unknown is rejected before any value is written.
		final ApplicationType appType = ApplicationType.parse((String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
		if (appType.isUnknown()) {
			throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidApplicationType());
		}
		
		// Write access to the root path node is granted before the branches below, since several
		// of them overwrite that field.
		valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
		if (appType.isExcel()) {
			// These fixed keys must match the uuids passed in handleAfterCreateOrModify, which
			// creates the path records under the same values.
			valueContextForUpdate.setValue("[ON] Excel Path", DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
			return;
		}
		
		if (appType.isCSV()) {
			valueContextForUpdate.setValue("[ON] CSV Path", DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
			return;
		}
		
		
		// The path records for XML and Default XML are created in the after trigger if missing.
		if (appType.isDefaultXML()) {
			valueContextForUpdate.setValue("[ON] Default XML Path", DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
			return;
		}
		
		if(appType.isXML()) {
			valueContextForUpdate.setValue("[ON] XML Path", DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
			return;
		}	
		
		// Other types keep the root path chosen by the user; when it is empty the record is saved
		// with no further checks.
		String rootPath = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
		if (AddonStringUtils.isEmpty(rootPath)) {
			if(appType.isXML()) {
				valueContextForUpdate.setValue("[ON] XML Path", DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
				return;
			}	
			else {
				return;
			}
		}
		
		// The chosen path must exist in the cache, otherwise the error names the missing key.
		DEXPathBean pathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(rootPath);
		if (pathBean == null) {
			throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(rootPath));
		}
		
		// A path is malformed when it is marked EBX but has no data model, or when it is a table
		// or field path with an empty path string.
		boolean invalidEBXPath = pathBean.getApplicationType().isEBX() && AddonStringUtils.isEmpty(pathBean.getDataModel());
		boolean invalidTableOrFieldPath = (pathBean.getPathType().isTablePath() || pathBean.getPathType().isFieldPath()) && AddonStringUtils.isEmpty(pathBean.getPath());
		
		if (invalidEBXPath || invalidTableOrFieldPath) {
			throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidPathCommonApplication());
		}
		
		// For EBX applications, the candidate data model names are checked against other
		// applications of the same type, so two applications cannot claim the same model.
		if (appType.isEBX()) {
			final Set<String> names = new HashSet<String>();
			String schemaLocationName = pathBean.getDataModel();
			// Without a data model name on the path, both the formatted schema location of the
			// path's dataset and its unique name are checked, covering either form another
			// application may hold.
			if (AddonStringUtils.isEmpty(schemaLocationName)) {
				Adaptation dataset;
				try {
					// A dataset lookup failure is logged and reported to the user as an invalid
					// path.
					dataset = CommonUtils.getInstance().getDataset(pathBean.getDataspace(), pathBean.getDataset());
				} catch (DataExchangeException ex) {
					AdixLogger.getLoggingCategory().error(ex.getUserMessage());
					throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(rootPath));
				}
				
				final SchemaLocation schemaLocation = dataset.getSchemaLocation();
				names.add(schemaLocation.format());
				names.add(AddonSchemaUtils.getSchemaLocationUniqueName(schemaLocation));
				
			}
			else {
				names.add(schemaLocationName);
			}
			
			final boolean isExistedApplicationSameDataModel = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().isExistedAnotherApplicationContainsSameName(fkApplication, appType, names);
			if (isExistedApplicationSameDataModel) {
				throw OperationException.createError(DataExchangeErrorMessages.get_Validation_SameApplicationName(schemaLocationName));
			}
			valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_Application_ApplicationByType._Name);
			// The record's name is overwritten with the path's data model value.
			valueContextForUpdate.setValue(pathBean.getDataModel(), DataExchangePaths._DataExchange_Application_ApplicationByType._Name);
			return;
		}
		
		// Default SQL applications are named after the path's SQL data source; any other type
		// leaves the name untouched.
		if (appType.isDefaultSQL()) {
			valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_Application_ApplicationByType._Name);
			valueContextForUpdate.setValue(pathBean.getSQLDataSource(), DataExchangePaths._DataExchange_Application_ApplicationByType._Name);
		}
	}
	
	@Override
	public void handleAfterCreate(AfterCreateOccurrenceContext aContext) throws OperationException {
		this.handleAfterCreateOrModify(aContext.getOccurrenceContext(), aContext.getProcedureContext());
	}
	
	@Override
	public void handleAfterModify(AfterModifyOccurrenceContext aContext) throws OperationException {
		this.handleAfterCreateOrModify(aContext.getOccurrenceContext(), aContext.getProcedureContext());
	}
	
	/**
	 * Looks the record up again by application and type. If it is found and its type is one of the
	 * four file types, this ensures that type's fixed path record exists. Operation errors
	 * propagate, while any other exception is only logged, so the save still completes.
	 */
	private void handleAfterCreateOrModify(ValueContext vContext, ProcedureContext pContext) throws OperationException {
		// Full privileges let the path record be created whatever the current user's rights.
		pContext.setAllPrivileges(true);
		Adaptation dexDataset = vContext.getAdaptationInstance();
		
		final String fkApplication = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);
		
		final ApplicationType applicationType = ApplicationType.parse((String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
		try {
			DEXApplicationByType tblApplicationByType = getApplicationByType(dexDataset, fkApplication, applicationType);
			// A null result means no stored record matches this application and type, so no path
			// is created.
			if (tblApplicationByType == null) {
				return;
			}
			
			final DEXPathTableReader pathTblInd = DEXCacheFactory.getDEXCache().getPathTableReader();
			if (applicationType.isExcel()) {
				this.validateAndCreateCSVExcelXMLPath(pContext, dexDataset, pathTblInd, "[ON] Excel Path", ApplicationType.EXCEL.getValue());
				return;
			}
			
			if (applicationType.isCSV()) {
				this.validateAndCreateCSVExcelXMLPath(pContext, dexDataset, pathTblInd, "[ON] CSV Path", ApplicationType.CSV.getValue());
				return;
			}
			
			if (applicationType.isDefaultXML()) {
				this.validateAndCreateCSVExcelXMLPath(pContext, dexDataset, pathTblInd, "[ON] Default XML Path",ApplicationType.DEFAULT_XML.getValue());
				return;
			}
			
			// Types other than the four file types need no generated path.
			if(!applicationType.isXML()) {
				return;
			}	
			
			this.validateAndCreateCSVExcelXMLPath(pContext, dexDataset, pathTblInd, "[ON] XML Path",ApplicationType.XML.getValue());
			return;
			
			
		} catch (OperationException ex) {
			throw ex;
		} catch (Exception ex){
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
		
	}
	
	/**
	 * Queries records matching both the application key and the type value and loads the first
	 * match into a new bean. The request result is closed through finally on both the empty and
	 * the found path.
	 */
	private DEXApplicationByType getApplicationByType(final Adaptation dataExchangeDS, final String pkApplication, final ApplicationType appType) {
		DEXApplicationByType appByType = new DEXApplicationByType(dataExchangeDS);
		appByType.setFKApplication(pkApplication);
		appByType.setFKApplicationType(appType.getValue());
		
		StringBuilder request = appByType.createSimpleRequest(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication, DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType);
		RequestResult requestResult = appByType.getRequestResult(request);
		try {
			Adaptation record;
			if ((record = requestResult.nextAdaptation()) == null) {
				return null;
			}
			
			appByType.load(record);
			return appByType;
		} finally {
			requestResult.close();
		}
	}
	
	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext aContext) throws OperationException {
		final ValueContext valueContext = aContext.getOccurrenceContext();
		final String fkApplication = (String) valueContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);
		final String fkApplicationType = (String) valueContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType);
		final ApplicationType appType = ApplicationType.parse(fkApplicationType);
		final String fkRootPath = (String) valueContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
		// Incomplete records, with no application, no root path or an unknown type, are deleted
		// without any dependency check.
		if(AddonStringUtils.isEmpty(fkApplication) || AddonStringUtils.isEmpty(fkRootPath) || appType.isUnknown()) {
			return;
		}

		final AdaptationTable applicationByTypeTable = aContext.getTable();

		// The formatted primary key is the value that versions and interfaces are looked up by
		// below.
		final PrimaryKey primaryKey = applicationByTypeTable.computePrimaryKey(valueContext);
		if(primaryKey == null) {
			return;
		}

		// if existed versions of application, cannot delete 
		boolean isExistedVersion = !DEXCacheFactory.getDEXCache().getVersionTableReader().getAllVersions(primaryKey.format()).isEmpty();
		if (isExistedVersion) {
			throw OperationException.createError(DataExchangeErrorMessages.get_CannotRemoveApplication());
		}

		// if being used by Interface, cannot delete
		final DEXInterfaceTableReader interfaceTblInd = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
		boolean isExistedInterface = interfaceTblInd.isSourceApplicationByTypeExisted(primaryKey.format()) || interfaceTblInd.isTargetApplicationByTypeExisted(primaryKey.format());
		if(isExistedInterface) {
			throw OperationException.createError(DataExchangeErrorMessages.get_CannotRemoveApplication());
		}

		// Tables are looked up by application key and type rather than by this record's primary
		// key.
		boolean isExistedTable = DEXCacheFactory.getDEXCache().getTableReader().isTableExisted(fkApplication, appType);
		if (isExistedTable) {
			throw OperationException.createError(DataExchangeErrorMessages.get_CannotRemoveApplication());
		}
	}
	
	/**
	 * Inserts an application path record whose uuid and code both equal the given fixed key,
	 * unless the cache already holds that key. Blocking constraints and triggers are switched off
	 * only around the insert. The finally block re-enables both even on the early return or a
	 * failed create, setting them to those fixed values rather than to whatever they were before.
	 */
	private void validateAndCreateCSVExcelXMLPath(final ProcedureContext pContext, final Adaptation dexDataset, final DEXPathTableReader pathTblInd, final String uuid, final String fkApplicationType) throws OperationException {
		try {
			pContext.setBlockingConstraintsDisabled(true);
			pContext.setTriggerActivation(false);
			final DEXPathBean pathBean = pathTblInd.getDEXPathBean(uuid);
			if (pathBean != null) {
				return;
			}
			final DEXPath dexPath = new DEXPath(dexDataset);
			dexPath.setUuid(uuid);
			dexPath.setCode(uuid);
			dexPath.setFKApplicationType(fkApplicationType);
			dexPath.setPathType(PathType.APPLICATION_PATH.getValue());
			dexPath.create(pContext);
		} finally {
			pContext.setBlockingConstraintsDisabled(false);
			pContext.setTriggerActivation(true);
		}
	}
}
