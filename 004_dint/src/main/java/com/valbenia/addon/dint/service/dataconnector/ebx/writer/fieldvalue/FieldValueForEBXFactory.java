package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.foreignkey.ForeignKeyFieldValueForEBXFactory;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.multicomplex.MultiComplexFieldValueForEBXFactory;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <B>This class handle the different cases of adaptation relation and create the appropriate {@link FieldValueForEBX} to apply the value</B><BR/>
 * Single-valued foreign key fields are sent to the foreign key compute,
 * multi-valued fields under a multi complex group are sent to the multi complex compute.
 */
public final class FieldValueForEBXFactory
{
    /**
     * This {@link AdaptationTable} denotes the target table which will receive the record in the import service.<BR/>
     */
    private final AdaptationTable adaptationTable;

    /**
     * Constructor.
     *
     * @param adaptationTable
     *            Target table which will receive the record in the import service
     */
    public FieldValueForEBXFactory(
            AdaptationTable adaptationTable)
    {
        this.adaptationTable = adaptationTable;
    }

    /**
     * Creates the {@link FieldValueForEBX} from the field list<BR/>
     * <BR/>
     * The different values of a list of {@link FieldValueForEBX} are mapped with a specific {@link FieldValueForEBXFactory}.
     *
     * @param fields
     *            Contains all DINT's fields.
     * @return a list of {@link FieldValueForEBX} mapped to the field list. We can use {@link FieldValueForEBX#getPath()} to apply the value
     * @throws DataIntegrationException
     *             if any error occurred in creation process
     */
    public List<FieldValueForEBX> createFieldValueFrom(
            Collection<EBXField> fields)
        throws DataIntegrationException
    {
        List<FieldValueForEBX> result = new ArrayList<>();
        List<EBXForeignKeyField> fkElementFields = new ArrayList<>();
        List<EBXBaseField> nestedUnderMultiComplexFields = new ArrayList<>();

        for (EBXField olField : fields)
        {
            //TODO use pattern matching
            EBXBaseField field = (EBXBaseField) olField;
            // The foreign key test runs first, so a single-valued foreign key under a multi
            // complex group still goes to the foreign key compute. A multi-valued field outside
            // such a group falls through to the plain value. Each field must be an EBXBaseField,
            // or the cast above throws ClassCastException.
            if (field.isForeignKey() && !field.isMultiValued())
            {
                // Any field reporting isForeignKey must be an EBXForeignKeyField, or this cast
                // throws.
                fkElementFields.add((EBXForeignKeyField) field);
            }
            else if (field.isMultiValued() && field.isFieldUnderMultiComplexGroup())
            {
                nestedUnderMultiComplexFields.add(field);
            } else {
                result.add(new NormalFieldValueForEBX(field));
            }
        }

        // Results come in a fixed order: plain values first, then foreign key values, then multi
        // complex values. Both factories are built even when their list is empty.
        result.addAll(new ForeignKeyFieldValueForEBXFactory(adaptationTable).createFieldValueFrom(fkElementFields));
        result.addAll(new MultiComplexFieldValueForEBXFactory(adaptationTable).createFieldValueForMultiComplex(nestedUnderMultiComplexFields));
        return result;
    }
}
