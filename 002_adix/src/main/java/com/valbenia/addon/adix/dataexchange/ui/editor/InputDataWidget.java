/*
 * Renders, inside a record form, the input definitions of the transformation attached to the
 * current record as a numbered HTML list. write asks getParameters for the definitions.
 * getParameters finds the transformation through TransformationFunctionWidgetUtils and prints the
 * undefined label itself when there is nothing to show. write then wraps each definition in a
 * bordered list item and lets printParameters write its name, type, description and list flag.
 * Failures while reading the definitions surface as DataExchangeException, which write turns into
 * an error block.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class InputDataWidget extends UIListCustomWidget
{
  public InputDataWidget(WidgetFactoryContext context)
  {
    super(context);
  }

  /**
   * Returns an empty list, not null, after printing the undefined label when the record has no
   * transformation or the transformation declares no inputs. write relies on that empty list to
   * add no further markup.
   */
  protected List<InputDefinition> getParameters(
      WidgetWriterForList writer, WidgetDisplayContext context)
      throws DataExchangeException
  {
    final TransformationDefinition transDef =
        TransformationFunctionWidgetUtils.INSTANCE.getTransformationInCurrentRecord(context);
    if (transDef == null)
    {
      final UserMessage userMessage =
          this.getUndefinedLabel();
      TransformationFunctionWidgetUtils.INSTANCE.printUndefinedValue(writer,
          userMessage.formatMessage(writer.getLocale()));
      return new ArrayList<InputDefinition>();
    }
    // Anything thrown while reading the input definitions, including unchecked errors, is wrapped
    // here so that the DataExchangeException handler in write catches it.
    try
    {
      final List<InputDefinition> predefinedInputData = transDef.getInputDefinitions();
      if (predefinedInputData == null || predefinedInputData.isEmpty())
      {
        final UserMessage userMessage = getUndefinedLabel();
        TransformationFunctionWidgetUtils.INSTANCE.printUndefinedValue(writer,
            userMessage.formatMessage(writer.getLocale()));
        return new ArrayList<InputDefinition>();
      }
      else
      {
        return predefinedInputData;
      }
    }
    catch (final Throwable throwable)
    {
      throw new DataExchangeException(throwable);
    }
  }

  /**
   * Writes four indented label-value rows for one definition; the index i is not used. The type
   * label and description are formatted in the given locale, and the list flag is printed as true
   * or false.
   */
  protected void printParameters(WidgetWriterForList writer, int i, Object obj, Locale locale)
  {
    final InputDefinition inputDef = (InputDefinition) obj;
    writer.add("<div style='margin-left: 10px;'>");
    TransformationFunctionWidgetUtils.INSTANCE
        .printParameter(writer, DataExchangeInfoMessages.get_Ui_Label_Transformation_Input_Name(),
            inputDef.getName());
    writer.add("</div>");
    writer.add("<div style='margin-left: 10px;'>");
    TransformationFunctionWidgetUtils.INSTANCE.printParameter(writer,
        DataExchangeInfoMessages.get_Ui_Label_Transformation_Input_Type(),
        inputDef.getType().getBuiltInTypeLabel().formatMessage(locale));
    writer.add("</div>");
    writer.add("<div style='margin-left: 10px;'>");
    TransformationFunctionWidgetUtils.INSTANCE.printParameter(writer,
        DataExchangeInfoMessages.get_Ui_Label_Transformation_Input_Description(),
        inputDef.getDescription().formatMessage(locale));
    writer.add("</div>");
    writer.add("<div style='margin-left: 10px;'>");
    TransformationFunctionWidgetUtils.INSTANCE
        .printParameter(writer, DataExchangeInfoMessages.get_Ui_Label_Transformation_Input_IsList(),
            String.valueOf(inputDef.isList()));
    writer.add("</div>");
  }

  public UserMessage getUndefinedLabel()
  {
    return DataExchangeInfoMessages.get_Ui_Label_Transformation_Input_Undefined();
  }

  @Override
  public void write(WidgetWriterForList writer, WidgetDisplayContext context)
  {
    // In table cells nothing is written at all, not even the undefined label.
    if (context.isDisplayedInTable())
    {
      return;
    }
    final Locale locale = writer.getLocale();
    try
    {
      final List<InputDefinition> parameters = getParameters(writer, context);
      final int size = parameters.size();
      // An empty list means getParameters has already printed the undefined label, so no empty ol
      // element is added.
      if (size == 0)
      {
        return;
      }
      writer.add("<ol>");
      for (int i = 0; i < size; i++)
      {
        final Object param = parameters.get(i);
        writer.add("<li").addSafeAttribute("style", "margin-top: 3px;").add(">");
        // endBorder sits in finally so every startBorder is closed, even if printing a definition
        // throws.
        try
        {
          writer.startBorder(false);
          printParameters(writer, i, param, locale);
        }
        finally
        {
          writer.endBorder();
        }
        writer.add("</li>");
      }
      writer.add("</ol>");
    }
    catch (final DataExchangeException ex)
    {
      writer.add("<div class='ebx_Error'>");
      writer.add(DataExchangeErrorMessages.get_AnErrorWhileDisplayingField().formatMessage(locale));
      writer.add("</div>");
    }

  }

}
