/*
 * Configures a label widget for a link style condition. It uses the same wizard columns as the
 * link condition widget, but a different input format and request URL. It does not check rows. Its
 * request sends only the source and target tables, which sit three levels above this widget's
 * node.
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

public final class LinkStyleConditionUIWidget extends LabelUIWidget {

  public LinkStyleConditionUIWidget(WidgetFactoryContext factoryContext) {
    super(factoryContext);
  }

  /**
   * Returns null for every row, so no check runs here, unlike the link condition widget.
   */
  @Override
  public String validateRow(WidgetWriter writer, WidgetDisplayContext context) {
    //custom this method no need validate link style condition
    return null;
  }
  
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
   * The input format comes from the last step of the link style condition label path.
   */
  @Override
  protected String getInputFormat() {
    return DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle_Condition_Label
        .getLastStep().format();

  }

  @Override
  protected String getAjaxUrl(WidgetWriter writer) {
    return UIWidgetUtils.getLinkStyleConditionAjaxUrl(writer);
  }

  /**
   * runFromDataset works as in the link condition widget: "true" sends stored table values, and
   * anything else sends widget names.
   */
  @Override
  protected void addAjaxAction(WidgetWriter writer, String uiName) {
    String specificParameterValue = AddonWebComponentUtils.getSpecificParameterValue(
        writer.createWebComponentForSubSession(),
        "runFromDataset");
    boolean isRunFromDataset = "true".equals(specificParameterValue);
    
    Path srcPath = DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable;
    Path targetPath = DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable;
  
    // Three PARENT steps are needed because the style condition sits one level deeper than the
    // link condition, which uses two.
    Path srcPathNode = Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(srcPath)));
    Path targetPathNode = Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(targetPath)));
  
    String srcDataTableID;
    String targetDataTableID;
    if (isRunFromDataset) {
      srcDataTableID = getValueContext().getValue(srcPathNode).toString();
      targetDataTableID = getValueContext().getValue(targetPathNode).toString();
    } else {
      srcDataTableID = writer.getWidgetName(srcPathNode);
      targetDataTableID = writer.getWidgetName(targetPathNode);
    }
    // Calls the shorter form of the shared condition function, with no path, foreign key, reverse
    // direction or filter names.
    UIWidgetCondition.addLinkConditionAjaxFunction(isRunFromDataset, writer, srcDataTableID, targetDataTableID, uiName,
        getAjaxUrl(writer));
  }

  @Override
  protected void addChooseJSAction(WidgetWriter writer, WidgetDisplayContext context, String uiName,
      String buttonId) {
    UIWidgetDataLink.addChooseActionLinkLabel(writer, uiName);
  }


}
