/*
 * Renders one list entry of a constant parameter whose type the user picks, and turns the
 * submitted form back into a ParameterBean. addForEdit writes four labelled rows inside one table
 * row: name, a select of types, description, and a value input. The value input is drawn by
 * whichever editor ParameterEditorUtils matches to the chosen type. formatInput reads the
 * submitted type and value, resolves the type, and formats the value with the session locale. A
 * formatting failure is recorded as a form error rather than thrown.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.ParameterEditorContext;
import com.valbenia.addon.dex.transformation.ParameterFormatInputContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetListValidationContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

import java.util.Locale;
import java.util.Set;

/**
 * An editor for constant value with a type selected dynamically.
 */
public final class DynamicTypeConstantParameterEditor extends DEXParameterEditor
{

  /**
   * Left empty because this editor never draws its own value field; printPartValue hands that job
   * to the editor matching the selected type.
   */
  @Override
  protected void printInput(ParameterEditorContext editorContext, String webName, String value)
  {
    // Nothing to do
  }

  @Override
  public void addForEdit(ParameterEditorContext editorContext)
  {
    WidgetWriterForList writer = editorContext.getWidgetWriterForList();
    ParameterDefinition param = editorContext.getParameterDefinition();
    Locale locale = writer.getLocale();
    int index = editorContext.getIndex();
    // Any exception while rendering is logged, not rethrown, and the outer finally still closes
    // the table row so the surrounding markup stays balanced.
    try
    {
      writer.startTableFormRow();
      try
      {
        writer.startFormRow(
            new UIFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Name()));
        writer.add("<div style='margin-left: 10px;'>");
        printParameter(writer, param.getName());
        writer.add("</div>");
      }
      finally
      {
        // Closed in finally so a failure inside the row still ends it before the next row or the
        // table row closes.
        writer.endFormRow();
      }

      // Type and value widgets sit under the occurrence path for this index, so each list entry
      // reads and names its own fields.
      Path occurencePath = writer.getPathForListOccurrence(index);

      Path paramTypePath = occurencePath.add(PARAMETER_TYPE_PATH);
      String typeValue =
          (String) editorContext.getWidgetDisplayContext().getValueContext().getValue(paramTypePath);
      String paramTypeWebName = writer.getWidgetName(paramTypePath);

      // When the stored type text does not resolve to a type, the definition's declared type is
      // used for both the select and the value input.
      SchemaTypeName savedType = ParameterEditorUtils.getInstance().getSchemaTypeName(typeValue);
      if (savedType == null)
      {
        savedType = param.getType();
      }
      try
      {
        writer.startFormRow(
            new UIFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Type()));
        writer.add("<div style='margin-left: 10px;'>");
        printSelectType(editorContext, paramTypeWebName, savedType);
        writer.add("</div>");
      }
      finally
      {
        writer.endFormRow();
      }

      try
      {
        writer.startFormRow(
            new UIFormLabelSpec(
                DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Description()));
        writer.add("<div style='margin-left: 10px;'>");
        printParameter(writer, param.getDescription().formatMessage(locale));
        writer.add("</div>");
      }
      finally
      {
        writer.endFormRow();
      }
      try
      {
        writer.startFormRow(
            new UIFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Value()));
        writer.add("<div style='margin-left: 10px;'>");
        // savedType decides which editor renders this input, so changing the type changes the kind
        // of field shown.
        printPartValue(editorContext, index, savedType, param);
        writer.add("</div>");
      }
      finally
      {
        writer.endFormRow();
      }
    }
    catch (Exception ex)
    {
      AdixLogger.getLoggingCategory()
          .error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
    }
    finally
    {
      writer.endTableFormRow();
    }
  }

  /**
   * Lists every type from ParameterEditorUtils, using the name without prefix as option value;
   * formatInput later turns that value back into a type through getSchemaTypeName.
   */
  private void printSelectType(ParameterEditorContext editorContext, String webName,
      SchemaTypeName savedType)
  {
    WidgetWriterForList writer = editorContext.getWidgetWriterForList();
    Set<SchemaTypeName> schemaTypeNames = ParameterEditorUtils.getInstance().getSchemaTypeNames();
    writer.add("<div style='display: inline-table;'>");
    writer.add("<select");
    writer.addSafeAttribute("name", webName);
    writer.add(">");
    for (SchemaTypeName typeName : schemaTypeNames)
    {
      writer.add("<option");
      writer.addSafeAttribute("value", typeName.getNameWithoutPrefix());
      // Compares by reference, so the option is preselected only when it is the same instance as
      // savedType.
      if (typeName == savedType)
      {
        writer.add(" selected ");
      }
      writer.add(">").addSafeInnerHTML(typeName.getBuiltInTypeLabel());

      writer.add("</option>");
    }
    writer.add("</select>");
    writer.add("</div>");
  }

  private void printPartValue(ParameterEditorContext editorContext, int index,
      SchemaTypeName savedType, ParameterDefinition param)
  {
    WidgetWriterForList writer = editorContext.getWidgetWriterForList();
    Path occurencePath = writer.getPathForListOccurrence(index);

    Path paramValuePath = occurencePath.add(PARAMETER_VALUE_PATH);
    WidgetDisplayContext widgetDisplayContext = editorContext.getWidgetDisplayContext();

    String paramValue = (String) widgetDisplayContext.getValueContext().getValue(paramValuePath);
    String webName = writer.getWidgetName(paramValuePath);

    // The definition's default value fills in only when creating a record and nothing is stored;
    // an existing record with no value keeps null.
    if (paramValue == null && widgetDisplayContext.isCreatingRecord())
    {
      paramValue = param.getValue();
    }
    printInput(editorContext, webName, savedType, paramValue);
  }

  private void printInput(ParameterEditorContext editorContext, String webName,
      SchemaTypeName savedType, String paramValue)
  {
    // The matched editor is cast to DEXParameterEditor so its three-argument printInput can be
    // called with this entry's widget name and value.
    DEXParameterEditor editor =
        (DEXParameterEditor) ParameterEditorUtils.getInstance().getBestMatchingEditor(savedType);
    editor.printInput(editorContext, webName, paramValue);
  }

  @Override
  public ParameterBean formatInput(ParameterFormatInputContext editorContext)
      throws DataExchangeException
  {
    WidgetListValidationContext context = editorContext.getWidgetListValidationContext();
    ParameterDefinition paramDef = editorContext.getParameterDefinition();
    Path occurencePath = context.getPathForListOccurrence(editorContext.getIndex());
    Path valuePath = occurencePath.add(PARAMETER_VALUE_PATH);
    Path typePath = occurencePath.add(PARAMETER_TYPE_PATH);
    String valueWebName = context.getWidgetName(valuePath);
    String typeWebName = context.getWidgetName(typePath);
    ParameterBean paramBean = new ParameterBean();
    String paramName = paramDef.getName();
    paramBean.setParameterName(paramName);
    paramBean.setDescription(paramDef.getDescription().formatMessage(context.getSession().getLocale()));
    // Both request values are optional, so either may come back absent.
    String selectedValue = context.getOptionalRequestParameterValue(valueWebName);
    String typeValue = context.getOptionalRequestParameterValue(typeWebName);
    SchemaTypeName selectedType =
        ParameterEditorUtils.getInstance().getSchemaTypeName(typeValue);
    paramBean.setType(selectedType.getNameWithoutPrefix());
    // Falls back to Locale.US when there is no validation context or session.
    Locale locale = editorContext.getWidgetListValidationContext() != null
        && editorContext.getWidgetListValidationContext().getSession() != null
            ? editorContext.getWidgetListValidationContext().getSession().getLocale()
            : Locale.US;
    try
    {
      // On failure the message is added to the value context prefixed by the parameter name, e.g.
      // "[rate] ...", and the raw submitted text is stored so the user's input is kept.
      String formatedValue =
          ParameterEditorUtils.getInstance().formatInput(selectedValue, selectedType, locale);
      paramBean.setValue(formatedValue);
    }
    catch (DataExchangeException ex)
    {
      context.getValueContext().addError("[" + paramDef.getName() + "] "
          + ex.getUserMessage().formatMessage(context.getSession().getLocale()));
      paramBean.setValue(selectedValue);
    }
    return paramBean;
  }
}
