/*
 * Base widget for showing or choosing a default label. write stores the value context, asks the
 * subclass to validate the row, then branches on the read-only check. In edit mode it writes, in
 * order, the input widget, the select/unselect icon button, any validation message, the field
 * table and the scripts. It hands the subclass the widget name so its choose and ajax scripts
 * target the same elements. In read-only mode it writes only the escaped label of the stored
 * DefaultLabelBean, or an empty label when there is none.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget;

import com.valbenia.addon.common.ui.HttpEncodingUtils;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.schema.bean.DefaultLabelBean;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * Abstract widget to display/select a default label.
 */
public abstract class LabelUIWidget extends UISimpleCustomWidget {

  /**
   * Holds the value context from the latest write call and is exposed through getValueContext; it
   * is null until write has run.
   */
  private ValueContext valueContext;
  public static final String SELECT_DEFAULT_LABEL = "selectedDefaultLabel";

  public LabelUIWidget(WidgetFactoryContext factoryContext) {
    super(factoryContext);
  }

  /**
   * In edit mode, a non-empty result is shown as an error message under the button; null or empty
   * means no message.
   */
  public abstract String validateRow(WidgetWriter writer, WidgetDisplayContext context)
      throws DMDVAddonException;

  /**
   * Format of input
   */
  protected abstract String getInputFormat();

  protected abstract String getAjaxUrl(WidgetWriter writer);

  protected abstract void addAjaxAction(WidgetWriter writer, String uiName);

  protected abstract void addChooseJSAction(
      WidgetWriter writer, WidgetDisplayContext context, String uiName, String buttonClass)
      throws DMDVAddonException;

  public void drawContent(String uiName, WidgetWriter writer) {
    UIWidgetCommon.drawFieldTableContent(uiName, writer, "ebx_addon_DMDV_unSelectDefaultLabel");
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    try {
      valueContext = context.getValueContext();
      String validateStatus = this.validateRow(writer, context);
      if (!this.isReadyOnly(context)) {
        // The input widget is the best match for the path built as "./" followed by
        // getInputFormat(); for example, a format of x gives ./x.
        UIWidget textBox = writer.newBestMatching(Path.parse("./" + getInputFormat()));
        writer.addWidget(textBox);
        String uiName = writer.getWidgetName();

        // button for opening pop-up label or modifying default label
        UIWidgetCommon.writeIconButton(
            writer,
            uiName,
            "button-select-default-label",
            "ebx_addon_DMDV_selectDefaultLabel",
            "ebx_addon_DMDV_unSelectDefaultLabel");

        if (validateStatus != null && !validateStatus.isEmpty()) {
          writer.add(
              "<div class='ebx_MessageContainer'><div class='ebx_IconError'>"
                  + "<div class='ebx_Error'>"
                  + validateStatus
                  + "</div></div></div>");
        }
        drawContent(uiName, writer);

        // The same button class goes to writeIconButton, addFieldTableActionJS and
        // addChooseJSAction, so the scripts find the button this call wrote; changing it in only
        // one place breaks that link.
        UIWidgetCommon.addFieldTableActionJS(
            writer,
            "button-select-default-label", // button for opening pop-up label or
            // modifying default label...
            "ebx_addon_DMDV_selectDefaultLabel",
            "ebx_addon_DMDV_unSelectDefaultLabel",
            uiName);

        // Runs after the button and field table are written, so the subclass script comes after
        // those elements in the output.
        addChooseJSAction(writer, context, uiName, "button-select-default-label");

        addAjaxAction(writer, uiName);
      } else {
        DefaultLabelBean value = (DefaultLabelBean) context.getValueContext().getValue();
        if (value != null) {
          writer.add(
              HttpEncodingUtils.getInstance().escapeStringForAttributeValue(value.getLabel()));
        } else {
          writer.add("<label></label>");
        }
      }
    } catch (Exception ex) {
      // Any failure, including a DMDVAddonException from validateRow or addChooseJSAction, is
      // logged, and write returns leaving whatever markup was already written.
      DMDVLogger.logException(ex);
    }
  }

  protected final boolean isReadyOnly(WidgetDisplayContext context) {
    return isEditorDisabled() || context.getPermission().isReadOnly();
  }

  public ValueContext getValueContext() {
    return valueContext;
  }
}
