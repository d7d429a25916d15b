/*
 * Renders a drop-down of the SQL data sources read from the reference configuration. Only sources
 * whose EBX data model equals the given schema location are kept, sorted by name ignoring case.
 * The widget also writes client-side state for the companion SQL table widget: its name, an
 * encoded request parameter, an AJAX URL, a hidden loading image, a warning div and a
 * removeOptions function that resets that list. setSchemaLocation and setServiceType must be
 * called before write, since write dereferences both.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.util.JsQueryParameterBuilder;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SqlDataSourceWidget extends UISimpleCustomWidget {

  private SchemaLocation schemaLocation;

  /**
   * Client function run when a data source is picked; it receives "this", the drop-down element
   * itself.
   */
  private static final String GET_SQL_DATASOURCE_USE_AJAX_JS =
      "dint_callajaxcomponent_sql_datasource";

  private boolean loadTableView;

  private ServiceType serviceType;

  /**
   * Fixed warning div id, not derived from the widget name, so client scripts can refer to it
   * directly.
   */
  public static final String SQL_DATASOURCE_WARNING_DIV = "sql_datasource_warning_div";

  /**
   * Filled with the widget's generated name during write; it stays null until write has run.
   */
  private String dropDownDatasourceId;

  public SqlDataSourceWidget(WidgetFactoryContext context) {
    super(context);
  }

  public final void setLoadTableView(boolean loadTableView) {
    this.loadTableView = loadTableView;
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    AdaptationTable table =
        ReferenceConfigurationReader.getInstance().getSQLDataSourceAdaptationTable();
    final List<Adaptation> adaptations =
        DataAccessUtils.getInstance().getAdaptations(table, null);

    UIDropDownList downList = writer.newDropDownList(Path.SELF);
    final JsFunctionCall jsFunctionCall =
        JsFunctionCall.on(GET_SQL_DATASOURCE_USE_AJAX_JS, "this");
    dropDownDatasourceId = writer.getWidgetName(Path.SELF);
    downList.setActionOnAfterValueChanged(jsFunctionCall);

    final Nomenclature<String> nomenclature = new Nomenclature<>();
    // A null-valued first option carries the localized "select" label.
    nomenclature.addItemValue(
        null,
        DintInfoMessages.get_Dint_Service_ExportSQL_SqlDataSource_Select_Label()
            .formatMessage(writer.getLocale()));

    // Keyed by data source code; a repeated code overwrites the earlier name but keeps its first
    // position.
    Map<String, String> dataSources = new LinkedHashMap<>();

    for (final Adaptation adaptation : adaptations) {
      final String code =
          (String) adaptation.get(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Code);

      final String name =
          (String) adaptation.get(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Name);

      String ebxDataModel =
          (String) adaptation.get(
              DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._EbxDataModel);

      // An unset data model on a record simply fails the comparison, and that record is skipped.
      if (schemaLocation.format().equals(ebxDataModel)) {
        dataSources.put(code, name);
      }
    }

    sortDataSource(dataSources, nomenclature, downList);

    writer.addWidget(downList);
    writeJS(writer, context);
  }

  private void sortDataSource(
      Map<String, String> dataSources,
      Nomenclature<String> nomenclature,
      UIDropDownList downList) {
    // Entries are sorted by name ignoring case, for example "beta" and "Alpha" become Alpha then
    // beta. They are collected into a LinkedHashMap to keep that order, and the merge function is
    // never used because the codes are already unique. Names are HTML-escaped before being added.
    // When no data source matches, the loop body never runs and setSpecificNomenclature is not
    // called.
    dataSources
        .entrySet()
        .stream()
        .sorted(
            (dataSource1, dataSource2) ->
                dataSource1.getValue().compareToIgnoreCase(dataSource2.getValue()))
        .collect(
            Collectors.toMap(
                Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new))
        .forEach(
            (code, name) -> {
              nomenclature.addItemValue(code, AddonStringUtils.formatToSafeHtml(name));
              downList.setSpecificNomenclature(nomenclature);
            });
  }

  private void writeJS(WidgetWriter writer, WidgetDisplayContext context) {
    // Generated name of the SQL_TABLE sibling under the same parent; it is used both as a JS
    // variable and as the DOM id of that drop-down.
    final String sqlTableName =
        writer.getWidgetName(Path.PARENT.add(UserServiceConstant.SQL_TABLE));
    final String loadingImgSrc =
        writer.getURLForResource("ebx-addon-dint", ResourceType.IMAGE, "loading.gif", writer.getLocale());

    // set sql table js variable name
    writer.addJS("var sqlTable = '" + sqlTableName + "';");

    final JsQueryParameterBuilder builder = new JsQueryParameterBuilder();
    // The table widget name is Base64-encoded from its default-charset bytes, and any single
    // quotes are then escaped before it is put in the JS parameter object.
    builder.addParam(
        "sqlTable",
        AddonStringUtils.escapeSingleQuote(
            Base64.getEncoder().encodeToString(sqlTableName.getBytes())));
    builder.addParam("loadTableView", String.valueOf(loadTableView));
    builder.addParam("serviceType", serviceType.toString());
    // requestParameter bundles the table name, the loadTableView flag and the service type for the
    // AJAX call.
    writer.addJS("var requestParameter = " + builder.build() + "; ");

    final String ajaxURL =
        writer.getURLForAjaxComponent("SQLTable_AjaxProcedure");

    writer.addJS("var ajaxURL = '" + ajaxURL + "'; ");
    // Builds a hidden 20px loading image with id dintIconLoading and appends it to the parent of
    // the SQL table element, for the client script to show while loading.
    writer.addJS("var imgLoading = document.createElement('img');");
    writer.addJS("imgLoading.setAttribute('src', '" + loadingImgSrc + "');");
    writer.addJS("imgLoading.setAttribute('id', 'dintIconLoading');");
    writer.addJS(
        "imgLoading.setAttribute('style', 'height: 20px; padding: 4px; float: right; display: none');");
    writer.addJS(
        "document.getElementById('" + sqlTableName + "').parentElement.appendChild(imgLoading);");

    // warning
    writer.add("<div id='" + SQL_DATASOURCE_WARNING_DIV + "'></div>");

    // write js sql table empty
    this.writeJSSQLTableEmpty(writer, sqlTableName);

    // reference file from resources folder
    UIResourceUtil.addJS(writer, "userservice/widget/sql-datasource.js");
  }

  public void setSchemaLocation(SchemaLocation schemaLocation) {
    this.schemaLocation = schemaLocation;
  }

  public void setServiceType(ServiceType serviceType) {
    this.serviceType = serviceType;
  }

  /**
   * Writes the JS function removeOptions, which resets the SQL table drop-down to its single
   * select option.
   */
  private void writeJSSQLTableEmpty(final WidgetWriter writer, String sqlTable) {
    // The emitted function removes every option of the SQL table drop-down, then appends one
    // empty-valued option. Its label comes from the import message when the service type is
    // IMPORT, and from the export message otherwise, including when it is null.
    writer.addJS("function removeOptions() {");
    writer.addJS("var options = document.querySelectorAll('#" + sqlTable + " option');");
    writer.addJS("for (var i = 0; i < options.length; i += 1) {");
    writer.addJS("options[i].parentNode.removeChild(options[i]);");
    writer.addJS("}");
    writer.addJS("var opt = document.createElement(\"option\");");
    writer.addJS("opt.value = '';");
    if (ServiceType.IMPORT.equals(serviceType)) {
      writer.addJS(
          "opt.innerHTML = \""
              + DintInfoMessages.get_Dint_Service_ImportSQL_SqlTable_Select_Label()
                  .formatMessage(writer.getLocale())
              + "\";");
    } else {
      writer.addJS(
          "opt.innerHTML = \""
              + DintInfoMessages.get_Dint_Service_ExportSQL_SqlTable_Select_Label()
                  .formatMessage(writer.getLocale())
              + "\";");
    }
    writer.addJS(
        "document.getElementById(\"" + sqlTable + "\").appendChild(opt);");
    writer.addJS("}");
  }

  /**
   * Returns the name recorded by the most recent write, or null if write has not run.
   */
  public String getDropDownDatasourceId() {
    return dropDownDatasourceId;
  }
}
