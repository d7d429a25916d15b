/*
 * Renders a drop-down of SQL tables or views from a map set by the caller, preceded by a select
 * label chosen by service type, and followed by a warning div with a fixed id. A reload JS
 * function, when given, runs after the selection changes.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Map;

public class SqlTableOrViewWidget extends UISimpleCustomWidget {

  public static final String SQL_TABLE_WARNING_DIV = "sql_table_warning_div";

  private String reloadSQLOptionJS;

  /**
   * Keys are the displayed labels and values are the option values; the map must be set before
   * write, because write calls isEmpty on it.
   */
  private Map<String, String> tables;

  private ServiceType serviceType;

  public SqlTableOrViewWidget(WidgetFactoryContext context) {
    super(context);
  }

  public final void setServiceType(ServiceType serviceType) {
    this.serviceType = serviceType;
  }

  public final void setReloadSQLOptionJS(String reloadSQLOptionJS) {
    this.reloadSQLOptionJS = reloadSQLOptionJS;
  }

  public Map<String, String> getTables() {
    return tables;
  }

  public void setTables(Map<String, String> tables) {
    this.tables = tables;
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {

    UIDropDownList tableList = writer.newDropDownList(Path.SELF);

    final Nomenclature<String> nomenclature = new Nomenclature<>();

    UserMessage selectLabel = null;
    // IMPORT selects the import label; any other value, including null, selects the export label.
    if (ServiceType.IMPORT == serviceType) {
      selectLabel = DintInfoMessages.get_Dint_Service_ImportSQL_SqlTable_Select_Label();
    } else {
      selectLabel = DintInfoMessages.get_Dint_Service_ExportSQL_SqlTable_Select_Label();
    }
    nomenclature.addItemValue(null, selectLabel.formatMessage(writer.getLocale()));

    if (!tables.isEmpty()) {
      // Entries are added in the map's own iteration order, each as value v with label k.
      tables.forEach((k, v) -> nomenclature.addItemValue(v, k));
    }
    tableList.setSpecificNomenclature(nomenclature);

    // Attached only when the function name is non-empty, and it is called with no arguments.
    if (!AddonStringUtils.isEmpty(reloadSQLOptionJS)) {
      tableList.setActionOnAfterValueChanged(JsFunctionCall.on(reloadSQLOptionJS));
    }
    writer.addWidget(tableList);

    // warning message
    writer.add("<div id='" + SQL_TABLE_WARNING_DIV + "'></div>");
  }
}
