/*
 * Configures a label widget for a link's condition filter: the row check, the wizard columns, the
 * input format, the request URL and the choose action. addAjaxAction finds the link's source and
 * target tables two levels above this widget's node. It sends either their stored values or their
 * widget names to the shared condition script, together with the names of related link fields.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.ui.UIWidgetCondition;
import com.valbenia.addon.dmdv.common.ui.UIWidgetDataLink;
import com.valbenia.addon.dmdv.common.util.GraphDataValidationUtils;
import com.valbenia.addon.dmdv.common.util.UIWidgetUtils;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.LabelUIWidget;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.List;

public final class LinkConditionUIWidget extends LabelUIWidget {

  public LinkConditionUIWidget(WidgetFactoryContext factoryContext) {
    super(factoryContext);
  }

  /**
   * Delegates the row check to the shared condition-row validation, unlike the link style variant,
   * which performs none.
   */
  @Override
  public String validateRow(WidgetWriter writer, WidgetDisplayContext context) {
    return GraphDataValidationUtils.validateConditionRow(writer, context);
  }

  /**
   * The four header strings are shown as the wizard's columns, in this order.
   */
  @Override
  public void drawContent(String uiName, WidgetWriter writer) {
    List<String> hearderList = new ArrayList<>();
    hearderList.add("Target Table");
    hearderList.add("Current Table");
    hearderList.add("Function");
    hearderList.add("Operators");
    UIWidgetCondition.drawConditionWizard(uiName, writer,
        "ebx_addon_DMDV_unSelectDefaultLabel", hearderList);
  }

  /**
   * The expected input format comes from the last step of the conditional filter label path.
   */
  @Override
  protected String getInputFormat() {
    return DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_ConditionalFilter_Label
        .getLastStep().format();
  }

  @Override
  protected String getAjaxUrl(WidgetWriter writer) {
    return UIWidgetUtils.getLinkConditionAjaxUrl(writer);
  }

  /**
   * When the subsession parameter runFromDataset equals "true", the tables are already known and
   * their stored values are sent; otherwise widget names are sent so the script can read the
   * tables from the form.
   */
  @Override
  protected void addAjaxAction(WidgetWriter writer, String uiName) {
    String specificParameterValue = AddonWebComponentUtils
        .getSpecificParameterValue(writer.createWebComponentForSubSession(), "runFromDataset");
    // Any other value of the parameter, including a missing one, counts as false.
    boolean isRunFromDataset = "true".equals(specificParameterValue);
    Path srcPath = DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable;
    Path targetPath = DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable;
  
    // Two PARENT steps lead from this widget's node up to the link record that holds the source
    // and target tables.
    Path sourcePathNode = Path.PARENT.add(Path.PARENT.add(srcPath));
    Path targetPathNode = Path.PARENT.add(Path.PARENT.add(targetPath));
  
    String srcDataTableID;
    String targetDataTableID;
    if (isRunFromDataset) {
      srcDataTableID = getValueContext().getValue(sourcePathNode).toString();
      targetDataTableID = getValueContext().getValue(targetPathNode).toString();
    } else {
      srcDataTableID = writer.getWidgetName(sourcePathNode);
      targetDataTableID = writer.getWidgetName(targetPathNode);
    }
    String path =writer.getWidgetName(
        Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path)));
    String foreignKeyPath = writer
        .getWidgetName(Path.PARENT
            .add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_ForeignKey_Label)));

    // Removing the path widget's name plus an underscore leaves a name relative to it; for example
    // a path widget named p and a foreign key widget named p_fk gives fk.
    foreignKeyPath = foreignKeyPath.replace(path + "_", "");

    String conditionalFilterPath = writer.getWidgetName(Path.PARENT.add(Path.PARENT
        .add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_ConditionalFilter_Label)));

    conditionalFilterPath = conditionalFilterPath.replace(path + "_", "");

    // Built with one PARENT step and only the last path step, this is a full widget name, unlike
    // the relative isReversePath below.
    String isReverseDirectionID = writer
        .getWidgetName(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_IsReverseDirection.getLastStep()));

    // Resolved from the full reverse-direction path two levels up, then made relative to the path
    // widget by the same prefix removal as the foreign key name.
    String isReversePath = writer.getWidgetName(
        Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_IsReverseDirection)));

    isReversePath = isReversePath.replace(path + "_", "");
    UIWidgetCondition.addLinkConditionAjaxFunction(isRunFromDataset, writer, srcDataTableID, targetDataTableID, uiName,
        getAjaxUrl(writer), path, foreignKeyPath, isReverseDirectionID, isReversePath,
        conditionalFilterPath);

  }

  /**
   * The choose action is the shared link label action, keyed by the widget's UI name.
   */
  @Override
  protected void addChooseJSAction(WidgetWriter writer, WidgetDisplayContext context, String uiName,
      String buttonId) {
    UIWidgetDataLink.addChooseActionLinkLabel(writer, uiName);
  }

}
