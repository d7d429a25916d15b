/*
 * Decides whether a field-mapping record's field is shown. It reads the record's source and target
 * field keys and asks the field-mapping factory singleton about that pair against the default XML
 * and default SQL application types. It grants read-write on a true answer; every other outcome,
 * including a non-occurrence context or any thrown error, ends in Hidden.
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

public final class FieldMappingAssociationTransformationAccessRule implements AccessRule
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
                
                // Only a true answer for the pair against the two default types opens the field; a
                // false answer falls through to Hidden.
                if(this.isNotDefaultXMLOrDefaultSQLMapping(fkFieldSource, fkFieldTarget))
                    return AccessPermission.getReadWrite();
            }
        }
        catch(final Throwable ex)
        {
            // Any Throwable, including one from a null record, is only logged at debug level, and
            // the method then returns Hidden.
            if(AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        
        return AccessPermission.getHidden();
    }
    
    private boolean isNotDefaultXMLOrDefaultSQLMapping(final String fkSourceField, final String fkTargetField)
    {
        // A fresh list holding DEFAULT_XML and DEFAULT_SQL is built on each call and handed to the
        // factory.
        final List<ApplicationType> selectedApplicationTypes = new ArrayList<>();
        selectedApplicationTypes.add(ApplicationType.DEFAULT_XML);
        selectedApplicationTypes.add(ApplicationType.DEFAULT_SQL);
        
        return DEXFieldMappingFactory.getInstance().isNotSelectedMapping(fkSourceField, fkTargetField, selectedApplicationTypes);
    }
}
