/*
 * Shows a mapping-type reference record's field read-write only when the record's Uuid value
 * parses to DIRECT, SPLIT or AGGREGATION. Every other parsed value, a non-occurrence context and
 * any thrown error give Hidden.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class MappingTypeAccessRule implements AccessRule
{
    @Override
    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode node)
    {
        try
        {
            if(adaptation.isTableOccurrence())
            {
                final String mappingTypeValue = adaptation.getString(DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid);
                final MappingType mappingType = MappingType.parse(mappingTypeValue);
                // Using == against the constants keeps the test null-tolerant: if parse yields
                // null for an unknown value, none of the three matches and the field is hidden.
                if(MappingType.DIRECT == mappingType || MappingType.SPLIT == mappingType || MappingType.AGGREGATION == mappingType)
                {
                    return AccessPermission.getReadWrite();
                }
            }
        }
        catch(final Throwable ex)
        {
            if(AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
        }
        
        return AccessPermission.getHidden();
    }
}
