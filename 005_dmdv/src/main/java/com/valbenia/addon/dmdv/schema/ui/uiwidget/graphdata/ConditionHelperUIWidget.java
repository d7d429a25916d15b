/*
 * Label widget that draws a condition wizard with Fields, Function and Operators columns and emits
 * the JavaScript that loads the wizard content by AJAX. addAjaxAction works out where the source
 * table and data model values come from, then addConditionAjaxFunction writes a response handler
 * constructor and a callAjaxComponent function, both suffixed with uiName so several widgets on
 * one page get distinct names. When run from a dataset the table and model values are written into
 * the script as literals; otherwise the script reads them from the named form inputs each time it
 * is called.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.ui.UIWidgetCondition;
import com.valbenia.addon.dmdv.common.ui.UIWidgetDataLink;
import com.valbenia.addon.dmdv.common.util.UIWidgetUtils;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.LabelUIWidget;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ConditionHelperUIWidget extends LabelUIWidget {
  public ConditionHelperUIWidget(WidgetFactoryContext factoryContext) {
    super(factoryContext);
  }

  /**
   * Performs no row validation and always returns null.
   */
  @Override
  public String validateRow(WidgetWriter writer, WidgetDisplayContext context) {
    return null;
  }

  @Override
  public void drawContent(String uiName, WidgetWriter writer) {
    List<String> hearderList = new ArrayList<>();
    hearderList.add("Fields");
    hearderList.add("Function");
    hearderList.add("Operators");

    UIWidgetCondition.drawConditionWizard(
        uiName, writer, "ebx_addon_DMDV_unSelectDefaultLabel", hearderList);
  }

  /**
   * Uses only the last step of the background color condition label path, formatted, not the whole
   * path.
   */
  @Override
  protected String getInputFormat() {
    return DMDVConfigurationPaths._DataConfiguration_TableConfiguration
        ._NodeStyle_BackgroundColor_Condition_Label
        .getLastStep()
        .format();
  }

  @Override
  protected String getAjaxUrl(WidgetWriter writer) {
    return UIWidgetUtils.getColorConditionAjaxUrl(writer);
  }

  @Override
  protected void addAjaxAction(WidgetWriter writer, String uiName) {
    // The runFromDataset parameter counts as true only when it equals exactly "true"; a missing
    // value or "TRUE" gives false.
    String specificParameterValue =
        AddonWebComponentUtils.getSpecificParameterValue(
            writer.createWebComponentForSubSession(), "runFromDataset");
    boolean isRunFromDataset = "true".equals(specificParameterValue);

    // Both paths are relative to this node, climbing three parent steps before naming the table
    // configuration's Table and DataModel fields.
    Path sourceTablePath =
        Path.PARENT.add(
            Path.PARENT.add(
                Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table)));

    Path sourceModelPath =
        Path.PARENT.add(
            Path.PARENT.add(
                Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel)));

    String srcDataTableID;
    String srcDataModel;

    // In dataset mode the stored values are read, with null turned into an empty string; otherwise
    // only the widget names are taken so the browser can read the live inputs.
    if (isRunFromDataset) {
      srcDataTableID = Objects.toString(this.getValueContext().getValue(sourceTablePath), "");
      srcDataModel = Objects.toString(this.getValueContext().getValue(sourceModelPath), "");
    } else {
      srcDataTableID = writer.getWidgetName(sourceTablePath);
      srcDataModel = writer.getWidgetName(sourceModelPath);
    }

    addConditionAjaxFunction(
        isRunFromDataset,
        writer,
        srcDataTableID,
        srcDataModel,
        uiName,
        getAjaxUrl(writer));
  }

  public void addConditionAjaxFunction(
      boolean isRunFromDataset,
      WidgetWriter writer,
      String srcDataTableID,
      String srcDataModel,
      String uiName,
      String ajaxUrl) {
    // On success the handler fills the element whose id is 'content' plus contentID with the
    // response HTML, then checks the radio button whose id is uiName followed by 'radio0'; the
    // failure handler does nothing.
    writer.addJS("LabelInformationHandler" + uiName + " = function(contentID)");
    writer.addJS("{");
    writer.addJS("this.initialParameters = contentID;");

    writer.addJS("this.handleAjaxResponseSuccess = function(responseContent)");
    writer.addJS("{");
    writer.addJS("var selectorPanel = document.getElementById('content'+contentID);");
    writer.addJS("selectorPanel.innerHTML = responseContent;");
    writer.addJS("var targetID = document.getElementById('" + uiName + "' + 'radio0');");
    writer.addJS("targetID.checked = true;");
    writer.addJS("};");

    writer.addJS("this.handleAjaxResponseFailed = function(responseContent)");
    writer.addJS("{");
    writer.addJS("};");

    writer.addJS("};");
    // The handler defines no sendRequest of its own, so the call made below reaches it through
    // this prototype.
    writer.addJS(
        "LabelInformationHandler" + uiName + ".prototype = new EBX_AJAXResponseHandler();");

    writer.addJS("function callAjaxComponent" + uiName + "(contentID)");
    writer.addJS("{");
    // Dataset mode writes the values as string literals; form mode emits getElementsByName
    // lookups, so the request uses whatever the user has selected when the function runs.
    if (isRunFromDataset) {
      writer.addJS("var srcDataTableID = '" + srcDataTableID + "';");
      writer.addJS("var srcDataModel = '" + srcDataModel + "';");
    } else {
      writer.addJS(
          "var srcDataTableID = document.getElementsByName('" + srcDataTableID + "')[0].value;");
      writer.addJS(
          "var srcDataModel = document.getElementsByName('" + srcDataModel + "')[0].value;");
    }

    writer.addJS("var myAjaxHandler = new LabelInformationHandler" + uiName + "(contentID);");
    // The parameters are joined with '&', e.g. ajaxUrl 'u?a=1' with table T, content C and model M
    // gives 'u?a=1&srcDataTableID=T&uiName=C&srcDataModel=M', so ajaxUrl is expected to already
    // hold a query part.
    writer.addJS(
        "myAjaxHandler.sendRequest('"
            + ajaxUrl
            + "&srcDataTableID=' + srcDataTableID "
            + " + '&uiName=' + contentID + '&srcDataModel=' + srcDataModel "
            + ");");

    writer.addJS("}");
  }

  @Override
  protected void addChooseJSAction(
      WidgetWriter writer, WidgetDisplayContext context, String uiName, String buttonId) {
    UIWidgetDataLink.addChooseActionLinkLabel(writer, uiName);
  }
}
