/*
 * Renders an expandable form block for an export setting with two rows: a select of table paths
 * taken from the data model of the linked application interface, and an export-view component
 * built for the selected table. The browser scripts it emits replace the export-view component
 * when the select changes: the per-widget load function reads the chosen table and calls a shared
 * function that sends an AJAX request, and the handler swaps in the returned HTML. On submit,
 * validate reads both request parameters back into a new ExportViewBean, which write later
 * inspects to choose what to render.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.core.customviews.EBXTableViewsBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ExportViewWidget extends UISimpleCustomWidget {

    /**
     * Self-relative last steps of the configuration paths; validate resolves them to widget names
     * to read the submitted table and view.
     */
    private static final Path EXPORT_TABLE_PATH                 = Path.SELF.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews_ExportTable).getLastStep().toSelfPath();
    private static final Path EXPORT_VIEW_PATH                  = Path.SELF.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews_ExportView).getLastStep().toSelfPath();

    /**
     * Parent-relative, so it reads a sibling field of the record that holds this widget's value;
     * getEBXApplicationByTypeRootPath resolves it.
     */
    private static final Path FK_APPLICATION_INTERFACE_PATH = Path.PARENT.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
    /**
     * Prefixed by the writer in write to produce the id and name used for the export-view element
     * and handed to the onchange script.
     */
    private static final Path PREFIXED_EXPORT_VIEW          = Path.SELF.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews_ExportView       .getSubPath(2, 3));
    private static final Path PREFIXED_EXPORT_TABLE         = Path.SELF.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews_ExportTable      .getSubPath(2, 3));
	/**
	 * Sibling flag read by executeOnSingleTable; its value is baked into the rendered scripts.
	 */
	private static final Path SCHEMA_INSTANCE               = Path.PARENT.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SchemaInstance);

    public ExportViewWidget(WidgetFactoryContext context) {
        super(context);

    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext context) {
        // Returning before the try means neither the block is started nor the outer finally runs,
        // so no unmatched endExpandCollapseBlock is written.
        if (context.isDisplayedInTable()) {
            return;
        }
        // Any Throwable is logged rather than rethrown so the surrounding form still renders; the
        // outer finally always closes the expand block opened on the next line.
        try {
            writer.startExpandCollapseBlock(UserMessage.createInfo(""), false);
            writer.startBorder(false);
            writer.startTableFormRow();
			// Empty when no application interface is set or none resolves; then the data model
			// node is null and the table select holds only the placeholder.
			String ebxApplicationByTypeRootPath = getEBXApplicationByTypeRootPath(context.getValueContext());

            // Passed into the onchange script so the AJAX handler can find this element by id and
            // replace its parent's contents.
            String exportViewWidgetName = writer.getWidgetName(writer.getPrefixedPath(PREFIXED_EXPORT_VIEW));
			ValueContext valueContext = context.getValueContext();
            Object exportViewValue = valueContext.getValue();
			SchemaNode dataModelNode = getDataModelSchemaNode(ebxApplicationByTypeRootPath, valueContext.getAdaptationInstance());
			// The inner finally closes the row and border and still emits the scripts when a row
			// throws, keeping markup balanced before the outer catch logs.
			try {
				boolean exportSingleTable = executeOnSingleTable(valueContext);
				printExportTablePath(writer, ebxApplicationByTypeRootPath, exportViewWidgetName, exportViewValue, dataModelNode,
						exportSingleTable);
				printExportViewComponent(writer, context, exportViewValue, dataModelNode, exportViewWidgetName, exportSingleTable);
			} finally {
				writer.endTableFormRow();
				writer.endBorder();
				UIHelper.printJSEncodingURLFunction(writer);
				// The call and handler scripts are emitted after the markup because the select's
				// onchange only runs them later, in the browser.
				printJSCallAjaxComponent(writer);
				printJSAjaxHandler(writer);
			}
        } catch (Throwable ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
        }
        finally {
            writer.endExpandCollapseBlock();
        }
    }

	/**
	 * Writes the table row: a "-1" placeholder option first, then one option per data model table
	 * path, marking the one equal to the stored table as selected.
	 */
	private void printExportTablePath(WidgetWriter writer, String ebxApplicationByTypeRootPath, String exportViewWidgetName,
			Object exportViewValue, SchemaNode dataModelNode, boolean exportSingleTable) {
		UIFormLabelSpec.DocumentationPane tooltipExportTable = new UIFormLabelSpec.DocumentationPane(
                DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_ExportTablePath());
        tooltipExportTable.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_ExportTablePathTooltip());
        writer.startFormRow(new UIFormLabelSpec(tooltipExportTable,
        		DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_ExportTablePath()));
        String exportTablePath = writer.getWidgetName(writer.getPrefixedPath(PREFIXED_EXPORT_TABLE));

        try {
            // The onchange target carries the widget name as suffix and receives the export-view
            // element name, the select itself, the root path and the single-table flag as literals
            // fixed at render time.
            writer.add("<select ")
                    .addSafeAttribute("id", exportTablePath)
                    .addSafeAttribute("name", exportTablePath)
                    .addSafeAttribute("onchange", "ebx_addon_DEX_loadExportView" + writer.getWidgetName() + "('"
                    + exportViewWidgetName + "',this,'" + ebxApplicationByTypeRootPath + "',"+exportSingleTable+");")
                    .add(" >");

            // The placeholder value "-1" is submitted like any other option, so validate stores
            // "-1" as the export table when nothing is chosen.
            writer.add("<option value='").add("-1").add("' ")
                    .add(" >")
                    .add(DataExchangeInfoMessages.get_Ui_Label_ReferenceFieldWidget().formatMessage(writer.getLocale()))
                    .add("</option>");


			// Empty when dataModelNode is null, leaving only the placeholder.
			Set<String> tablePaths = getTablePaths(dataModelNode);
			// Returns "" when nothing is stored, so only a table path equal to "" could be
			// preselected.
			String selectedTablePath = getSelectedExportTablePath(exportViewValue);
			for (String tablePath : tablePaths) {
                writer.add("<option")
                        .addSafeAttribute("value", tablePath);
                if (tablePath.equals(selectedTablePath)) {
                    writer.add("selected");
                }
                writer.add(" >");
                writer.addSafeInnerHTML(tablePath).add("</option>");
            }

            writer.add("</select>");

        } finally {
            // The row is closed and the load function emitted even if writing options fails, so
            // the onchange target always exists.
            writer.endFormRow();
            printJSLoadExportView(writer);
        }
    }

	/**
	 * Chooses the view list: a non-bean value, a bean with an empty table or a missing data model
	 * each give an empty list; only a bean with a table and a data model gets the table's sorted
	 * custom views. The stored view is passed along in every case except the non-bean one, which
	 * passes "".
	 */
	private void printExportViewComponent(WidgetWriter writer, WidgetDisplayContext context, Object exportViewValue,
			SchemaNode dataModelNode, String exportViewWidgetName, boolean exportSingleTable) throws DataExchangeException {
		UIFormLabelSpec.DocumentationPane tooltipExportTable = new UIFormLabelSpec.DocumentationPane(
                DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_ExportView());
        tooltipExportTable.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_ExportViewTooltip());
        writer.startFormRow(new UIFormLabelSpec(tooltipExportTable,
        		DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_ExportView()));
        try {

			// Repository locales are handed to the component builder alongside the user's locale.
			List<Locale> schemaLocales = context.getValueContext().getHome().getRepository().getLocales();

			if (!ExportViewBean.class.isInstance(exportViewValue)) {
				String exportViewComponent = DEXUIHelper.getInstance().getExportViewComponent(exportViewWidgetName, Collections.emptyList(),
						"", writer.getLocale(), schemaLocales, exportSingleTable);
				writer.add(exportViewComponent);
				return;
			}


			ExportViewBean bean = (ExportViewBean) exportViewValue;
			if (AddonStringUtils.isEmpty(bean.getExportTable())) {
				String exportViewComponent = DEXUIHelper.getInstance().getExportViewComponent(exportViewWidgetName, Collections.emptyList(),
						bean.getExportView(), writer.getLocale(), schemaLocales, exportSingleTable);
				writer.add(exportViewComponent);
				return;
			}


			if (dataModelNode == null) {
				String exportViewComponent = DEXUIHelper.getInstance().getExportViewComponent(exportViewWidgetName, Collections.emptyList(),
						bean.getExportView(), writer.getLocale(), schemaLocales, exportSingleTable);
				writer.add(exportViewComponent);
				return;
			}


			// Views are looked up by the data model's schema location and the stored table path,
			// so a stale table path yields whatever the lookup returns for it.
			Set<EBXTableViewsBean> ebxTableViewsBeans = EBXCustomViewsUtils.INSTANCE.getAllSortedCustomerViewsOfTable(context.getValueContext().getHome().getRepository(),
					dataModelNode.getSchemaLocation(), bean.getExportTable(), true, writer.getLocale());

			String exportViewComponent = DEXUIHelper.getInstance().getExportViewComponent(exportViewWidgetName, ebxTableViewsBeans, bean.getExportView(), writer.getLocale(), schemaLocales,
					exportSingleTable);

			writer.add(exportViewComponent);
        } finally {
            writer.endFormRow();
        }
	}


    /**
     * Emits a function whose name ends with the widget name, so two widgets on one page get
     * distinct functions; it reads the selected option value and forwards everything to the shared
     * call function.
     */
    private void printJSLoadExportView(WidgetWriter widgetWriter) {
        widgetWriter.addJS("function ");
        widgetWriter.addJS("ebx_addon_DEX_loadExportView" + widgetWriter.getWidgetName());
		widgetWriter.addJS(
				"(exportViewElementId,exportTablePathElement,ebxApplicationByTypeRootPathValue,exportSingleTableValue)");
        widgetWriter.addJS("{");

		widgetWriter.addJS("var exportTablePathValue=exportTablePathElement.options[exportTablePathElement.selectedIndex].value;");


		widgetWriter.addJS("ebx_addon_DEX_callAjaxComponent");
		widgetWriter.addJS("(exportViewElementId,exportTablePathValue,ebxApplicationByTypeRootPathValue,exportSingleTableValue);");
        widgetWriter.addJS("}");

    }

	/**
	 * Emits one global function with a fixed name; every widget instance writes the same
	 * definition, and in the browser a later one replaces an earlier one. Each value is encoded
	 * before it goes into the query string.
	 */
	private void printJSCallAjaxComponent(WidgetWriter writer) {
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_callAjaxComponent");
		writer.addJS(
				"(exportViewElementId, exportTablePathValue, ebxApplicationByTypeRootPathValue,exportOnSingleTableValue)");
		writer.addJS("{");
		writer.addJS("var ajaxHandler = new ");
		writer.addJS("ebx_addon_DEX_loadExportViewAjaxHandler");
		writer.addJS("(exportViewElementId);");
		writer.addJS("var encodedAction = ").addJS("ebx_addon_DEX_encodeQueryParam").addJS("('")
				.addJS("ApplicationInterfaceConfiguration_ExportViews").addJS("');");
		writer.addJS("var encodedEBXApplicationByTypeRootPathValue = ").addJS("ebx_addon_DEX_encodeQueryParam")
				.addJS("(ebxApplicationByTypeRootPathValue);");
		writer.addJS("var encodedExportTablePathValue = ").addJS("ebx_addon_DEX_encodeQueryParam")
				.addJS("(exportTablePathValue);");
		writer.addJS("var encodedExportViewElementId = ").addJS("ebx_addon_DEX_encodeQueryParam")
				.addJS("(exportViewElementId);");
		writer.addJS("var encodedExportOnSingleTable = ").addJS("ebx_addon_DEX_encodeQueryParam")
				.addJS("(exportOnSingleTableValue);");
		// Builds the query string, e.g.
		// '&DEXAjaxAction=<action>&dexConfigEBXApplicationByTypeRootPath=<root>&dexConfigExportTablePath=<table>&dexConfigExportViewElementId=<id>&dexConfigExportOnSingleTable=<flag>';
		// these names are what the procedure named below receives.
		writer.addJS("var requestParameter = '&").addJS("DEXAjaxAction").addJS("='+encodedAction+'&")
				.addJS("dexConfigEBXApplicationByTypeRootPath").addJS("=' + encodedEBXApplicationByTypeRootPathValue + '&")
				.addJS("dexConfigExportTablePath").addJS("=' + encodedExportTablePathValue+'&")
				.addJS("dexConfigExportViewElementId").addJS("=' + encodedExportViewElementId+'&")
				.addJS("dexConfigExportOnSingleTable").addJS("=' + encodedExportOnSingleTable;");
		// The request string is appended directly to this URL, so it begins with '&'.
		String ajaxURL = writer.getURLForAjaxComponent("DataExchangeConfiguration_AjaxProcedure");
		writer.addJS("ajaxHandler.sendRequest(\"" + ajaxURL + "\" + requestParameter);");

		writer.addJS("};");
	}

	/**
	 * The handler constructor finds the export-view element by id; on success it parses the JSON
	 * response, removes every child of the element's parent and sets the parent's innerHTML to
	 * result.content. The failure callback does nothing.
	 */
	private void printJSAjaxHandler(WidgetWriter writer) {
		writer.addJS("ebx_addon_DEX_loadExportViewAjaxHandler = function (cboExportViewId)");
		writer.addJS("{");
		writer.addJS("var cboExportView=document.getElementById(cboExportViewId);");
		// The parent is kept because the success callback removes the element itself along with
		// its siblings.
		writer.addJS("this.parent = cboExportView.parentNode;");
		writer.addJS("this.handleAjaxResponseSuccess = function(responseContent){");
		writer.addJS("const result = JSON.parse(responseContent);");
		writer.addJS("const resultContent = result.content;");
		writer.addJS("while (this.parent.firstChild) {");
		writer.addJS("this.parent.removeChild(this.parent.firstChild);");
		writer.addJS("}");
		writer.addJS("this.parent.innerHTML = resultContent;");
		writer.addJS("};");
		writer.addJS("this.handleAjaxResponseFailed = function(responseContent){");
		writer.addJS("};");
		writer.addJS("};");
		// The prototype supplies sendRequest, which the call function invokes on each new handler.
		writer.addJS("ebx_addon_DEX_loadExportViewAjaxHandler.prototype = new EBX_AJAXResponseHandler();");
	}

    /**
     * Returns "" when the foreign key is null or empty or no application bean is found for it;
     * otherwise returns that bean's root path.
     */
    private String getEBXApplicationByTypeRootPath(ValueContext valueContext) {
        Object fkApplicationInterfaceValue = valueContext.getValue(FK_APPLICATION_INTERFACE_PATH);
        if (fkApplicationInterfaceValue == null || AddonStringUtils.isEmpty(fkApplicationInterfaceValue.toString())) {
            return "";
        }
		DEXApplicationByTypeBean ebxApplicationByTypeBean = CommonUtils.getInstance()
				.getEBXApplicationByType(fkApplicationInterfaceValue.toString());
        if (ebxApplicationByTypeBean == null) {
            return "";
        }
        return ebxApplicationByTypeBean.getRootPath();
    }

    /**
     * Returns null for an empty root path; callers treat null as "no data model", giving no tables
     * and no views.
     */
    private SchemaNode getDataModelSchemaNode(String ebxApplicationByTypeRootPath, Adaptation dexDataset) {

        if (AddonStringUtils.isEmpty(ebxApplicationByTypeRootPath)) {
            return null;
        }
		return AdministrationItemUtils.getDataModelSchemaNodeBasedOnApplicationByType(dexDataset,
				ebxApplicationByTypeRootPath);
    }

    /**
     * Both parameters are optional and may be absent; they are wrapped in a new bean and set as
     * the field's value, so after a submit write always sees an ExportViewBean.
     */
    @Override
    public void validate(WidgetValidationContext aValidationContext) {

        ValueContextForInputValidation inputValidation = aValidationContext.getValueContext();

        String exportViewWidgetName = aValidationContext.getWidgetName(EXPORT_VIEW_PATH);
        String exportViewValue = aValidationContext.getOptionalRequestParameterValue(exportViewWidgetName);

        String exportTableWidgetName = aValidationContext.getWidgetName(EXPORT_TABLE_PATH);
        String exportTableValue = aValidationContext.getOptionalRequestParameterValue(exportTableWidgetName);

        ExportViewBean bean = new ExportViewBean();
        bean.setExportTable(exportTableValue);
        bean.setExportView(exportViewValue);

        inputValidation.setNewValue(bean);

    }

    /**
     * The LinkedHashSet keeps the order in which getEBXTablePaths fills the list and drops
     * repeated paths.
     */
    private Set<String> getTablePaths(SchemaNode dataModelNode) {
         Set<String> tablePathsSorted = new LinkedHashSet<String>();
        // A null node gives an empty set, so the select shows only the placeholder.
        if (dataModelNode == null) {
            return Collections.emptySet();
        }

        List<String> tmpTables = new ArrayList<String>();
		AdministrationItemUtils.getEBXTablePaths(dataModelNode, tmpTables);
        tablePathsSorted.addAll(tmpTables);

        return tablePathsSorted;
    }

    /**
     * Null gives ""; a bean gives its table or "" when empty; any other value is used as a table
     * path through toString.
     */
    private String getSelectedExportTablePath(Object exportViewValue) {
        if (exportViewValue == null) {
            return "";
        }

        if (ExportViewBean.class.isInstance(exportViewValue)) {
            String exportTable = ((ExportViewBean)exportViewValue).getExportTable();
            return AddonStringUtils.isEmpty(exportTable)?"":exportTable;
        }

        return exportViewValue.toString();
    }


	// The export works on a single table when the configuration is not set to a schema instance.
	private boolean executeOnSingleTable(ValueContext valueContext) {
		// A null or non-Boolean value also gives false; true gives false and false gives true.
		Object schemaInstance = valueContext.getValue(SCHEMA_INSTANCE);
		if (schemaInstance == null || !Boolean.class.isInstance(schemaInstance)) {
			return false;
		}

		return !((Boolean) schemaInstance);
	}



}
