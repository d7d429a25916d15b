package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.schema.Path;

/**
 * Represents the business values related to a record to write into an EBX table.<BR/>
 * <BR/>
 * This value compute is made from a {@link Field}.<BR/>
 * By default we map the value of the {@link Field} but some {@link Field} may need a specific compute.<BR/>
 * So we have a specific compute interface to implement : {@link FieldValueForEBX} <B>(which can contains multiple {@link Field})</B>.<BR/>
 * After creation it should be added into {@link FieldValueForEBXFactory#createFieldValueFrom(java.util.Collection)}
 */
public interface FieldValueForEBX
{
    /**
     * Returns the path where should the {@link FieldValueForEBX} be placed.
     *
     * @return the {@link Path} where this {@link FieldValueForEBX#getValueFrom} should be placed.
     */
    public Path getPath();

    /**
     * Computes and returns the value related to this FieldValueForEBX<BR/>
     * <B>The path to apply this value is defined by {@link FieldValueForEBX#getPath}</B><BR/>
     * <BR/>
     *
     * @param record
     *            The record to compute the business value.
     * @return the value related to the {@link Record}
     * @throws DataIntegrationException
     *             if any error occurred in value compute
     */
    public Object getValueFrom(Record record)
        throws DataIntegrationException;
}
