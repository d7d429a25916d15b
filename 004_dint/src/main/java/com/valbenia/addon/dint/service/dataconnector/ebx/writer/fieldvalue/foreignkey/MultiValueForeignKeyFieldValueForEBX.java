package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.foreignkey;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.RootFKSchemaNode;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes the value of a multi-valued foreignKey from its element fields.
 */
public final class MultiValueForeignKeyFieldValueForEBX extends SingleForeignKeyFieldValueForEBX
{
    /**
     * Constructor
     *
     * @param rootFKSchemaNode
     *            RootFKSchemaNode that maybe linked (foreignkey that link to a many objects)
     * @param fkElementFields
     *            fields related to the rootFkSchemaNode <B>(should have one or more field mapped linked or directly to the rootFkSchemaNode)</B>.
     * @throws DataIntegrationException
     *             if any error occurred in creation process
     */
    public MultiValueForeignKeyFieldValueForEBX(
            RootFKSchemaNode rootFKSchemaNode,
            List<EBXForeignKeyField> fkElementFields)
        throws DataIntegrationException
    {
        super(rootFKSchemaNode, fkElementFields);
    }

    /**
     * <B> First retrieve the list of values of each foreignKey element field</B>
     * <ul>
     * <li>The number of computed foreignKey values is the largest size of these lists.</li>
     * <li>For each occurrence, the values at this index are combined into one foreignKey value;
     * a missing value is taken as <code>null</code>.</li>
     * </ul>
     */
    @Override
    public Object getValueFrom(
            Record record)
        throws DataIntegrationException
    {
        List<List<?>> fkElementValues = new ArrayList<>();

        int occurValueNumber = 0;
        for (EBXForeignKeyField field : getFkElementFields())
        {
            // Each element field's value must be a List or null, or this cast throws.
            List<?> value = (List<?>) record.getValue(field);
            fkElementValues.add(value);
            // The occurrence count is the longest list. Example: sizes 2 and 3 give 3 foreign key
            // values.
            if ((value != null) && (value.size() > occurValueNumber))
            {
                occurValueNumber = value.size();
            }
        }
        //TODO should do a default in case of null integration

        return this.getValueFrom(fkElementValues, occurValueNumber);
    }

    private Object getValueFrom(
            List<List<?>> fKElementValues,
            int occurenceNumberOfValue)
        throws DataIntegrationException
    {
        // When every list is null or empty, the result is null rather than an empty list.
        if (occurenceNumberOfValue <= 0)
        {
            return null;
        }
        List<Object> result = new ArrayList<>();
        for (int valueIndex = 0; valueIndex < occurenceNumberOfValue; valueIndex++)
        {
            List<Object> elementFieldSingleValues = new ArrayList<>();
            for (int fieldIndex = 0; fieldIndex < getFkElementFields().size(); fieldIndex++)
            {
                // fieldIndex follows getFkElementFields, the same order used to fill
                // fKElementValues.
                List<?> value = fKElementValues.get(fieldIndex);
                if ((value != null) && (value.size() > valueIndex))
                {
                    elementFieldSingleValues.add(value.get(valueIndex));
                }
                else
                {
                    // A shorter list yields null here. With lists [x, y] and [1], occurrence 2 is
                    // (y, null), and the parent compute rejects it as blank.
                    elementFieldSingleValues.add(null);
                }
            }
            // An occurrence whose values are all empty adds a null element to the list.
            result.add(this.getValueFrom(elementFieldSingleValues));
        }
        return result;
    }

}
