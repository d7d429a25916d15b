/*
 * Makes a field-mapping record's field read-only when its source and target field keys form a
 * default SQL mapping, and read-write otherwise. The test reuses the factory's
 * isNotSelectedMapping with a single-entry list and negates the answer. Non-occurrence contexts
 * and any thrown error also yield read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingFactory;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public final class FieldMappingMappingTypeAccessRule implements AccessRule
{
    @Override
    public AccessPermission getPermission(Adaptation record, Session aSession, SchemaNode aNode)
    {
        try
        {
            if(record.isTableOccurrence())
            {
                final String fkFieldSource = record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
                final String fkFieldTarget = record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
                
                // A true result here means the factory returned false for the list that holds only
                // DEFAULT_SQL.
                if(this.isDefaultSQLMapping(fkFieldSource, fkFieldTarget))
                    return AccessPermission.getReadOnly();
            }
        }
        catch(final Throwable ex)
        {
            // Errors are logged at debug level only, so a failing lookup leaves the field editable
            // rather than locked.
            if(AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        
        return AccessPermission.getReadWrite();
    }
    
    private boolean isDefaultSQLMapping(final String fkSourceField, final String fkTargetField)
    {
        final List<ApplicationType> selectedApplicationTypes = new ArrayList<>();
        selectedApplicationTypes.add(ApplicationType.DEFAULT_SQL);
        
        // The negation flips the factory's answer: a factory result of false gives true here, and
        // the caller then returns ReadOnly.
        return !DEXFieldMappingFactory.getInstance().isNotSelectedMapping(fkSourceField, fkTargetField, selectedApplicationTypes);
    }
}
