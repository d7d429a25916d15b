/*
 * Renders in a form a read-only summary of the output definition of the transformation in the
 * current record. The summary shows the type label, the description and the list flag, each in an
 * indented block inside a border. Inside a table nothing is written. If there is no transformation
 * or no output definition, or if its type or description is null, the undefined label is printed
 * instead. Any throwable raised while rendering is replaced by a localized error block.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Locale;

/**
 * The Class OutputDataWidget.
 */
public final class OutputDataWidget extends UISimpleCustomWidget {

  /**
   * Instantiates a new output data widget.
   *
   * @param context the context
   */
  public OutputDataWidget(WidgetFactoryContext context) {
    super(context);
  }

  /**
   * Shared by all three undefined branches in write, each time formatted with the writer's locale.
   */
  public UserMessage getUndefinedLabel() {
    return DataExchangeInfoMessages.get_Ui_Label_Transformation_Output_Undefined();
  }

  /** {@inheritDoc} */
  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext dContext) {
    // Table cells get no output at all, not even the undefined label.
    boolean skip = dContext.isDisplayedInTable();
    if (skip) {
      return;
    }
    TransformationDefinition transDef =
        TransformationFunctionWidgetUtils.INSTANCE.getTransformationInCurrentRecord(dContext);
    if (transDef == null) {
      TransformationFunctionWidgetUtils.INSTANCE.printUndefinedValue(writer,
          getUndefinedLabel().formatMessage(writer.getLocale()));
    } else {

      Locale locale = writer.getLocale();
      try {

        OutputDefinition predefinedOutputData = transDef.getOutputDefinition();
        if (predefinedOutputData == null) {
          TransformationFunctionWidgetUtils.INSTANCE.printUndefinedValue(writer,
              getUndefinedLabel().formatMessage(writer.getLocale()));
        } else {
          // Both type and description must be non-null. Otherwise the undefined label is printed
          // and no border is opened.
          if ((predefinedOutputData.getType() != null)
              && (predefinedOutputData.getDescription() != null)) {

            try {
              // The finally closes this border, so the markup stays balanced even when a print
              // below throws. That throwable then reaches the outer catch, whose error block is
              // appended after the closed border.
              writer.startBorder(false);
              if ((predefinedOutputData.getType() != null)
                  && (predefinedOutputData.getDescription() != null)) {

                // type
                writer.add("<div style='margin-left: 10px;'>");
                TransformationFunctionWidgetUtils.INSTANCE.printParameter(writer,
                    DataExchangeInfoMessages.get_Ui_Label_Transformation_Output_Type(),
                    predefinedOutputData.getType().getBuiltInTypeLabel().formatMessage(locale));
                writer.add("</div>");

                // description
                writer.add("<div style='margin-left: 10px;'>");
                TransformationFunctionWidgetUtils.INSTANCE.printParameter(writer,
                    DataExchangeInfoMessages.get_Ui_Label_Transformation_Output_Description(),
                    predefinedOutputData.getDescription().formatMessage(locale));
                writer.add("</div>");

                // isList
                writer.add("<div style='margin-left: 10px;'>");
                TransformationFunctionWidgetUtils.INSTANCE.printParameter(writer,
                    DataExchangeInfoMessages.get_Ui_Label_Transformation_Output_IsList(),
                    String.valueOf(predefinedOutputData.isList()));
                writer.add("</div>");

              }

            } finally {
              writer.endBorder();
            }

          } else {
            TransformationFunctionWidgetUtils.INSTANCE.printUndefinedValue(writer,
                getUndefinedLabel().formatMessage(writer.getLocale()));
          }
        }

      } catch (Throwable t) {
        // This catches Throwable, so errors are handled as well as exceptions. Anything already
        // written before the failure stays in the output.
        writer.add("<div class='ebx_Error'>");
        writer.add(DataExchangeErrorMessages.get_AnErrorWhileDisplayingField()
            .formatMessage(locale));
        writer.add("</div>");
      }
    }
  }
}
