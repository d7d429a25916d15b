/*
 * Edits and displays a localized description held as a list of DescriptionBean entries, one per
 * schema locale, shown as one text area per locale inside expand-collapse blocks. Which text field
 * lies inside each list occurrence depends on the table of the current record and is looked up in
 * DESCRIPTION_FIELD_MAP. On submit, validateInputList reads one request value per locale and
 * stores the rebuilt list. For transformation function records, getDescriptionValue can substitute
 * the description of the Java transformation named in the record for the stored text.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.apihelper.TransformationFunctionDefinitionAdapter;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.TransformationCatalogBridge;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LocalizedTextAreaLabelUIBean extends UIBeanEditor
{
  // Sub field map to handle the description field
  private static final Map<Path, Step> DESCRIPTION_FIELD_MAP = new HashMap<Path, Step>();

  /**
   * Keys are table paths in the schema; values are the last step of the label field within one
   * description occurrence. A table absent from this map makes getLabelPath return null.
   */
  static
  {
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema(),
        DataExchangePaths._DataExchange_Application_ApplicationInterface._Description_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema(),
        DataExchangePaths._DataExchange_Application_ApplicationObjectClass._Description_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema(),
        DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Description_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema(),
        DataExchangePaths._DataExchange_SemanticModel_Property._Description_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema(),
        DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._Description_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema(),
        DataExchangePaths._DataExchange_DataModel_Table._Description_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema(),
        DataExchangePaths._DataExchange_DataModel_Field._Description_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema(),
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction
            ._Description_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_Path_Path.getPathInSchema(),
        DataExchangePaths._DataExchange_Path_Path._Comment_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_ReferenceData_MappingType.getPathInSchema(),
        DataExchangePaths._DataExchange_ReferenceData_MappingType
            ._Description_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema(),
        DataExchangePaths._DataExchange_DataMapping_TableMapping
            ._Validator_JavaDescription_Label.getLastStep()
    );
    // This key is the same as in the entry above, so this put replaces that one and the table
    // mapping uses this step.
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema(),
        DataExchangePaths._DataExchange_DataMapping_TableMapping
            ._Validator_OppositeJavaDescription_Label.getLastStep()
    );
    DESCRIPTION_FIELD_MAP.put(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource.getPathInSchema(),
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource
            ._Description_Label.getLastStep()
    );
  }

  /**
   * Writes a single text for a table cell: the text of the user's locale if it is non-empty,
   * otherwise the label of the first remaining entry, otherwise an empty string.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void addForDisplayInTable(UIResponseContext context)
  {
    final List<DescriptionBean> descriptionValues = (List<DescriptionBean>) context.getValue();

    if (descriptionValues.isEmpty())
    {
      context.add("");
      return;
    }

    String value = "";
    final Iterator<DescriptionBean> ite = descriptionValues.iterator();
    while (ite.hasNext())
    {
      final DescriptionBean description = ite.next();
      // getDescriptionValue returns the stored label, except on transformation function records
      // with a resolvable class, where it returns that transformation's description.
      value = getDescriptionValue(context, description.getLabel());

      if (AddonStringUtils.isEmpty(value))
      {
        // Entries with empty text are removed from the list obtained from the context. Only
        // entries visited before a locale match are removed, so the fallback below sees non-empty
        // entries first.
        ite.remove();
      }
      else
      {
        if (context.getLocale().equals(description.getLocale()))
        {
          context.add(XMLEntities.getInstance().encode(value));
          return;
        }
      }
    }

    if (descriptionValues.isEmpty())
    {
      context.add("");
      return;
    }

    // The fallback prints the stored label, not the value from getDescriptionValue. Example:
    // entries en="" and fr="Prix" with user locale de: en is removed, fr does not match, so "Prix"
    // is printed.
    context.add(XMLEntities.getInstance().encode(descriptionValues.get(0).getLabel()));
  }

  /**
   * Occurrence i is paired with schema locale i, here and in validateInputList, so the list order
   * must follow getSchemaLocales. The user's own locale gets its block opened with a different
   * flag than the others.
   */
  public void addList(final UIResponseContext context)
  {
    final List<Locale> locales = context.getValueContext().getNode().getSchemaLocales();
    final int size = locales.size();
    for (int i = 0; i < size; i++)
    {
      final String language = locales.get(i).getDisplayName(context.getLocale());
      try
      {
        if (locales.get(i).equals(context.getLocale()))
        {
          context.startExpandCollapseBlock(UserMessage.createInfo(language), false);
        }
        else
        {
          context.startExpandCollapseBlock(UserMessage.createInfo(language), true);
        }

        printPartValue(
            context, false, i, getLabelPath(context.getValueContext())
        );
      }
      finally
      {
        // Ending the block in finally keeps blocks balanced if printing a text area throws.
        context.endExpandCollapseBlock();
      }
    }
  }

  /**
   * Returns null for tables absent from DESCRIPTION_FIELD_MAP.
   */
  protected Step getLabelPath(ValueContextForValidation context)
  {
    final Path tablePath = context.getAdaptationTable().getTablePath();
    return DESCRIPTION_FIELD_MAP.get(tablePath);
  }

  @Override
  public boolean shallValidateInputList(UIRequestContext context)
  {
    // Always true, so validateInputList rebuilds the value on every submit.
    return true;
  }

  @Override
  public void validateInputList(UIRequestContext context)
  {
    // The new list is built only from the current schema locales, so it replaces the old value,
    // and entries for other locales are not kept.
    final List<DescriptionBean> descriptionBeans = new ArrayList<DescriptionBean>();
    final ValueContextForInputValidation validationContext = context.getValueContext();
    final List<Locale> locales = context.getValueContext().getNode().getSchemaLocales();
    final int size = locales.size();
    for (int i = 0; i < size; i++)
    {
      final DescriptionBean pBean = new DescriptionBean();
      final Path occurencePath = context.getPathForListOccurrence(i);
      final Path label_Path = occurencePath.add(getLabelPath(validationContext));
      final String label_WebName = context.getWebNameForPath(label_Path);
      final String label = context.getOptionalRequestParameterValue(label_WebName);

      pBean.setLocale(locales.get(i));
      pBean.setLabel(label);
      descriptionBeans.add(pBean);
    }
    validationContext.setNewValue(descriptionBeans);

  }

  private void printPartValue(
      UIResponseContext context, boolean readonly, int index, Step path)
  {
    final Path occurencePath = context.getPathForListOccurrence(index);
    final Path paramValuePath = occurencePath.add(path);
    if (paramValuePath == null)
    {
      return;
    }
    String paramValue = (String) context.getValue(paramValuePath);
    // Only an empty stored text goes through getDescriptionValue, so a transformation function
    // without its own text shows the catalogue description pre-filled in the text area.
    if (AddonStringUtils.isEmpty(paramValue))
    {
      paramValue = getDescriptionValue(context, paramValue);
    }
    final String webName = context.getWebNameForPath(paramValuePath);

    final HTMLInputFieldTag inputFieldTag = new HTMLTextAreaInputFieldTag();
    // addList always passes false, so display and edit render the same editable text area.
    inputFieldTag.setReadOnly(readonly);
    inputFieldTag.setValue(paramValue);
    inputFieldTag.setWebName(webName);
    inputFieldTag.print(context);
  }

  @Override
  public void addForDisplay(UIResponseContext context)
  {
    addList(context);
  }

  @Override
  public void addForEdit(UIResponseContext context)
  {
    addList(context);
  }

  /**
   * Returns value unchanged unless the record belongs to the transformation function table and
   * names a Java class known to one of the two catalogue bridges. In that case it returns the
   * transformation's description, formatted in the user's locale.
   */
  private String getDescriptionValue(UIResponseContext context, String value)
  {
    final Path tablePath = context.getValueContext().getAdaptationTable().getTablePath();
    if (!DataExchangePaths._DataExchange_ReferenceData_TransformationFunction
        .getPathInSchema().equals(tablePath))
    {
      return value;
    }
    // The class name is read from the JavaClass field beside the description node, through
    // Path.PARENT.
    final Object javaClass = context
        .getValue(Path.PARENT.add(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction
            ._JavaClass.getLastStep().toSelfPath()
        ));
    if (javaClass == null)
    {
      return value;
    }
    final String className = (String) javaClass;

    TransformationDefinition transDef =
        TransformationCatalogBridge.INSTANCE.getTransformationDefinition(className);
    // A class unknown to the dex catalogue is looked up in the dataexchange.transformation
    // catalogue. A result found there is wrapped in an adapter so both kinds share the
    // TransformationDefinition type.
    if (transDef == null)
    {
      final com.valbenia.addon.dataexchange.transformation.TransformationDefinition oldTransDef =
          com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge
              .getTransformationDefinition(className);
      if (oldTransDef == null)
      {
        return value;
      }
      transDef = new TransformationFunctionDefinitionAdapter(oldTransDef);
    }

    return transDef.getDescription().formatMessage(context.getLocale());
  }

}
