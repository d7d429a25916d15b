package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.schema.Path;

/**
 * Represents a simple way to compute the value: the value of the field in the record is used as is.
 */
public final class NormalFieldValueForEBX implements FieldValueForEBX
{
    /**
     * Reference to field to use. <B>Should be a normal field</B><BR/>
     * (Not a foreignkey etc.)
     */
    private final EBXField field;
    /**
     * Path of {@link NormalFieldValueForEBX#field} in the adaptation
     */
    private final Path path;

    /**
     * Constructor
     * @param field normal field used to obtain the value
     */
    public NormalFieldValueForEBX(EBXField field)
    {
        this.field = field;
        // The path is read once here. The field's schema node must be set, or construction fails.
        this.path = field.getSchemaNode().getPathInAdaptation();
    }

    @Override
    public Path getPath()
    {
        return path;
    }

    @Override
    public Object getValueFrom(Record record) throws DataIntegrationException
    {
        // The record's value is written unchanged, including null.
        return record.getValue(this.field);
    }
}
