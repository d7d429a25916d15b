/*
 * Supplies the SQL-specific parts of the import configuration page built by DEXFileSelectionUI. It
 * requests no file upload and provides a Mapping forward button and the previous and next hidden
 * actions. Its next-screen script leads to the IMPORT_SQL_MAPPING_COLUMN_WAIT page, whose OK
 * target is the column-mapping page. printOtherComponents prints the data source, table-or-view,
 * SQL predicate and mapping-class fields. When an import progress exists, those fields are
 * prefilled from its configuration, so a stored configuration is shown again.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.importsql;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceInformation;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ImportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.imports.DEXFileSelectionUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SQLSelectionUI extends DEXFileSelectionUI<ImportSQLContextState> {

	/**
	 * Instantiates a new configuration ui.
	 *
	 * @param stateParam the state param
	 */
	public SQLSelectionUI(final ImportSQLContextState stateParam) {
		super(stateParam);
	}

	/**
	 * Gets the progress type.
	 *
	 * @return the progress type
	 */
	@Override
	protected ProgressType getProgressType() {
		// IMPORT_SQL is the same progress type that ImportSQLMappingColumnUI and ImportSQLResultUI
		// read, so all three pages share one progress entry per session.
		return ProgressType.IMPORT_SQL;
	}

	/**
	 * Prints the js next screen.
	 *
	 * @param writer the writer
	 */
	@Override
	protected void printJSNextScreen(final UIServiceComponentWriter writer) {
		// The next screen is the mapping wait page rather than the mapping page, so the user
		// passes through that waiting step first.
		JavascriptUIHelper.getInstance().printJSNextScreenForImportExportSQL(this.getServiceContext(), writer, DEXPageAction.IMPORT_SQL_MAPPING_COLUMN_WAIT);
	}

	/**
	 * Prints the hidden pages component.
	 *
	 * @param writer the writer
	 */
	@Override
	protected void printHiddenPagesComponent(final UIServiceComponentWriter writer) {
		// These hidden fields record IMPORT_SQL as the previous action and
		// IMPORT_SQL_MAPPING_COLUMN as the next.
		DEXUIHelper.getInstance().printHiddenField(writer, "previousAction", DEXPageAction.IMPORT_SQL.getValue()); //$NON-NLS-1$
		DEXUIHelper.getInstance().printHiddenField(writer, "nextAction", DEXPageAction.IMPORT_SQL_MAPPING_COLUMN.getValue()); //$NON-NLS-1$
	}

	/**
	 * Sets the link help and title.
	 *
	 * @param writer the writer
	 */
	@Override
	protected void setLinkHelpAndTitle(final UIServiceComponentWriter writer) {
		CommonMappingUIHelper.INSTANCE.printTitle(
			writer, DataExchangeInfoMessages.get_Ui_Title_Configuration(), "margin-top:0px;margin-bottom: 0px;", true); //$NON-NLS-1$

	}
	/**
	 * do nothing.
	 *
	 * @param writer the writer
	 */
	@Override
	protected void printOptionDEXHeader(final UIServiceComponentWriter writer) {
		// do nothing
	}

	/**
	 * No upload field is wanted here; the rows are read from the selected SQL data source.
	 */
	@Override
	protected boolean isNeedToUploadFile() {
		return false;
	}

	@Override
	protected void printActionForwardButton(final UIFormSpec formSpec) {
		// The Mapping button calls the same ebx_addon_DEX_doNext() function that the
		// column-mapping page's Import button uses.
		final UIButtonSpecJSAction mappingButton =
				new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Mapping(), "ebx_addon_DEX_doNext();"); //$NON-NLS-1$
		mappingButton.setDefaultButton(true);
		mappingButton.setId("btnExe"); //$NON-NLS-1$
		mappingButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Mapping());
		formSpec.addActionForwardInBottomBar(mappingButton, true);
	}

	@Override
	protected void printOtherComponents(final UIServiceComponentWriter writer) throws DataExchangeException {

		// All values start empty, so without a progress the four fields are printed blank. The
		// data source list is then empty too.
		List<String> sqlDataSources = new ArrayList<>();
		List<String> sqlTableOrViews = new ArrayList<>();
		String selectedSQLTable = ""; //$NON-NLS-1$
		String selectedSqlDataSource = ""; //$NON-NLS-1$
		String selectedMappingClassName = ""; //$NON-NLS-1$
		TableFilter filter = null;

		if (this.progressInfo != null) {

			final DataExchangeSpec dataExchangeSpec = this.progressInfo.getDataExchangeSpec();
			// Prefilling needs a spec with both a configuration and an application mapping;
			// otherwise only the data source list is filled.
			if (dataExchangeSpec != null && dataExchangeSpec.getConfigurationSpec() != null && dataExchangeSpec.getApplicationMapping() != null) {
				// The configuration is cast to SQLImportConfigurationSpec, so a spec of any other
				// configuration type raises ClassCastException here.
				final SQLImportConfigurationSpec configurationSpec = (SQLImportConfigurationSpec) dataExchangeSpec.getConfigurationSpec();

				final Map<SQLTable, TableFilter> tableFilters = configurationSpec.getSourceTableFilters();

				// An import has a single mapping
				@SuppressWarnings("unchecked")
				final TableMapping<SQLField, EBXField> tableMapping =
				(TableMapping<SQLField, EBXField>) dataExchangeSpec.getApplicationMapping().getTableMappings().iterator().next();
				// Only the first table mapping is read; an empty mapping collection makes next()
				// throw NoSuchElementException before this check.
				if (tableMapping != null) {
					// The source table is cast to SQLTable, and its generated label becomes the
					// preselected table-or-view value.
					final SQLTable sqlTable = (SQLTable) tableMapping.getSourceTable();
					// for SQLTable, we generate a specific label.
					selectedSQLTable = SQLConnectionUtils.getInstance().generateSQLTableOrViewLabel(sqlTable);

					// A table without a filter entry yields null, and printSQLPredicateComponent
					// then shows an empty predicate.
					filter = tableFilters.get(sqlTable);

					// The mapping-class field is prefilled with the runtime class name of the
					// definition stored for this table mapping. A missing entry would fail on
					// getClass.
					final FieldMapperDefinition fieldMapperDefinition = configurationSpec.getFieldMapperDefinitions().get(tableMapping);

					selectedMappingClassName = fieldMapperDefinition.getClass().getName();
				}

				// The data source name is taken even when no table mapping was found.
				selectedSqlDataSource = configurationSpec.getSQLDataSourceName();
			}

			// The data sources are listed whenever a progress exists, whether or not its spec
			// could be read.
			final Set<DEXSQLDataSourceBean> allSQLDataSources = AdministrationItemUtils.getAllSQLDataSources(
				this.getServiceContext().getCurrentTable().getSchemaLocation());

			for (final DEXSQLDataSourceBean dataSourceBean : allSQLDataSources) {
				final DEXJNDIDataSourceInformation jndiDataSourceInformation =
				AdministrationItemUtils.getJNDIDataSourceInformation(dataSourceBean);
				// If a JNDI data source is set, we use the name of JNDI data source. Otherwise, we use the name of the
				// SQL database.
				sqlDataSources.add(jndiDataSourceInformation == null ? dataSourceBean.getDatabaseName() : jndiDataSourceInformation.getName());
			}

			// Tables and views are looked up only for a selected data source; otherwise that list
			// stays empty.
			if (!AddonStringUtils.isEmpty(selectedSqlDataSource)) {
				sqlTableOrViews = SQLConnectionUtils.getInstance()
						.getSQLTableOrViewFromSQLDataSourceName(
							this
							.getServiceContext()
							.getCurrentAdaptation()
							.getSchemaLocation(),
							selectedSqlDataSource);
			}
		}

		// The four fields are printed in every case, filled or blank.
		DEXUIHelper.getInstance().printSQLDataSourceComponent(writer, sqlDataSources, selectedSqlDataSource);
		DEXUIHelper.getInstance().printSQLTableOrViewComponent(writer, sqlTableOrViews, selectedSQLTable);
		this.printSQLPredicateComponent(writer, filter);
		DEXUIHelper.getInstance().printMappingJavaClassComponent(writer, selectedMappingClassName);

	}

	/**
	 * The sqlPredicate text area shows the filter's predicate, or an empty string when no filter
	 * was found.
	 */
	private void printSQLPredicateComponent(final UIServiceComponentWriter writer, final TableFilter tableFilter) {
		DEXUIHelper.getInstance().printTextAreaComponent(
			writer,
			DataExchangeInfoMessages.get_Ui_Label_Import_SqlPredicate(),
			DataExchangeInfoMessages.get_Ui_Label_Import_SqlPredicate_Tooltip(),
			false,
			"sqlPredicate", //$NON-NLS-1$
			tableFilter == null ? "" : tableFilter.getPredicate()); //$NON-NLS-1$
	}

}
