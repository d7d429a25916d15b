/*
 * Writes the HTML and JavaScript for a label field's default-label picker: a toggle icon button, a
 * hidden overlay panel with a full-page mask, and the script functions that open, close and expand
 * it. Every element id and function name gets the widget's uiName appended, so each picker on a
 * page has its own set. The locale label widget calls writeIconButton, drawFieldTableContent and
 * addFieldTableActionJS in turn for each editable locale. The button and the mask call the
 * functions emitted by addFieldTableActionJS, and the select function also calls callAjaxComponent
 * plus uiName, which the page must define elsewhere.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget;

import com.valbenia.addon.dmdv.common.constant.DMDVConstants;
import com.valbenia.addon.dmdv.common.util.HTMLUtils;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * Common Implementation of UI Functions.
 * 
 * Creates the icon button and sets the JavaScript Actions to display the content of the table.
 * 
 *
 */
public final class UIWidgetCommon {

  /**
   * Opening of a JavaScript getElementById call; addFieldTableActionJS completes it with the
   * button id prefix and the el argument, so the lookup finds the id that writeIconButton set.
   */
  private static final String DOCUMENT_GET_ELEMENT_BY_ID = "document.getElementById('";

  /**
   * Holds static helpers only, so it has no instances.
   */
  private UIWidgetCommon() {
  }

  /**
   * Builds each toggle call as the function name with uiName appended, then uiName quoted as its
   * argument. For example, selectFunction "ebx_addon_DMDV_selectDefaultLabel" and uiName "x" give
   * ebx_addon_DMDV_selectDefaultLabelx('x'). The button id is idButtonSelectIcon plus uiName,
   * which is the id the select script looks up.
   */
  public static void writeIconButton(WidgetWriter writer, String uiName,
      String idButtonSelectIcon, String selectFunction, 
      String unSelectFunction ){
    String selectFuncitonValue = new StringBuilder().append(selectFunction)
        .append(uiName).append("(").append("\'").append(uiName).append("\'").append(")").toString();
    String unSelectFuncitonValue = new StringBuilder().append(unSelectFunction)
        .append(uiName).append("(").append("\'").append(uiName).append("\'").append(")").toString();
    UIButtonSpecJSActionToggle iconButton = new UIButtonSpecJSActionToggle(DMDVConstants.EMPTY_MESSAGE,
        selectFuncitonValue, unSelectFuncitonValue);
    iconButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    iconButton.setId(idButtonSelectIcon + uiName);
    iconButton.setButtonIcon(UIButtonIcon.WIZARD);
    iconButton.setRelief(UIButtonRelief.FLAT);
    iconButton.setTooltip(DMDVInfoMessages.get_Dmdv_Icon_Select_Icon_Tooltip());
    writer.addButtonJavaScriptToggle(iconButton);
  }

  /**
   * Writes the page mask, then the nested overlay divs, using the ids page-mask,
   * icon-selector-panel and content, each followed by uiName. The select and unselect scripts find
   * these elements through their el argument. The mask is a hidden fixed layer covering the
   * viewport, and a click on it calls the unselect function.
   */
  public static void drawFieldTableContent(String uiName, WidgetWriter writer,
      String unSelectFunctionName) {
    String pageMaskDivId = new StringBuilder().append("page-mask").append(uiName).toString();
    String iconSelectorPanelId = new StringBuilder().append("icon-selector-panel")
        .append(uiName).toString();
    String tableContentID = new StringBuilder().append("content").append(uiName).toString();

    // PageMask when opening table content
    writer.add(new StringBuilder().append("<div id='").append(pageMaskDivId)
        .append("' style='display:none;position:fixed; left:0; right:0; bottom:0; top:0;'")
        .append(" onclick=\"").append(unSelectFunctionName).append(uiName).append("(")
        .append("\'").append(uiName)
        .append("\'").append(");\"")
        .append(">")
        .append("</div>")
        .toString());
    writer.add(HTMLUtils.buildDiv("position:relative", null, null));
    writer.add_cr(HTMLUtils.buildDiv("visibility:hidden;", null, iconSelectorPanelId));
    String iconSelectorPanelIdValue = new StringBuilder().append(iconSelectorPanelId)
        .append(" ")
        .append("yui-module yui-overlay").toString();
    writer.add_cr(
        HTMLUtils.buildDiv("z-index: 2;visibility:hidden;", iconSelectorPanelIdValue, "ebx_InputTextWizard"));
    writer.add_cr(HTMLUtils.buildDiv(null, "bd", null));
    writer.add_cr(HTMLUtils.buildDiv(null, "ebx_inputTextWizards", null));

    // Header markup goes between the wizard container and the tree panes, so it appears above the
    // content area.
    addHeaderItem(writer);

    writer.add_cr(HTMLUtils.buildDiv(null, "ebx_wizardTreeDiv", null));
    writer.add_cr(HTMLUtils.buildDiv(null, "ebx_wizardTreePane", null));
    writer.add_cr(HTMLUtils.buildDiv(null, null, tableContentID));

    writer.add(HTMLUtils.buildSpan("color: #505050;font-style: normal;", null, null));
    // These eight closing tags pair with the eight divs opened after the mask, starting with the
    // relative wrapper, so adding a div above needs one more closing tag here.
    writer.add_cr("</div>");
    writer.add_cr("</div>");
    writer.add_cr("</div>");
    writer.add_cr("</div>");
    writer.add_cr("</div>");
    writer.add_cr("</div>");
    writer.add_cr("</div>");
    writer.add("</div>");
  }

  /**
   * Writes a radio bar with one checked button labelled Fields. The markup has fixed ids and does
   * not use uiName, so it is identical for every widget.
   */
  private static void addHeaderItem(WidgetWriter writer) {
    writer.add_cr(" <div id='header'>");
    writer.add_cr("<div class='ebx_wizardsRadioButtonBar'>");
    writer.add_cr("<input class='ebx_wizardRadioButton' type='radio' checked>");
    writer.add_cr(
        "<label for='___40_cfvAO__propertiesAdvanced__osdTable__defaultLabel__label_radioButtonWizard0'>Fields</label>");
    writer.add_cr("</div>");
    writer.add("</div>");
  }

  /**
   * Emits the two tree toggle helpers, then the select and unselect functions for this uiName.
   * Select runs the page's callAjaxComponent function for this uiName, makes the panel and the
   * inner overlay visible, shows the mask and sets the toggle state of the button found by
   * buttonId plus el. Unselect hides only the overlay and the mask; the outer panel keeps the
   * visible style set by select.
   */
  public static void addFieldTableActionJS(WidgetWriter writer, String buttonId,
      String selectFunction, String unSelectFunction, String uiName) {
    addDisplayActionTableJS(writer, uiName);
    displayItemTable(writer, uiName);

    writer.addJS("function " + selectFunction + uiName + "(el) {");
    writer.addJS("callAjaxComponent" + uiName + "(el);");
    writer.addJS("var selectorPanel = document.getElementById('icon-selector-panel'+el);");
    writer.addJS("var inputTextWizard = selectorPanel.getElementsByClassName('icon-selector-panel'+el)[0];");
    writer.addJS("inputTextWizard.setAttribute('style','visibility:visible') ;");
    writer.addJS("document.getElementById('page-mask'+el).style.display ='';");
    writer.addJS("selectorPanel.setAttribute('style','visibility:visible') ;");
    writer.addJS_setStateToToggleButton(
        new StringBuilder().append(DOCUMENT_GET_ELEMENT_BY_ID).append(buttonId)
            .append("' + el)")
            .toString(),
        "false");
    writer.addJS("}");

    writer.addJS("function " + unSelectFunction + uiName + "(el) {");
    writer.addJS("var selectorPanel = document.getElementById('icon-selector-panel'+el);");
    writer.addJS("var inputTextWizard = selectorPanel.getElementsByClassName('icon-selector-panel'+el)[0];");
    writer.addJS("inputTextWizard.setAttribute('style','visibility:hidden') ;");
    writer.addJS("document.getElementById('page-mask'+ el).style.display ='none';");
    writer.addJS("}");
  }

  /**
   * Toggles a tree row: if the table element has class ygtvlp it becomes ygtvlm and the content
   * element is shown; if it has ygtvlm, it goes back to ygtvlp and the content is hidden. An
   * element with neither class is left unchanged.
   */
  public static void addDisplayActionTableJS(WidgetWriter writer, String uiName) {
    writer.addJS(new StringBuilder().append("function displayActionTable")
        .append(uiName).append("(content, table) {")
        .toString());
    writer.addJS("var childrenList = document.getElementById(content);");
    writer.addJS("var selectedLabel = document.getElementById(table);");
    writer.addJS("if (selectedLabel.classList.contains('ygtvlp')) {");
    writer.addJS("selectedLabel.classList.remove('ygtvlp');");
    writer.addJS("selectedLabel.classList.add('ygtvlm');");
    writer.addJS("childrenList.style.display ='';");
    writer.addJS("}");
    writer.addJS("else if (selectedLabel.classList.contains('ygtvlm')) {");
    writer.addJS("selectedLabel.classList.remove('ygtvlm');");
    writer.addJS("selectedLabel.classList.add('ygtvlp');");
    writer.addJS("childrenList.style.display ='none';");
    writer.addJS("}");
    writer.addJS("}");
  }

  /**
   * Same toggle as displayActionTable, but it switches between the classes ygtvtp and ygtvtm.
   */
  public static void displayItemTable(WidgetWriter writer, String uiName) {
    writer.addJS("function displayItemTable" + uiName + "(content, table) {");
    writer.addJS("var childrenList = document.getElementById(content);");
    writer.addJS("var selectedLabel = document.getElementById(table);");
    writer.addJS("if (selectedLabel.classList.contains('ygtvtp')) {");
    writer.addJS("selectedLabel.classList.remove('ygtvtp');");
    writer.addJS("selectedLabel.classList.add('ygtvtm');");
    writer.addJS("childrenList.style.display ='';");
    writer.addJS("}");
    writer.addJS("else if (selectedLabel.classList.contains('ygtvtm')) {");
    writer.addJS("selectedLabel.classList.remove('ygtvtm');");
    writer.addJS("selectedLabel.classList.add('ygtvtp');");
    writer.addJS("childrenList.style.display ='none';");
    writer.addJS("}");
    writer.addJS("}");
  }

  /**
   * Appends a one-row table to the builder. The first cell starts with class ygtvlp, so the first
   * mousedown on it calls displayActionTable with the contentConfigurationID and
   * tableConfigurationID ids and shows the content. tableName is inserted into the span as given.
   */
  public static void addTableHeaderItem(StringBuilder writer, String tableConfigurationID,
      String contentConfigurationID, String tableName, String uiName) {
    writer.append(
        "<table id='ygtvtableel25' border='0' cellpadding='0' cellspacing='0' class='ygtvtable ygtvdepth0  ygtv-highlight0 ebx_Table ebx_TreeNodeWithIcon ebx_wizardLineUnable' >");
    writer.append("<tbody>");
    writer.append("<tr class='ygtvrow'>");
    writer.append(
        "<td style='padding-left: 10px;' id='" + tableConfigurationID + "' class='ygtvcell ygtvlp'  "
            + "onmousedown=\"displayActionTable" + uiName + "('" + contentConfigurationID + "', '" + tableConfigurationID
            + "')\">"
            + "<a href='#' class='ygtvspacer'>&nbsp;</a></td>");
    writer.append(
        "<td id='ygtvcontentel20' class='ygtvcell ygtvhtml ygtvcontent'>"
            + "<span class='ebx_wizardLineWithIcon'>" + tableName + "</span></td>");
    writer.append("</tr>");
    writer.append("</tbody>");
    writer.append("</table>");
  }
}
