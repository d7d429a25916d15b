/*
 * Keeps application interface configuration records consistent as they are created, edited and
 * deleted. A new record gets a generated UUID and code, and its owner is set to the current user
 * unless a system user is acting. Before create and before modify, the separator names chosen by
 * the user are turned into their characters and missing label-export flags are filled from the
 * permalink flags. A name is rejected when another configuration of the same interface with the
 * same name uses the same single table, and a modify also rejects empty user profile entries.
 * After a delete, the record's table mapping configurations are removed, and once no configuration
 * uses the interface, the interface and its unused non-EBX application by type and tables are
 * deleted too.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lookups go through the DEX cache readers, and deletions go through the trigger's procedure
 * context.
 */
public final class ApplicationInterfaceConfigurationTableTrigger extends TableTrigger {
	/**
	 * No setup is needed; all the work happens in the per-occurrence hooks below.
	 */
	@Override
	public void setup(TriggerSetupContext aContext) {
	}

	/**
	 * The UUID and code are set before the system-user check, so every new record gets them,
	 * whoever creates it.
	 */
	@Override
	public void handleNewContext(NewTransientOccurrenceContext aContext) {
		ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
		UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
		vContext.setValue(generator.getUUID(),
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid);
		vContext.setValue(generator.getCode(),
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Code);

		// A system user leaves the owner as it is.
		if (aContext.getSession().isSystemUser()) {
			return;
		}
		// A duplicated record arrives with the source record's owner, so privilege on the owner
		// node is set on the context before the owner is overwritten with the current user below.
		if (aContext.isDuplicatingOccurrence()) {
			vContext.setPrivilegeForNode(
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner);
		}
		vContext.setValue(aContext.getSession().getUserReference().format(),
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner);
	}

	/**
	 * Fills the derived fields first so the name check sees the final values; false means there is
	 * no existing record of its own to exclude from that check.
	 */
	@Override
	public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
		aContext.setAllPrivileges();

		ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
		updateSeparator(vContext);
		updateListSeparator(vContext);
		updateFKAndPKLabel(vContext);
		validateExistedRecords(vContext, false);
	}

	/**
	 * Same steps as before create, but the name check skips the record itself, and the user
	 * profiles are validated as well.
	 */
	@Override
	public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
		aContext.setAllPrivileges();

		ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
		updateSeparator(vContext);
		updateListSeparator(vContext);
		updateFKAndPKLabel(vContext);
		validateExistedRecords(vContext, true);

		validateUserProfile(vContext, aContext.getSession());
	}

	/**
	 * The foreign key flags and the primary key flags are handled independently of each other.
	 */
	protected void updateFKAndPKLabel(ValueContextForUpdate context) {
		updateLabelForeignKey(context);
		updateLabelPrimarykey(context);
	}

	/**
	 * Fills the label flag only when it is null, copying the permalink flag or using false when
	 * that is null too; a label flag that is already set is left unchanged. Example: label null
	 * and permalink TRUE gives label TRUE; label null and permalink null gives label FALSE.
	 */
	protected void updateLabelForeignKey(ValueContextForUpdate context) {
		Boolean isCheckedExportLabelForeignKey = (Boolean) context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey);
		Boolean isCheckedExportPermalinkForeignKey = (Boolean) context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey);

		if (isCheckedExportLabelForeignKey == null && isCheckedExportPermalinkForeignKey == null) {
			context.setValue(Boolean.FALSE,
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey);
			return;
		}

		if (isCheckedExportLabelForeignKey == null && isCheckedExportPermalinkForeignKey != null
				&& isCheckedExportPermalinkForeignKey) {
			context.setValue(Boolean.TRUE,
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey);
			return;
		}

		if (isCheckedExportLabelForeignKey == null && isCheckedExportPermalinkForeignKey != null
				&& !isCheckedExportPermalinkForeignKey) {
			context.setValue(Boolean.FALSE,
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey);
			return;
		}
	}

	/**
	 * Same rule as the foreign key method, applied to the primary key flags: a null label flag
	 * takes the permalink flag's value, or FALSE when both are null.
	 */
	protected void updateLabelPrimarykey(ValueContextForUpdate context) {
		Boolean isCheckedExportLabelPrimaryKey = (Boolean) context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey);
		Boolean isCheckedExportPermalinkPrimaryKey = (Boolean) context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey);

		if (isCheckedExportLabelPrimaryKey == null && isCheckedExportPermalinkPrimaryKey == null) {
			context.setValue(Boolean.FALSE,
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey);
			return;
		}

		if (isCheckedExportLabelPrimaryKey == null && isCheckedExportPermalinkPrimaryKey != null
				&& isCheckedExportPermalinkPrimaryKey) {
			context.setValue(Boolean.TRUE,
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey);
			return;
		}

		if (isCheckedExportLabelPrimaryKey == null && isCheckedExportPermalinkPrimaryKey != null
				&& !isCheckedExportPermalinkPrimaryKey) {
			context.setValue(Boolean.FALSE,
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey);
			return;
		}
	}

	/**
	 * A missing list passes, but any null entry in the list fails, and the error names the field
	 * by its label in the session's locale.
	 */
	private void validateUserProfile(ValueContextForUpdate context, Session session) throws OperationException {
		Path path = DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_UserProfile;
		ArrayList<Object> userProfiles = (ArrayList<Object>) context.getValue(path);
		if (userProfiles == null) {
			return;
		}
		for (Object userProfile : userProfiles) {
			if (userProfile == null) {
				throw OperationException.createError(DataExchangeErrorMessages
						.get_Export_Message_MandatoryFieldOnEBX(context.getNode(path).getLabel(session)));
			}
		}
	}

	/**
	 * Rejects a name already used by another configuration of the same interface that selects the
	 * same single table. Example: this record selects ["T1"] and another with the same name and
	 * interface selects ["T1"], so an error is thrown; if the other selects ["T1", "T2"], there is
	 * no clash.
	 */
	private void validateExistedRecords(ValueContextForUpdate context, boolean update) throws OperationException {
		Object uuid = context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid);
		// A record being modified without a UUID cannot be told apart from the others, so the
		// check is skipped.
		if (update && uuid == null) {
			return;
		}
		String name = (String) context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name);
		if (name == null) {
			return;
		}

		String applicationInterface = (String) context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
		if (applicationInterface == null) {
			return;
		}

		@SuppressWarnings("unchecked")
		List<String> selectedTables = (List<String>) context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SelectedTables);
		// The comparison below only applies when exactly one table is selected; with zero or
		// several tables, selectedTable stays null and never equals a stored table.
		String selectedTable = null;
		int size = 0;
		if (selectedTables != null) {
			size = selectedTables.size();
			if (size == 1) {
				selectedTable = selectedTables.get(0);
			}
		}

		// The cache returns every configuration of this interface that has this name, which may
		// include the record itself when it is being modified.
		Set<DEXInterfaceConfigurationBean> configurationBeans = DEXCacheFactory.getDEXCache()
				.getInterfaceConfigurationTableReader()
				.getInterfaceConfigurationsByApplicationInterface(applicationInterface, name);
		if (configurationBeans == null || configurationBeans.isEmpty()) {
			return;
		}

		// When modifying, more than one match together with several selected tables is treated as
		// a clash at once, with no table comparison.
		if (update && configurationBeans.size() > 1 && size > 1) {
			throw OperationException.createError(AdixErrorMessages.get_Import_ExistedPreferenceName(name));
		}

		for (DEXInterfaceConfigurationBean dexInterfaceConfigurationBean : configurationBeans) {
			// The record's own entry is recognised by its formatted primary key being equal to its
			// UUID.
			if (update && uuid.equals(dexInterfaceConfigurationBean.getPrimaryKey().format())) {
				continue;
			}

			List<String> tables = dexInterfaceConfigurationBean.getSelectedTables();
			if (tables == null || tables.isEmpty()) {
				continue;
			}

			// Only another configuration with exactly one table, equal to this record's single
			// table, counts as a clash.
			if (tables.size() == 1 && tables.get(0).equals(selectedTable)) {
				throw OperationException.createError(AdixErrorMessages.get_Import_ExistedPreferenceName(name));
			}
		}
	}

	/**
	 * Maps the chosen separator name to its character: comma, semicolon, space or tab. A null
	 * choice clears the character, and any other name leaves the stored character unchanged.
	 */
	private void updateSeparator(ValueContextForUpdate context) {
		Object separatorObject = context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator);
		if (separatorObject == null) {
			context.setValue(null,
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
			return;
		}
		// The stored value is read as Object, so it is compared through its string form.
		String separator = separatorObject.toString();
		if ("comma".equals(separator)) {
			context.setValue(",",
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
			return;
		}
		if ("semicolon".equals(separator)) {
			context.setValue(";",
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
			return;
		}
		if ("space".equals(separator)) {
			context.setValue(" ",
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
			return;
		}
		if ("tab".equals(separator)) {
			context.setValue("\t",
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
			return;
		}

	}

	/**
	 * Same mapping for list values; lineReturn maps to a carriage return only, and a null choice
	 * clears the character.
	 */
	private void updateListSeparator(ValueContextForUpdate context) {
		Object listSeparatorObject =  context.getValue(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator);
		if (listSeparatorObject == null) {
			context.setValue(null,
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
			return;
		}
		String listSeparator = listSeparatorObject.toString();
		if ("listComma".equals(listSeparator)) {
			context.setValue(",",
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
			return;
		}
		if ("lineReturn".equals(listSeparator)) {
			context.setValue("\r",
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
			return;
		}
		if ("listSemicolon".equals(listSeparator)) {
			context.setValue(";",
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
			return;
		}
		if ("listSpace".equals(listSeparator)) {
			context.setValue(" ",
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
			return;
		}
		if ("listTab".equals(listSeparator)) {
			context.setValue("\t",
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
			return;
		}
    }

	/**
	 * Any exception raised during cleanup is logged and not rethrown, so a cleanup failure does
	 * not fail the delete itself.
	 */
	@Override
	public void handleAfterDelete(AfterDeleteOccurrenceContext aContext) throws OperationException {
		try {
			ValueContext vContext = aContext.getOccurrenceContext();
			AdaptationTable table = vContext.getAdaptationTable();
			// The key is computed from the occurrence context of the deleted record, since that
			// record no longer exists.
			PrimaryKey pk = table.computePrimaryKey(aContext.getOccurrenceContext());

			ProcedureContext pContext = aContext.getProcedureContext();
			pContext.setAllPrivileges(true);
			// The mapping cleanup runs for every delete, even when the record has no interface.
			deleteTableMappingConfigurationByInterfaceConfiguration(pContext, table.getContainerAdaptation(),
					pk.format());

			Object applicationInterface = vContext.getValue(
					DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
			if (applicationInterface == null) {
				return;
			}

			// Once no configuration refers to the interface, clean up its non-EBX side
			String interfaceFk = applicationInterface.toString();
			// Unlike the lookup in the name check, this one is not filtered by name, so any
			// remaining configuration of the interface stops the cleanup.
			Set<DEXInterfaceConfigurationBean> configurationBeans = DEXCacheFactory.getDEXCache()
					.getInterfaceConfigurationTableReader()
					.getInterfaceConfigurationsByApplicationInterface(interfaceFk);
			if (configurationBeans != null && !configurationBeans.isEmpty()) {
				return;
			}
			DEXInterfaceBean dexInterfaceBean = DEXCacheFactory.getDEXCache().getInterfaceTableReader()
					.getDEXInterfaceBean(interfaceFk);
			if (dexInterfaceBean == null) {
				return;
			}

			DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
					.getApplicationByTypeTableReader();
			DEXApplicationByTypeBean sourceApplicationByType = applicationByTypeTableIndex
					.getDEXApplicationByTypeBean(dexInterfaceBean.getSourceApplicationByType());
			DEXApplicationByTypeBean targetApplicationByType = applicationByTypeTableIndex
					.getDEXApplicationByTypeBean(dexInterfaceBean.getTargetApplicationByType());
			// The non-EBX side is the target when the source is EBX, and the source otherwise.
			DEXApplicationByTypeBean nonEBXApplicationByType = sourceApplicationByType.getApplicationType().isEBX()
					? targetApplicationByType
					: sourceApplicationByType;

			deleteUnusedApplicationByType(pContext, nonEBXApplicationByType, interfaceFk);

		} catch (Exception ex) {
			AdixLogger.getLoggingCategory()
					.error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	/**
	 * Finds every table mapping configuration whose foreign key equals the given configuration key
	 * and deletes them all. A failed delete is only logged at debug level and then ignored.
	 */
	private void deleteTableMappingConfigurationByInterfaceConfiguration(ProcedureContext pContext,
			Adaptation dataExchangeDataset,
			String fkInterface) {
		DEXTableMappingConfiguration tableMappingConfig = new DEXTableMappingConfiguration(
				dataExchangeDataset);
		tableMappingConfig.setFKApplicationInterfaceConfiguration(fkInterface);
		StringBuilder request = tableMappingConfig.createSimpleRequest(
				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration);
		RequestResult result = tableMappingConfig.getRequestResult(request);
		try {
			DataAccessUtils.getInstance().deleteAll(result, pContext);
		} catch (OperationException ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory()
						.debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}
	}

	/**
	 * Deletes the interface record for the given key; if the key is no longer in the interface
	 * table, there is nothing to delete.
	 */
	private void deleteUnusedInterface(ProcedureContext pContext, String interfaceFk) throws OperationException {
		Adaptation interfaceRecord = DEXCacheFactory.getDEXCache().getInterfaceTableReader().getTable()
				.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(interfaceFk));
		if (interfaceRecord == null) {
			return;
		}

		pContext.doDelete(interfaceRecord.getAdaptationName(), true);
	}

	/**
	 * Removes the non-EBX application by type and its tables once nothing refers to them any more.
	 */
	private void deleteUnusedApplicationByType(ProcedureContext pContext,
			DEXApplicationByTypeBean nonEBXApplicationByType, String interfaceFk) throws OperationException {
		// Tables go first, then the interface, so the reference check below is made after this
		// interface is gone. The tables, shared by every interface of the application by type, go
		// only when no other interface uses it.
		Set<PrimaryKey> interfacePKs = DEXCacheFactory.getDEXCache().getInterfaceTableReader()
				.getAllApplicationInterfacePKsByApplicationByType(nonEBXApplicationByType.getPrimaryKey().format());
		// Removing the interface being deleted leaves only the other interfaces, so an empty set
		// means no other interface uses this application by type.
		interfacePKs.remove(PrimaryKey.parseString(interfaceFk));
		if (interfacePKs.isEmpty()) {
			deleteUnusedTable(pContext, nonEBXApplicationByType);
		}
		deleteUnusedInterface(pContext, interfaceFk);

		PrimaryKey appByTypePk = nonEBXApplicationByType.getPrimaryKey();
		String appByTypePKFormat = appByTypePk.format();
		// The application by type is kept while any interface still uses it as its source or its
		// target.
		if (DEXCacheFactory.getDEXCache().getInterfaceTableReader()
				.isSourceApplicationByTypeExisted(appByTypePKFormat)
				|| DEXCacheFactory.getDEXCache().getInterfaceTableReader()
						.isTargetApplicationByTypeExisted(appByTypePKFormat)) {
			return;
		}
		Adaptation appByTypeRecord = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().getTable()
				.lookupAdaptationByPrimaryKey(appByTypePk);
		if (appByTypeRecord == null) {
			return;
		}

		pContext.doDelete(appByTypeRecord.getAdaptationName(), true);
	}

	/**
	 * Deletes every table record that the cache links to the given application by type; when there
	 * are none, it returns without deleting anything.
	 */
	private void deleteUnusedTable(ProcedureContext pContext, DEXApplicationByTypeBean nonEBXApplicationByType)
			throws OperationException {
		Set<DEXTableBean> dexTableBeans = DEXCacheFactory.getDEXCache().getTableReader()
				.getTablesByApplicationByTypeBean(nonEBXApplicationByType);
		if (dexTableBeans == null || dexTableBeans.isEmpty()) {
			return;
		}

		AdaptationTable dexTable = DEXCacheFactory.getDEXCache().getTableReader().getTable();
		Adaptation dexTableRecord;
		for (DEXTableBean dexTableBean : dexTableBeans) {
			// Each table bean is matched to its record in the table by its primary key before that
			// record is deleted.
			dexTableRecord = dexTable.lookupAdaptationByPrimaryKey(dexTableBean.getPrimaryKey());
			pContext.doDelete(dexTableRecord.getAdaptationName(), true);
		}
	}
}
