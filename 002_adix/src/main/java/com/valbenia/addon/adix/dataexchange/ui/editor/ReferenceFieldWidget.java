/*
 * Lets the user pick which primary-key column chain a foreign-key field mapping should use. It
 * looks up the schema node for the mapping's source field, or for the target field if the source
 * gives none. Only if that node is a table reference does it walk the referenced primary keys
 * recursively, building one option per leaf chain. Each option's value is its schema paths joined
 * with "|". validate turns the submitted option back into a list of strings.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.adaptation.PrimaryKeyUtils;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetListValidationContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ReferenceFieldWidget extends UIListCustomWidget
{
    /**
     * Only the last step of this path and the next one is used, read from the parent of the
     * widget's node.
     */
    private static final Path SOURCE_FIELD_PATH_IN_ADAPTATION = DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource;
    private static final Path TARGET_FIELD_PATH_IN_ADAPTATION = DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget;
    /**
     * write and validate both derive the select's web name from this path; they must use the same
     * path or the submitted value is not found.
     */
    private static final Path REFERENCE_FIELD_PATH_IN_ADAPTATION = DataExchangePaths._DataExchange_DataMapping_FieldMapping._ReferenceField;

    public ReferenceFieldWidget(WidgetFactoryContext wfc)
    {
        super(wfc);
    }

    @Override
    public void write(WidgetWriterForList writer, WidgetDisplayContext context)
    {
        // Nothing is written in table cells.
        if (context.isDisplayedInTable())
        {
            return;
        }
        
        // Labels are always built with Locale.US, whatever the user's locale.
        Map<String, List<String>> referenceValues = getReferenceFields(context.getValueContext(), Locale.US);
        
        // With no reference chains, no select is written, so nothing is posted under the web name.
        if (referenceValues.isEmpty())
        {
            return;
        }

        String webName;
        String paramValue;

        // The stored list is joined exactly as the option values are, so plain string equality in
        // the loop below can mark the current choice.
        paramValue = getReferenceValue((List<String>) context.getValueContext().getValue());
        webName = writer.getWidgetName(REFERENCE_FIELD_PATH_IN_ADAPTATION);

        writer.add("<div style='display: inline-table;'>");
        writer.add("<select");
        writer.addSafeAttribute("name", webName);
        writer.add(">");

        // The empty option always carries selected. Under standard HTML rules a single select
        // shows the last selected option, so a matching option further down still wins.
        writer.add("<option");
        writer.addSafeAttribute("value", "");
        writer.add(" selected ");
        writer.add(">").addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_ReferenceFieldWidget());
        writer.add("</option>");

        String referenceValue;
        String referenceLabel;
        // Options appear in the LinkedHashMap's insertion order, which follows the order of the
        // primary-key columns.
        for (Map.Entry<String, List<String>> entry : referenceValues.entrySet())
        {
            referenceLabel = entry.getKey();
            List<String> referencePaths = entry.getValue();
            writer.add("<option");
            referenceValue = getReferenceValue(referencePaths);
            writer.addSafeAttribute("value", referenceValue);
            if (referenceValue.equals(paramValue))
            {
                writer.add(" selected ");
            }
            writer.add(">").addSafeInnerHTML(referenceLabel);
            writer.add("</option>");
        }
        writer.add("</select>");
        writer.add("</div>");
    }

    /**
     * Joins with "|" and puts no separator after the last item: ["a/b", "c/d"] gives "a/b|c/d",
     * one item gives itself, and an empty list gives "".
     */
    private String getReferenceValue(List<String> childsLabels)
    {
        StringBuilder builder = new StringBuilder();
        boolean isNext = false;
        for (String childsLabel : childsLabels)
        {
            if (isNext)
            {
                builder.append("|");
            }
            builder.append(childsLabel);
            isNext = true;
        }
        return builder.toString();
    }
    
    private Map<String, List<String>> getReferenceFields(ValueContext valueContext, Locale locale)
    {
        Map<String, List<String>> referencesFields = new LinkedHashMap<>();
        
        // The source field's value names a field, which the lookup turns into a schema node; the
        // target field is tried only when this gives null.
        String sourceField = (String) valueContext.getValue(Path.PARENT.add(SOURCE_FIELD_PATH_IN_ADAPTATION.getLastStep().toSelfPath()));
        SchemaNode schemaNode = CommonUtils.getInstance().getEBXFieldSchemaNodeByDEXFieldTable(sourceField);
        if (schemaNode == null)
        {
            String targetField = (String) valueContext.getValue(Path.PARENT.add(TARGET_FIELD_PATH_IN_ADAPTATION.getLastStep().toSelfPath()));
            schemaNode = CommonUtils.getInstance().getEBXFieldSchemaNodeByDEXFieldTable(targetField);
        }
        
        // Only a table-reference node yields options; any other node, or no node at all, returns
        // the empty map.
        if (schemaNode != null && schemaNode.getFacetOnTableReference() != null)
        {
            try
            {
                // A null parent starts each chain at a primary-key column of the referenced table.
                List<EBXLinkField> ebxLinkFields = createEBXLinkFields(null, schemaNode, locale);

                for(EBXLinkField ebxLinkField : ebxLinkFields)
                {
                    List<String> childsLabel = new LinkedList<>();
                    // childsLabel is filled by the recursion, with one schema path per chain
                    // level, in order from outer to inner.
                    String referenceFieldLabel = getReferenceFieldLabel(ebxLinkField, childsLabel);
                    // Two chains with the same label share one key, so the later chain replaces
                    // the earlier one's paths but keeps its position.
                    referencesFields.put(referenceFieldLabel, childsLabel);
                }
                
                return referencesFields;
            }
            catch (DataExchangeException e)
            {
                // Only createEBXLinkFields declares the exception and it runs before the loop, so
                // this path always returns an empty map.
                return referencesFields;
            }
        }
        else
        {
            return referencesFields;
        }
    }


    /**
     * Builds "Table - label", then " > " and the child's label for each nested level, for example
     * "Country - Code > Region - Id". On each call it appends that level's schema path to
     * childsLabel, so the list matches the label level by level.
     */
    private String getReferenceFieldLabel(EBXLinkField ebxLinkField, List<String> childsLabel)
    {
        StringBuilder builder = new StringBuilder();

        builder.append(ebxLinkField.getSchemaNode().getTableNode().getPathInAdaptation().getLastStep().format());
        builder.append(" ");
        builder.append("-");
        builder.append(" ");
        builder.append(ebxLinkField.getLabel());

        childsLabel.add(ebxLinkField.getSchemaNode().getPathInSchema().format());

        // The recursion stops at the first link field that has no reference field.
        if (ebxLinkField.getReferenceField() == null)
        {
            return builder.toString();
        }

        builder.append(" ");
        builder.append(">");
        builder.append(" ");
        builder.append(getReferenceFieldLabel(ebxLinkField.getReferenceField(), childsLabel));
        return builder.toString();
    }
    
    /**
     * Expands the primary key of the table that schemaNode references into leaf chains. Each
     * column that is itself a reference is expanded again beneath it. Example: a reference to a
     * table keyed by (x, y), where y references a table keyed by z, gives two chains: x, and y >
     * z.
     */
    private List<EBXLinkField> createEBXLinkFields(EBXLinkField parentLinkField, SchemaNode schemaNode, Locale locale) throws DataExchangeException
    {
        List<EBXLinkField> ebxLinkFields = new LinkedList<>();
        SchemaFacetTableRef facetTableRef = schemaNode.getFacetOnTableReference();
        EBXLinkField ebxLinkField;
        EBXLinkField currentNodeLinkField;

        SchemaNode[] referencePKColumns = facetTableRef.getTablePrimaryKeyNodes();

        for (SchemaNode pkOfRef : referencePKColumns)
        {
            currentNodeLinkField = new EBXLinkField(null, pkOfRef, locale);

            // Top-level columns start their own chain; a nested column gets a chain taken from
            // FieldBridge.clone of the parent, with the column set as its child.
            if (parentLinkField == null)
            {
                ebxLinkField = currentNodeLinkField;
            }
            else
            {
                ebxLinkField = FieldBridge.clone(parentLinkField);
                AdixAPIHelperImp.getInstance().setChildEBXLinkField(ebxLinkField, new EBXLinkField(null, pkOfRef, locale));
            }

            // A plain column ends the chain and is kept; a referencing column is not kept itself,
            // and only the chains below it are added.
            if (pkOfRef.getFacetOnTableReference() == null)
            {
                ebxLinkFields.add(ebxLinkField);
            }
            else
            {
                ebxLinkFields.addAll(createEBXLinkFields(ebxLinkField, pkOfRef, locale));
            }
        }
        
        return ebxLinkFields;
    }

    
    @Override
    public void validate(WidgetListValidationContext context)
    {
        ValueContextForInputValidation validationContext = context.getValueContext();
        String webName = context.getWidgetName(REFERENCE_FIELD_PATH_IN_ADAPTATION);
        String value = context.getOptionalRequestParameterValue(webName);
        
        // The empty first option stores an empty list; write joins that list back to an empty
        // string.
        if(AddonStringUtils.isEmpty(value))
        {
            validationContext.setNewValue(new ArrayList<String>());
            return;
        }

        // compose the new value to set
        String[] splitValues = PrimaryKeyUtils.splitKey(value);
        List<String> referenceFields = new ArrayList<>();
        for (String referenceField : splitValues)
        {
            referenceFields.add(referenceField);
        }

        validationContext.setNewValue(referenceFields);
    }
}
