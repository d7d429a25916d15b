/*
 * Handles an Ajax request by sending JavaScript that refills an HTML select element, whose id
 * arrives Base64-encoded in sqlTable. With no code it leaves just a placeholder option. With a
 * code it resolves a database connection through ReferenceConfigurationReader, reads the tables
 * (and views when loadTableView is true) through SQLDatabaseUtil, and adds one option per entry.
 * serviceType picks the import or export wording for the placeholder. Failures are reported as
 * user messages and logged.
 */
package com.valbenia.addon.dint.schema.config.ajaxcomponent;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.sql.SQLDatabaseUtil;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class SQLTableAjaxComponent extends UIAjaxComponent {
  public void doAjaxResponse(UIAjaxContext aContext) {

    String code = aContext.getOptionalRequestParameterValue("code");

    String sqlTable = aContext.getOptionalRequestParameterValue("sqlTable");
    // The id is decoded and then escaped, because it is placed inside quoted JavaScript strings
    // and a CSS selector.
    sqlTable = escapeJs(new String(Base64.getDecoder().decode(sqlTable)));


    String serviceType = aContext.getOptionalRequestParameterValue("serviceType");

    // An empty code means no data source is chosen, so the list is reset to the placeholder alone.
    if (AddonStringUtils.isEmpty(code)) {
      this.writeSQLTableEmpty(aContext, sqlTable, ServiceType.valueOf(serviceType));
    } else {
      final Optional<DatabaseDatamodelConnection> optional =
          ReferenceConfigurationReader.getInstance().getTableSQLDataSourceByCode(code);
      // With no connection for the code, only an error message is added and no script is sent, so
      // the select keeps its current options.
      if (!optional.isPresent()) {
        aContext.addUserMessage(
            DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection());
        return;
      }
      try {
        Map<String, String> tables = new HashMap<>();
        // Boolean.parseBoolean gives true only for "true" in any letter case; an absent or other
        // value lists tables only.
        boolean loadTableView = Boolean
            .parseBoolean(aContext.getOptionalRequestParameterValue("loadTableView"));
        if (loadTableView) {
          tables = SQLDatabaseUtil.getTableAndViewBySchema(optional.get());
        } else {
          tables = SQLDatabaseUtil.getTableBySchema(optional.get());
        }

        // An empty result is treated as an error whose message names the connection.
        if (tables.isEmpty())
          throw new DataIntegrationException(
              DintErrorMessages.get_Dint_Service_Sql_Datasource_IsNotExit(optional.get().getName()));

        this.writeSQLTable(aContext, sqlTable, tables, ServiceType.valueOf(serviceType));
      } catch (DataIntegrationException ex) {
        // The exception's message is made safe for HTML in the request locale before it is shown,
        // and its raw message is logged.
        aContext.addUserMessage(UserMessage
            .createError(AddonStringUtils.formatToSafeHtml(ex.getUserMessage().formatMessage(aContext.getLocale()))));
        DintLogger.getLoggingCategory().error(ex.getMessage());
      }
    }

  }

  // Escapes a value so it can be placed inside a quoted JavaScript string literal.
  private static String escapeJs(String value) {
    if (value == null) {
      return null;
    }
    // Backslashes must be replaced first, or those added by the later replacements would be
    // doubled again. For example, it's becomes it\'s, and "<" becomes \x3C so a name containing
    // </script> cannot end an enclosing script block.
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
        .replace("\r", "\\r").replace("\n", "\\n").replace("<", "\\x3C");
  }

  private void writeSQLTableEmpty(UIAjaxContext aContext, String sqlTable,
      ServiceType serviceType) {
    // The call comes before the function text, which works because JavaScript hoists function
    // declarations.
    aContext.addJS("removeOptions();");
    aContext.addJS("function removeOptions() {");
    aContext.addJS("var options = document.querySelectorAll('#" + sqlTable + " option');");
    aContext.addJS("for (var i = 0; i < options.length; i += 1) {");
    aContext.addJS("options[i].parentNode.removeChild(options[i]);");
    aContext.addJS("}");

    aContext.addJS("var opt = document.createElement(\"option\");");
    aContext.addJS("opt.value = '';");
    // IMPORT gets the import placeholder label; any other service type gets the export one.
    if (ServiceType.IMPORT.equals(serviceType)) {
      aContext.addJS("opt.innerHTML = \""
          + DintInfoMessages.get_Dint_Service_ImportSQL_SqlTable_Select_Label()
              .formatMessage(aContext.getLocale())
          + "\";");
    } else {
      aContext.addJS("opt.innerHTML = \""
          + DintInfoMessages.get_Dint_Service_ExportSQL_SqlTable_Select_Label()
              .formatMessage(aContext.getLocale())
          + "\";");
    }
    aContext.addJS("document.getElementById(\"" + sqlTable + "\").appendChild(opt);");
    aContext.addJS("}");
  }

  private void writeSQLTable(final UIAjaxContext aContext, final String sqlTable,
      final Map<String, String> tables, ServiceType serviceType) {
    aContext.addJS("addOptionToSqlTable();");
    aContext.addJS("function addOptionToSqlTable() {");
    aContext.addJS("var options = document.querySelectorAll('#" + sqlTable + " option');");
    aContext.addJS("for (var i = 0; i < options.length; i += 1) {");
    aContext.addJS("options[i].parentNode.removeChild(options[i]);");
    aContext.addJS("}");

    aContext.addJS("var opt = document.createElement(\"option\");");
    aContext.addJS("opt.value = '';");
    if (ServiceType.IMPORT.equals(serviceType)) {
      aContext.addJS("opt.innerHTML = \""
          + DintInfoMessages.get_Dint_Service_ImportSQL_SqlTable_Select_Label()
              .formatMessage(aContext.getLocale())
          + "\";");
    } else {
      aContext.addJS("opt.innerHTML = \""
          + DintInfoMessages.get_Dint_Service_ExportSQL_SqlTable_Select_Label()
              .formatMessage(aContext.getLocale())
          + "\";");
    }
    aContext.addJS("var selectSQLTable = document.getElementById(\"" + sqlTable + "\");");
    aContext.addJS("selectSQLTable.appendChild(opt);");

    // Both arrays are filled by walking the same unchanged map, so index i in each refers to the
    // same entry: keys become option text and values become option values. The trailing comma is
    // allowed, so ['A','B',] still has length 2.
    aContext.addJS("var tablesLabel = [");
    if (tables != null && !tables.isEmpty()) {
      for (Map.Entry<String, String> entry : tables.entrySet()) {
        String key = entry.getKey();
        aContext.addJS("'" + escapeJs(key) + "'");
        aContext.addJS(",");
      }
    }
    aContext.addJS("];");


    aContext.addJS("var tablesValue = [");
    if (tables != null && !tables.isEmpty()) {
      for (Map.Entry<String, String> entry : tables.entrySet()) {
        String value = entry.getValue();
        aContext.addJS("'" + escapeJs(value) + "'");
        aContext.addJS(",");
      }
    }
    aContext.addJS("];");

    aContext.addJS("for (let index = 0; index < tablesLabel.length; index++) {");
    aContext.addJS("var opt = document.createElement(\"option\");");
    aContext.addJS("opt.value = tablesValue[index];");
    // textContent sets each table label as plain text.
    aContext.addJS("opt.textContent = tablesLabel[index];");
    aContext.addJS("selectSQLTable.appendChild(opt);");
    aContext.addJS("}");

    aContext.addJS("}");
  }

}
