/*
 * Renders the first step of the SQL export: a form with the import mode, SQL data source, table or
 * view, mapping Java class and a computed-values option. Any values already chosen are prefilled
 * from the export progress information. printBody builds the form spec with its footer buttons,
 * prints pending errors, then opens the form and a table row that finally blocks close even when a
 * step throws. Preselections come from the first table mapping and the SQL configuration spec. The
 * data source choices come from all SQL data sources of the current table's schema.
 */
package com.valbenia.addon.adix.dataexchange.ui.export.exportSQL;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceInformation;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ExportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.ui.DEXImportExportBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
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
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Configuration page for the SQL export; progressInfo, the import-mode combo and the cancel button
 * are inherited from the generic import/export base.
 */
public final class ExportSQLConfigurationUI extends DEXImportExportBaseUI<ExportSQLContextState>
{
	public ExportSQLConfigurationUI(
		ExportSQLContextState contextParam)
	{
		super(contextParam);
	}

	@Override
	protected ProgressType getProgressType()
	{
		return ProgressType.EXPORT_SQL;
	}

	@Override
	public void printBody(
		HttpServletRequest request)
		throws DataExchangeException
	{
		final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
		// Create ui form spec
		final UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);
		// Print footer component
		this.printFormFooterComponent(formSpec);
		// Print error message
		DEXUIHelper.getInstance().printErrorMessages(this.progressInfo, this.getServiceContext());
		try
		{
			// Block form opening
			writer.startForm(formSpec);
			// Print title
			CommonMappingUIHelper.INSTANCE.printTitle(writer,
				DataExchangeInfoMessages.get_Ui_Title_Configuration(), "margin-top:0px;margin-bottom: 0px;", true);
			// Block style
			writer.add("<div>");
			// The two divs opened here are closed by the two writer.add calls in the outer
			// finally, so they stay balanced on failure.
			writer.add("<div id='block_content'>");
			// Print JS next screen
			this.printJSNextScreen(writer);
			try
			{
				// The defaults are empty lists and empty strings, which means no preselection; the
				// combos print with these values when no progress information or spec exists.
				List<String> sqlDataSources = new ArrayList<String>();
				List<String> sqlTableOrViews = new ArrayList<String>();
				String selectedSQLTable = "";
				String selectedSqlDataSource = "";
				String selectedMappingClassName = "";
				// Start the current line
				writer.startTableFormRow();
				// Export mode combo
				this.printImportModeComponent(writer);
				// When there is no progress information, this whole block is skipped: the data
				// source list is not loaded either, and every combo is printed empty.
				final ExportProgressInformation exportProgressInformation = (ExportProgressInformation) this.progressInfo;
				if (exportProgressInformation != null)
				{
					final DataExchangeSpec dataExchangeSpec = exportProgressInformation.getDataExchangeSpec();
					if (dataExchangeSpec != null && dataExchangeSpec.getConfigurationSpec() != null
						&& dataExchangeSpec.getApplicationMapping() != null)
					{
						final SQLExportConfigurationSpec configurationSpec = (SQLExportConfigurationSpec) dataExchangeSpec
							.getConfigurationSpec();
						// Only the first table mapping prefills the form, and the mapping list
						// must hold at least one entry here.
						final TableMapping<EBXField, SQLField> tableMapping = (TableMapping<EBXField, SQLField>) dataExchangeSpec.getApplicationMapping()
							.getTableMappings().iterator().next();
						if (tableMapping != null)
						{
							final FieldMapperDefinition fieldMapperDefinition = configurationSpec
								.getFieldMapperDefinitions().get(tableMapping);
							// The preselected mapping Java class is the runtime class of the field
							// mapper that the spec registers for that table mapping.
							selectedMappingClassName = fieldMapperDefinition.getClass().getName();
							final SQLTable sqlTable = (SQLTable) tableMapping.getTargetTable();
							// The label comes from SQLConnectionUtils so that it matches the
							// entries of the table/view list printed below.
							selectedSQLTable = SQLConnectionUtils.getInstance().generateSQLTableOrViewLabel(sqlTable);
						}
						// The data source name is read even when no table mapping exists, so the
						// table list can still be loaded for it.
						selectedSqlDataSource = configurationSpec.getSQLDataSourceName();
					}
					final Set<DEXSQLDataSourceBean> allSQLDataSources = AdministrationItemUtils
						.getAllSQLDataSources(this.getServiceContext().getCurrentTable().getSchemaLocation());
					// Each source is listed by its JNDI name when JNDI information exists,
					// otherwise by its database name.
					for (final DEXSQLDataSourceBean dataSourceBean : allSQLDataSources)
					{
						final DEXJNDIDataSourceInformation jndiDataSourceInformation = AdministrationItemUtils
							.getJNDIDataSourceInformation(dataSourceBean);
						if (jndiDataSourceInformation == null)
						{
							sqlDataSources.add(dataSourceBean.getDatabaseName());
						}
						else
						{
							sqlDataSources.add(jndiDataSourceInformation.getName());
						}
					}
					// Tables and views are fetched only once a data source is selected; otherwise
					// the list stays empty.
					if (!AddonStringUtils.isEmpty(selectedSqlDataSource))
					{
						sqlTableOrViews = SQLConnectionUtils.getInstance().getSQLTableOrViewFromSQLDataSourceName(
							this.getServiceContext().getCurrentAdaptation().getSchemaLocation(), selectedSqlDataSource);
					}
				}
				// A DataExchangeException while printing the components is logged and shown as a
				// service message instead of propagating, so the page still renders.
				try
				{
					DEXUIHelper.getInstance().printSQLDataSourceComponent(writer, sqlDataSources, selectedSqlDataSource);
					DEXUIHelper.getInstance().printSQLTableOrViewComponent(writer, sqlTableOrViews, selectedSQLTable);
					DEXUIHelper.getInstance().printMappingJavaClassComponent(writer, selectedMappingClassName);
					DEXUIHelper.getInstance().printComputedValuesOption(writer,
						DataExchangeInfoMessages.get_Ui_Label_Export_Options_ComputedValuesTooltip(),
						this.isComputedValuesIncluded());
				}
				catch (final DataExchangeException ex)
				{
					AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
					this.getServiceContext().addMessage(ex.getUserMessage());
				}
			}
			finally
			{
				// This pairs with startTableFormRow, so the row closes even if loading data
				// sources or tables throws.
				writer.endTableFormRow();
			}
		}
		finally
		{
			// Close block form
			writer.add("</div>");
			writer.add("</div>");
			writer.endForm();
		}
	}

	/**
	 * The forward button is the default, has id nextAction and runs ebx_addon_DEX_doNext(); the
	 * back slot holds the inherited cancel button.
	 */
	private void printFormFooterComponent(
		UIFormSpec formSpec)
	{
		final UIButtonSpecJSAction mappingButton = new UIButtonSpecJSAction(
			DataExchangeInfoMessages.get_Ui_Button_Mapping(), "ebx_addon_DEX_doNext()");
		mappingButton.setDefaultButton(true);
		mappingButton.setId("nextAction");
		mappingButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Mapping());
		formSpec.addActionForwardInBottomBar(mappingButton, true);
		formSpec.addActionBackInBottomBar(this.printCancelButton());
	}

	/**
	 * The next-screen script is printed with the EXPORT_SQL_MAPPING_WAIT action.
	 */
	private void printJSNextScreen(
		UIServiceComponentWriter writer)
	{
		JavascriptUIHelper.getInstance().printJSNextScreenForImportExportSQL(this.getServiceContext(), writer,
			DEXPageAction.EXPORT_SQL_MAPPING_WAIT);
	}

	/**
	 * This returns UPDATE_AND_INSERT when no configuration spec exists yet, otherwise the SQL
	 * import mode stored in the SQL export spec.
	 */
	@Override
	protected ImportMode getImportMode()
	{
		if (this.progressInfo.getDataExchangeSpec().getConfigurationSpec() == null)
		{
			return ImportMode.UPDATE_AND_INSERT;
		}
		else
		{
			return ((SQLExportConfigurationSpec) this.progressInfo.getDataExchangeSpec().getConfigurationSpec())
				.getSQLImportMode();
		}
	}

	/**
	 * The default is true: a null progress info, spec or configuration spec all mean computed
	 * values are included, and only a stored spec can turn the option off.
	 */
	private boolean isComputedValuesIncluded()
	{
		if (this.progressInfo != null && this.progressInfo.getDataExchangeSpec() != null
			&& this.progressInfo.getDataExchangeSpec().getConfigurationSpec() != null)
		{
			return ((SQLExportConfigurationSpec) this.progressInfo.getDataExchangeSpec().getConfigurationSpec())
				.isComputedValueIncluded();
		}
		return true;
	}
}
