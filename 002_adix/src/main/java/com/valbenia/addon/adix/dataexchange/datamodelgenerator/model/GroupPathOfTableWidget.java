/*
 * Renders a table's group-path field: read-only in most cases, but while a new record is being
 * created in a form it writes a plain text input prefilled with a default path. validate reads
 * back the request parameter named after the widget, the same name written into that input, and
 * stores it as the new value.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GroupPathOfTableWidget extends UISimpleCustomWidget
{

  public GroupPathOfTableWidget(WidgetFactoryContext context) {
    super(context);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext displayCtx)
  {
    // Table views, edits of existing records and duplicates get the standard disabled widget; only
    // a fresh creation in a form reaches the prefilled input.
    if(displayCtx.isDisplayedInTable() || !displayCtx.isCreatingRecord() || displayCtx.isDuplicatingRecord())
    {
      UIWidget defaultWidget = writer.newBestMatching(Path.SELF);
      defaultWidget.setEditorDisabled(true);
      writer.addWidget(defaultWidget);
      return;
    }

    this.displayDefaultValue(writer, displayCtx);
  }

  private void displayDefaultValue(WidgetWriter writer, WidgetDisplayContext aContext)
  {
    String webName = writer.getWidgetName();

    String value = (String) aContext.getValueContext().getValue();

    // An existing value is shown as is; only an empty one is replaced by a derived default.
    if (AddonStringUtils.isEmpty(value))
    {
      // The data model key is read relative to this node's parent; with no data model the default
      // is the root group path.
      String fkDataModel = (String) aContext.getValueContext().getValue(Path.PARENT.add(DataModelPaths._Table._FKDataModel));
      if(AddonStringUtils.isEmpty(fkDataModel))
      {
        value = DMLConstants.ROOT_GROUP_PATH;
      }
      else
      {
        // getting root path according to data model
        Adaptation configDataset = aContext.getValueContext().getAdaptationInstance();
        try
        {
          value = DMLUtils.getInstance().getRootPathOfDataModel(configDataset, fkDataModel);
          if (AddonStringUtils.isEmpty(value))
          {
            value = DMLConstants.ROOT_GROUP_PATH;
          }
        }
        catch (DataModelException ex)
        {
          // On failure nothing is written, so the form shows no input for this field.
          DMLLogger.getLoggingCategory().error(ex.getUserMessage());
          return;
        }
      }

    }

    StringBuilder inputTab = new StringBuilder();
    inputTab.append("<input type='text' name ='");
    // Name and value are escaped because both sit inside single-quoted attributes; a value such as
    // "/a'b" becomes "/a&#39;b" instead of ending the attribute early.
    inputTab.append(escapeHtml(webName));
    inputTab.append("' value='");
    inputTab.append(escapeHtml(value));
    inputTab.append("'>");

    writer.add(inputTab.toString());
  }

  // Escapes characters that would break out of an HTML attribute value
  private static String escapeHtml(String text)
  {
    if (text == null)
    {
      return null;
    }
    // The ampersand is replaced first so the entities produced by the later replacements are not
    // escaped a second time.
    return text.replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("'", "&#39;")
        .replace("\"", "&quot;");
  }

  @Override
  public void validate(WidgetValidationContext context)
  {

    // Get the value context related to the simple leaf node
    ValueContextForInputValidation vcLeaf = context.getValueContext(Path.SELF);

    String webName = context.getWidgetName();
    String input = context.getOptionalRequestParameterValue(webName);

    // The submitted text is stored without trimming or checking here.
    vcLeaf.setNewValue(input);
  }

}
