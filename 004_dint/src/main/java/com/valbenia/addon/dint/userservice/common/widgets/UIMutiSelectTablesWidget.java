/*
 * Renders a multi-select list of tables preceded by a "Select All" checkbox and an inline script
 * that keeps the two in step, then reads the chosen table paths back during validation. The table
 * map must be supplied through setTables before write runs. write marks a table as selected when
 * its formatted schema path appears in the field's current list value, and the checkbox starts
 * checked only when every table is selected. Element ids for the checkbox and the list are built
 * from the widget name and kept in fields for the getters. On validation, an empty submission
 * stores an empty list plus an error message; otherwise the submitted option values are stored.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

public class UIMutiSelectTablesWidget extends UISimpleCustomWidget {

  /**
   * Tables keyed by schema node, each with a display name and a selected flag; it is null until
   * setTables is called, and both write and addSelectAllCheckbox iterate over it.
   */
  private Map</*Table*/SchemaNode, TableSelect> tables;
  private static final int MIN_HEIGHT = 300;
  private static final int MAX_HEIGHT = 600;
  /**
   * Collects the submitted table paths in validate; this same instance is passed as the new value
   * and returned by getTablesSelect.
   */
  private final List<String> tablesSelect = new ArrayList<>();
  private String selectAllCheckBoxId;
  private String selectTableOptionId;


  public UIMutiSelectTablesWidget(WidgetFactoryContext context) {
    super(context);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    // The current value is read as a list of formatted table paths; when it is null or empty, each
    // table keeps whatever selected flag it already had.
    List<String> tablesContext = (List<String>) context.getValueContext(Path.SELF).getValue(Path.SELF);
    if(tablesContext != null && !tablesContext.isEmpty()) {
      getTables().forEach( (schema,table) -> {
        // Matching is by exact string: a node whose path formats to "/root/customer" is selected
        // only if that exact string is in the list.
        boolean isSelectedTable = tablesContext.contains(schema.getPathInSchema().format());
        table.setSelect(isSelectedTable);
      });
    }
    Set<Entry</*Table path*/SchemaNode, TableSelect>> exportTables = getTables().entrySet();

    //Add select all checkbox
    addSelectAllCheckbox(writer);

    writer.add("<select");

    // Height 0 together with min-height and max-height makes the CSS bounds, 300 to 600 pixels,
    // decide the list height rather than the size attribute.
    writer.addSafeAttribute("style", "vertical-align: text-top; height: 0; " +
        " min-height: " + MIN_HEIGHT + "px; max-height: " + MAX_HEIGHT + "px");
    // The select carries the widget name, so validate reads the chosen option values under this
    // same parameter name.
    writer.addSafeAttribute("name", writer.getWidgetName(Path.SELF));
    // The "_multiTables" suffix must match the id rebuilt in the changeCheckBoxSelectAll script,
    // or the change handler cannot find the list.
    this.selectTableOptionId = writer.getWidgetName(Path.SELF) + "_multiTables";
    writer.addSafeAttribute("id", this.selectTableOptionId );
    writer.addSafeAttribute("multiple", "multiple").addSafeAttribute("size", "20"); //Numbers of tables option visible without scroll
    writer.add(" >");

    //Build option tags
    for(Entry</*Table path*/SchemaNode, TableSelect> entry : exportTables){
      writer.add("<option value='");
      // Option values are formatted schema paths, the same form that write compares against, so a
      // submitted selection is re-selected on the next render.
      writer.add(entry.getKey().getPathInSchema().format());
      writer.add("'");
      if(entry.getValue().isSelect()){
        writer.addSafeAttribute("selected", "true");
      }

      writer.add(">");
      writer.addSafeInnerHTML(entry.getValue().getName());
      writer.add("</option>");
    }
    writer.add(" </select>");
    writeJS(writer);
  }

  private void addSelectAllCheckbox(final WidgetWriter writer) {
    // The "_selectAll" suffix must match idSelectAll in the changeCheckBoxSelectAll script.
    this.selectAllCheckBoxId = writer.getWidgetName(Path.SELF)+"_selectAll";
    writer.add("<div style='margin: 10px 0'>");
    writer.add("<input");
    writer.addSafeAttribute("type","checkbox");
    writer.addSafeAttribute("name", "selectAll");
    writer.addSafeAttribute("id", this.selectAllCheckBoxId);
    writer.addSafeAttribute("value", "selectAll");
    // An empty table map also counts as all selected, so the checkbox is then rendered checked.
    if(isAllTableSelected(tables)){
      writer.addSafeAttribute("checked", "true");
    }
    // checkSelectAll is defined in the script emitted after the list, which runs before any click
    // can happen.
    writer.addSafeAttribute("onclick", "checkSelectAll(this);");
    writer.add("/>");
    writer.add("<label");
    writer.addSafeAttribute("for" , this.selectAllCheckBoxId);
    writer.add(">");
    writer.add("Select All");
    writer.add("</label>");
    writer.add("</div>");
  }

  /**
   * Stops at the first table whose flag is false; with no entries the loop never runs and the
   * result stays true.
   */
  private boolean isAllTableSelected(Map</*Table*/SchemaNode, TableSelect> tables) {
    boolean isAllTableSelected = true;
    for(Entry</*Table path*/SchemaNode, TableSelect> table : tables.entrySet()){
      /*All true table*/
      if(!table.getValue().isSelect()){
        isAllTableSelected = false;
        break;
      }
    }
    return isAllTableSelected;
  }

  protected UserMessage errorMessage() {
    return DintErrorMessages.get_Dint_Service_Export_Excel_MultiTables();
  }

  @Override
  public void validate(WidgetValidationContext context) {
    final ValueContextForInputValidation valueContext = context.getValueContext(Path.SELF);
    // ArrayUtils.isEmpty is true for a null or zero-length array; a multiple select with nothing
    // chosen submits no values, which leads to this branch.
    if (ArrayUtils.isEmpty(context.getOptionalRequestParameterValues(context.getWidgetName(Path.SELF)))) {
      valueContext.setNewValue(new ArrayList());
      valueContext.addMessage(errorMessage());
    } else {
      valueContext.setNewValue(this.tablesSelect);
      // The submitted paths are appended to tablesSelect, the same list that getTablesSelect
      // returns.
      this.tablesSelect.addAll(Arrays.asList(context.getOptionalRequestParameterValues(context.getWidgetName(Path.SELF))));
    }
  }

  /**
   * The script sections are emitted in this order into a single script tag; the function
   * declarations are hoisted, so calls to functions written further down still resolve.
   */
  private void writeJS(WidgetWriter writer) {
    writeJSStart(writer);
    writeJSSelectAll(writer);
    writeJSCheckOnChangeSelected(writer);
    writeJSChangeCheckBoxSelectAll(writer);
    writeJSCheckElementError(writer);
    writeJSEnd(writer);
  }

  private void writeJSStart(WidgetWriter writer) {
    writer.add("<script>");
  }

  private void writeJSEnd(WidgetWriter writer) {
    writer.add("</script>");
  }

  /**
   * Runs on every change of the list. It unchecks Select All, counts the selected options, hides
   * the first message container when at least one is selected, shows it when none is selected, and
   * checks Select All again when all are selected. For example, with 5 options and 5 selected, the
   * checkbox ends up checked.
   */
  private void writeJSChangeCheckBoxSelectAll(WidgetWriter writer) {
    writer.add("function changeCheckBoxSelectAll() {");
    writer.add("const idSelectAll = '" + writer.getWidgetName(Path.SELF) + "_selectAll';");
    writer.add("const idMultiTables = '" + writer.getWidgetName(Path.SELF) + "_multiTables';");
    writer.add("window.document.getElementById(idSelectAll).checked = false;");
    //get all options
    writer.add("let options = window.document.getElementById(idMultiTables).getElementsByTagName(\"option\");");

    writer.add("let elementError = checkElementError(document.getElementById(idMultiTables));");

    writer.add("let totalOptionSelected = 0;");
    writer.add("for (i = 0; i < options.length; i++) {");
    writer.add("if(options[i].selected) totalOptionSelected++;");
    writer.add("}");

    writer.add("if(totalOptionSelected > 0 && elementError.length > 0) {");
    writer.add("elementError[0].style.display = \"none\";");
    writer.add("}");

    writer.add("if(totalOptionSelected == 0) {");
    writer.add("elementError[0].style.display = \"block\";");
    writer.add("}");

    writer.add("if(totalOptionSelected == options.length) {");
    writer.add("window.document.getElementById(idSelectAll).checked = true;");
    writer.add("}");
    writer.add("}");
  }

  private void writeJSCheckElementError(WidgetWriter writer) {
    writer.add("function checkElementError(element) {");
    // Searches all descendants of the list's parent element for message containers, so it finds
    // one placed anywhere beside the list.
    writer.add("let messageContainer = element.parentElement.getElementsByClassName(\"ebx_MessageContainer\");");
    writer.add("return messageContainer;");
    writer.add("}");
  }

  private void writeJSCheckOnChangeSelected(WidgetWriter writer) {
    // The call runs as soon as the script is parsed, after the select has been written, so
    // getElementById finds the list and attaches the change listener.
    writer.add("checkOnChangeSelected();");
    writer.add("function checkOnChangeSelected() {");
    writer.add("const idMultiTables = '" + this.selectTableOptionId + "';");
    writer.add("let multiTables = window.document.getElementById(idMultiTables);");
    writer.add("multiTables.addEventListener(\"change\", changeCheckBoxSelectAll);");
    writer.add("}");

  }

  private void writeJSSelectAll(WidgetWriter writer) {
    writer.add("function checkSelectAll(cb) { ");
    // Finds the list from the clicked checkbox by going up through its div to the widget container
    // and taking the second child, which is the select written right after the checkbox div.
    writer.add("const idMultiTables = event.target.parentNode.parentNode.children[1].id;");
    writer.add("let selectedTables = document.getElementById(idMultiTables);");
    writer.add("let elementError = checkElementError(document.getElementById(idMultiTables));");
    // Checking selects every option and hides the error container; unchecking deselects every
    // option and shows it again.
    writer.add("if (cb.checked) {");
    writer.add("for (let i = 0; i < selectedTables.options.length; i++) {");
    writer.add("selectedTables.options[i].selected = true;");
    writer.add("}");
    writer.add("if(elementError.length > 0) {");
    writer.add("elementError[0].style.display = \"none\";");
    writer.add("}");
    writer.add("} else {");

    writer.add(" for (let i = 0; i < selectedTables.options.length; i++) {");
    writer.add("selectedTables.options[i].selected = false;");
    writer.add("}");

    writer.add("if(elementError.length > 0) {");
    writer.add("elementError[0].style.display = \"block\";");
    writer.add("}");

    writer.add("}");
    writer.add("}");
  }

  public Map</*Table*/SchemaNode, TableSelect> getTables() {
    return tables;
  }

  public void setTables(Map</*Table*/SchemaNode, TableSelect> tables) {
    this.tables = tables;
  }

  @Override
  public boolean isDisplayingCustomWidgetValidationMessage(WidgetDisplayContext widgetDisplayContext) {
    return true;
  }

  public List<String> getTablesSelect() {
    return this.tablesSelect;
  }

  public String getSelectAllCheckBoxId() {
    return selectAllCheckBoxId;
  }

  public String getSelectTableOptionId() {
    return selectTableOptionId;
  }

}
