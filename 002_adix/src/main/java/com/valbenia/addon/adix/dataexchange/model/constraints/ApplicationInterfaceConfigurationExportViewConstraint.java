/*
 * Validates the export views of an application interface configuration record. Each view must name
 * a selected table and a view that exists for it, no table may have two views, and every selected
 * table needs a view. All checking happens in checkRecord. It first gathers the selected table
 * paths, the export view beans and the interface key, and stops silently when any of them is
 * missing, empty or of the wrong type. It then finds the EBX application-by-type for the interface
 * and the data model node under its root path, and checks each view against that model. Each
 * failure returns at once, so at most one message is added per record.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.core.customviews.EBXTableViewsBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.ui.editor.ExportViewBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Data validation constraint in the DEX configuration data model used to perform the checking<br/>
 * of export views declared on export view table.
 */
public final class ApplicationInterfaceConfigurationExportViewConstraint implements ConstraintOnTableWithRecordLevelCheck {

	/**
	 * This is empty because all checking happens per record in checkRecord.
	 */
	@Override
	public void checkTable(ValueContextForValidationOnTable aContext) {
	}

	@Override
	public void setup(ConstraintContextOnTable aContext) {

	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return "";
	}

	@Override
	public void checkRecord(ValueContextForValidationOnRecord context) {
		try {
			ValueContext vContext = context.getRecord();

			Object selectTablePathsValue = vContext
					.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SelectedTables);
			// The instance check also covers values of another type, so a malformed value ends the
			// check without a message.
			if (selectTablePathsValue == null || !List.class.isInstance(selectTablePathsValue)) {
				return;
			}
			@SuppressWarnings("unchecked")
			List<String> selectTablePaths = (List<String>) selectTablePathsValue;
			// Do not perform the test if there is no table selected
			if (selectTablePaths.isEmpty()) {
				return;
			}

			Object exportViewsValue = vContext
					.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews);
			if (exportViewsValue == null || !List.class.isInstance(exportViewsValue)) {
				return;
			}
			@SuppressWarnings("unchecked")
			List<ExportViewBean> exportViewBeans = (List<ExportViewBean>) exportViewsValue;
			// Do not perform the test if there is no export view declared
			if (exportViewBeans.isEmpty()) {
				return;
			}
			String fkApplicationInterfaceValue = (String) vContext
					.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
			if (AddonStringUtils.isEmpty(fkApplicationInterfaceValue)) {
				return;
			}
			// The interface's EBX application-by-type supplies the root path of the data model
			// whose views are checked. If there is none, the record passes without a message.
			DEXApplicationByTypeBean ebxApplicationByTypeBean = CommonUtils.getInstance()
					.getEBXApplicationByType(fkApplicationInterfaceValue.toString());
			if (ebxApplicationByTypeBean == null) {
				return;
			}
			SchemaNode dataModelNode = AdministrationItemUtils.getDataModelSchemaNodeBasedOnApplicationByType(vContext.getAdaptationInstance(), ebxApplicationByTypeBean.getRootPath());
			if (dataModelNode == null) {
				return;
			}
			// The repository, schema location and default locale are fetched once and reused for
			// every view lookup and label in the loop.
			Repository repository = vContext.getAdaptationInstance().getHome().getRepository();
			SchemaLocation schemaLocation = dataModelNode.getSchemaLocation();
			Locale locale = repository.getDefaultLocale();
			// Holds the tables already given a view. It is used to reject a second view on the
			// same table and, after the loop, to find selected tables with none.
			Set<String> declaredExportTablePaths = new HashSet<String>();
			for (ExportViewBean bean : exportViewBeans) {
				// Null entries in the view list are skipped rather than reported.
				if (bean == null) {
					continue;
				}
				String exportTablePath = bean.getExportTable();
				String exportViewId = bean.getExportView();
				// "-1" marks an undefined table or view
				if (AddonStringUtils.isEmpty(exportTablePath) || "-1".equals(exportTablePath)
						|| AddonStringUtils.isEmpty(exportViewId) || "-1".equals(exportViewId)) {
					context.addMessage(DataExchangeErrorMessages.get_Export_View_Message_UndefinedExportTablePathOrView());
					return;
				}
				// Example: with /root/A and /root/B selected, a view declared on /root/C fails
				// here, before the duplicate and existence checks.
				if (!selectTablePaths.contains(exportTablePath)) {
					context.addMessage(DataExchangeErrorMessages.get_Export_View_Message_ExportTablePathDoesNotExistInSelectedTablePaths(exportTablePath));
					return;
				}
				// Example: two views both on /root/A fail at the second one, even if both view ids
				// are valid.
				if (declaredExportTablePaths.contains(exportTablePath)) {
					context.addMessage(DataExchangeErrorMessages.get_Export_View_Message_ExportTablePathExistsInExportViewsGroup(exportTablePath));
					return;
				}
				declaredExportTablePaths.add(exportTablePath);
				// Default export views and the current view are accepted as they are, without
				// querying the table's custom views.
				if (EBXCustomViewsUtils.INSTANCE.isDefaultExportView(exportViewId) || EBXCustomViewsUtils.INSTANCE.isCurrentView(exportViewId)) {
					continue;
				}
				// Any other id must be a key of the custom view map returned for this table in the
				// EBX data model.
				Map<String, EBXTableViewsBean> viewIdAndReaders = EBXCustomViewsUtils.INSTANCE.getAllCustomerViewsOfTable(repository, schemaLocation, exportTablePath, true);
				if (!viewIdAndReaders.containsKey(exportViewId)) {
					// The message names the view by its label in the repository's default locale
					// rather than by its id.
					String viewLabel = EBXCustomViewsUtils.INSTANCE.getViewLabelById(exportViewId, repository, locale, dataModelNode, exportTablePath);
					context.addMessage(DataExchangeErrorMessages.get_Export_View_Message_ExportViewPathDoesNotExistInTable(viewLabel, exportTablePath));
					return;
				}
			}
			// every selected table must have an export view declared
			for (String selectedTablePath : selectTablePaths) {
				// Example: with /root/A and /root/B selected and a single valid view on /root/A,
				// /root/B is reported here.
				if (!declaredExportTablePaths.contains(selectedTablePath)) {
					context.addMessage(DataExchangeErrorMessages.get_Export_View_Message_ExportTablePathDoesNotExistInExportViewGroup(selectedTablePath));
					return;
				}
			}
		} catch (Throwable ex) {
			// Errors are logged at debug level and swallowed, and no validation message is added
			// for them.
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	/**
	 * Returns {@code true} if exactly one table is selected and the export is not executed on the whole dataset.
	 */
	@SuppressWarnings("unused")
	private boolean exportOnSingleTable(ValueContext vContext, List<String> selectTablePaths) {
		final Object executeOnDataset = vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SchemaInstance);
		final boolean exportSingleTable = selectTablePaths.size() == 1 && Boolean.class.isInstance(executeOnDataset) && !(Boolean) executeOnDataset;

		return exportSingleTable;
	}

}
