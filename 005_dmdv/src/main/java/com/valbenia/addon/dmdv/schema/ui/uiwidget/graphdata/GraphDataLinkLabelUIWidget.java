/*
 * Label widget for the default label of a link configuration. It plugs link-label helpers into the
 * parent LabelUIWidget's AJAX lookup and choose button. The AJAX setup identifies the source and
 * target tables in one of two ways, chosen by a runFromDataset request parameter. Row validation
 * returns null for every row.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.ui.UIWidgetDataLink;
import com.valbenia.addon.dmdv.common.util.UIWidgetUtils;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.LabelUIWidget;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GraphDataLinkLabelUIWidget extends LabelUIWidget {
  public static final String SELECT_DEFAULT_LABEL = "selectedDefaultLabel";

  public GraphDataLinkLabelUIWidget(WidgetFactoryContext wContext) {
    super(wContext);
  }

  @Override
  protected String getInputFormat() {
    // Uses the last step of the default-label path, formatted as text; addAjaxAction builds the
    // input id from the same step.
    return DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel_Label
        .getLastStep()
        .format();
  }

  @Override
  protected String getAjaxUrl(WidgetWriter writer) {
    return UIWidgetUtils.getLinkLabelAjaxUrl(writer);
  }

  @Override
  protected void addAjaxAction(WidgetWriter writer, String uiName) {
    // Only the exact string "true" switches to dataset mode; a missing parameter or any other
    // value keeps form mode.
    String specificParameterValue =
        AddonWebComponentUtils.getSpecificParameterValue(
            writer.createWebComponentForSubSession(), "runFromDataset");
    boolean isRunFromDataset = "true".equals(specificParameterValue);
    // These paths use one parent step, whereas the path widget climbs two levels to reach its
    // table fields.
    Path sourcePath =
        Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
    Path targetPath =
        Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
    String srcDataTableID;
    String targetDataTableID;
    // Dataset mode passes the stored table values themselves; form mode passes the widget names of
    // the table fields.
    if (isRunFromDataset) {
      srcDataTableID = getValueContext().getValue(sourcePath).toString();
      targetDataTableID = getValueContext().getValue(targetPath).toString();
    } else {
      srcDataTableID = writer.getWidgetName(sourcePath);
      targetDataTableID = writer.getWidgetName(targetPath);
    }
    // Example: a widget named W yields the id "W__" followed by the formatted last step of the
    // default-label path.
    String inputID =
        writer.getWidgetName()
            + "__"
            + DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel_Label
                .getLastStep()
                .format();
    UIWidgetDataLink.addLinkAjaxFunction(
        isRunFromDataset, writer, srcDataTableID, targetDataTableID, uiName, inputID, getAjaxUrl(writer));
  }

  @Override
  protected void addChooseJSAction(
      WidgetWriter writer, WidgetDisplayContext wContext, String uiName, String buttonId) {
    UIWidgetDataLink.addChooseActionLinkLabel(writer, uiName);
  }

  @Override
  public String validateRow(WidgetWriter writer, WidgetDisplayContext wContext) {
    // No row check is done for link labels.
    return null;
  }
}
