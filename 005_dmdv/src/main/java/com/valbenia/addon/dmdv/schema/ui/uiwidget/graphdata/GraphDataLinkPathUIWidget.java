/*
 * Label widget for the foreign-key path of a link configuration. Its AJAX setup gathers the form
 * names of the path, foreign-key and reverse-direction fields plus references to the source and
 * target tables, then hands them all to UIWidgetDataLink. Like the label widget, it passes either
 * stored table values or form names depending on the runFromDataset parameter. Row validation and
 * the reverse-table decision are delegated to GraphDataValidationUtils. The choose action disables
 * the reverse-direction radio when that decision is false.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.common.ui.UIWidgetDataLink;
import com.valbenia.addon.dmdv.common.util.GraphDataValidationUtils;
import com.valbenia.addon.dmdv.common.util.UIWidgetUtils;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.LabelUIWidget;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GraphDataLinkPathUIWidget extends LabelUIWidget {

  public GraphDataLinkPathUIWidget(WidgetFactoryContext wContext) {
    super(wContext);
  }

  @Override
  public String validateRow(WidgetWriter writer, WidgetDisplayContext wContext)
      throws DMDVAddonException {
    // Row checks are delegated to GraphDataValidationUtils, and its DMDVAddonException propagates
    // to the caller.
    return GraphDataValidationUtils.validateRow(writer, wContext);
  }

  @Override
  protected String getInputFormat() {
    // Uses the last step of the foreign-key label path as the input format.
    return DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_ForeignKey_Label
        .getLastStep()
        .format();
  }

  @Override
  protected String getAjaxUrl(WidgetWriter writer) {
    return UIWidgetUtils.getLinkPathAjaxUrl(writer);
  }

  @Override
  protected void addAjaxAction(WidgetWriter writer, String uiName) {
    // Both table paths climb two parent levels from this widget's node.
    Path sourceTablePath =
        Path.PARENT.add(
            Path.PARENT.add(
                DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable));
    Path targetTablePath =
        Path.PARENT.add(
            Path.PARENT.add(
                DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable));

    String path =
        writer.getWidgetName(
            Path.PARENT.add(
                Path.PARENT.add(
                    DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path)));
    String foreignKeyPath =
        writer.getWidgetName(
            Path.PARENT.add(
                Path.PARENT.add(
                    DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_ForeignKey_Label)));
    // Drops the path field's name and the underscore after it, so a name of the form
    // "<path>_<rest>" is passed on as "<rest>"; a name without that prefix passes through
    // unchanged.
    foreignKeyPath = foreignKeyPath.replace(path + "_", "");
    // Built from only the last step of the reverse-direction path under a single parent step;
    // isReversePath below instead uses the full path two levels up.
    String isReverseDirectionID =
        writer.getWidgetName(
            Path.PARENT.add(
                DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_IsReverseDirection
                    .getLastStep()));
    String isReversePath =
        writer.getWidgetName(
            Path.PARENT.add(
                Path.PARENT.add(
                    DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_IsReverseDirection)));
    // Strips the same "<path>_" prefix as foreignKeyPath.
    isReversePath = isReversePath.replace(path + "_", "");
    String specificParameterValue =
        AddonWebComponentUtils.getSpecificParameterValue(
            writer.createWebComponentForSubSession(), "runFromDataset");
    // Only the exact value "true" selects dataset mode.
    boolean isRunFromDataset = "true".equals(specificParameterValue);
    String srcDataTableID;
    String targetDataTableID;
    // Dataset mode passes the stored table values; form mode passes the widget names of the table
    // fields.
    if (isRunFromDataset) {
      srcDataTableID = getValueContext().getValue(sourceTablePath).toString();
      targetDataTableID = getValueContext().getValue(targetTablePath).toString();
    } else {
      srcDataTableID = writer.getWidgetName(sourceTablePath);
      targetDataTableID = writer.getWidgetName(targetTablePath);
    }

    UIWidgetDataLink.addLinkPathAjaxFunction(
        isRunFromDataset,
        writer,
        srcDataTableID,
        targetDataTableID,
        uiName,
        getAjaxUrl(writer),
        path,
        foreignKeyPath,
        isReverseDirectionID,
        isReversePath);
  }

  @Override
  protected void addChooseJSAction(
      WidgetWriter writer, WidgetDisplayContext wContext, String uiName, String buttonId)
      throws DMDVAddonException {
    // Computed the same way as isReverseDirectionID in addAjaxAction.
    String isReverseDirectionID =
        writer.getWidgetName(
            Path.PARENT.add(
                DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_IsReverseDirection
                    .getLastStep()));
    // The radio is disabled only when the reverse-table status is false; the choose action below
    // is added in either case.
    if (!GraphDataValidationUtils.getReverseTableStatus(wContext)) {
      UIWidgetDataLink.addDisableRadioFunction(writer, uiName, isReverseDirectionID);
    }
    UIWidgetDataLink.addChooseActionLinkPath(writer, uiName, buttonId);
  }
}
