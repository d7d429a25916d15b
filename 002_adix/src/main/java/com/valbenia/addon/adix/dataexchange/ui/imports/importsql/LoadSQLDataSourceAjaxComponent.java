/*
 * Answers an Ajax request with the table-or-view drop-down for a chosen SQL data source. It reads
 * the optional sqlDataSource parameter and asks SQLConnectionUtils for that source's tables and
 * views under the current schema location. It then writes a select named sqlTableOrView, plus a
 * hidden error element. If a DataExchangeException occurs, the localized message is logged and
 * printed as an error in the sqlTableOrViewMandatory element instead.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.importsql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

import java.util.List;

public final class LoadSQLDataSourceAjaxComponent extends UIAjaxComponent {

	@Override
	public void doAjaxResponse(final UIAjaxContext ajaxContext) {

		try {
			// The parameter is optional, so it may be absent and is passed on unchanged to the
			// table lookup.
			final String sqlDataSourceValue = ajaxContext.getOptionalRequestParameterValue("sqlDataSource"); //$NON-NLS-1$
			this.loadSQLTables(ajaxContext, sqlDataSourceValue);

		} catch (final DataExchangeException ex) {
			// The error text is localized to the request locale before it is both logged and shown
			// to the user.
			final String msg = CommonUtils.getInstance().optimizeErrorMessageForLocale(ex, ajaxContext.getLocale());
			AdixLogger.getLoggingCategory().error(msg);
			DEXUIHelper.getInstance().printTextError(ajaxContext, "sqlTableOrViewMandatory", UserMessage.createError(msg)); //$NON-NLS-1$
		}
	}

	/**
	 * Loads the available SQL sources.
	 *
	 * @param ajaxContext the ajax context of the loaded page
	 * @param sqlDataSourceValue the SQL data source value of the SQL source
	 * @throws DataExchangeException exception thrown
	 */
	private void loadSQLTables(final UIAjaxContext ajaxContext, final String sqlDataSourceValue) throws DataExchangeException {
		// The lookup runs before any markup is written, so a failure there leaves only the error
		// element in the response.
		final List<String> otherOptions = SQLConnectionUtils.getInstance().getSQLTableOrViewFromSQLDataSourceName(
			ajaxContext.getCurrentAdaptation().getSchemaLocation(),
			sqlDataSourceValue);

		ajaxContext.add("<select").addSafeAttribute("name", "sqlTableOrView").addSafeAttribute("id", "sqlTableOrView").add(">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

		// The first option has value -1 and is both selected and disabled. The list therefore
		// starts on a placeholder that cannot be picked again.
		DEXUIHelper.getInstance().printEachOptionsOfSelectBoxComponent(
			ajaxContext,
			"-1", //$NON-NLS-1$
			DataExchangeInfoMessages.get_Ui_Label_Import_SqlTableOrView_UndefinedOption().formatMessage(ajaxContext.getLocale()),
			"selected", //$NON-NLS-1$
			"disabled"); //$NON-NLS-1$

		// Each table or view name serves as both option value and label, with neither selected nor
		// disabled set.
		for (final String sqlTableName : otherOptions) {
			DEXUIHelper.getInstance().printEachOptionsOfSelectBoxComponent(ajaxContext, sqlTableName, sqlTableName, "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		ajaxContext.add("</select>"); //$NON-NLS-1$
		// The hidden error element uses the same sqlTableOrViewMandatory id that the error path in
		// doAjaxResponse prints into.
		DEXUIHelper.getInstance().printHiddenTextError(
			ajaxContext, "sqlTableOrViewMandatory", DataExchangeInfoMessages.get_Ui_Label_Import_SqlTableOrView_Error()); //$NON-NLS-1$
	}
}
