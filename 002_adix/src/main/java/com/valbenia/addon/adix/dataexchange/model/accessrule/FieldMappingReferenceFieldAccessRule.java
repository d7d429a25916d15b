/*
 * Hides a field-mapping record's reference field unless the mapping passes two checks. The factory
 * must give false for its source and target keys against the CSV and Excel types. The source or
 * target field must also resolve to a schema node carrying a table-reference facet. Passing both
 * checks, or being evaluated outside a table occurrence, gives read-write, and a thrown error is
 * logged at debug and also gives read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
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

public final class FieldMappingReferenceFieldAccessRule implements AccessRule
{
    
    @Override
    public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode)
    {
        try
        {
            if(record.isTableOccurrence())
            {
                final String fkFieldSource = record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
                final String fkFieldTarget = record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
                
                // The || short-circuits, so the schema-node lookup runs only when the CSV/Excel
                // check returns false.
                if(this.isNotExcelOrCSVMapping(fkFieldSource, fkFieldTarget) || this.isNotMappingForFK(record))
                    return AccessPermission.getHidden();
            }
        }
        catch(final Throwable ex)
        {
            if(AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        
        return AccessPermission.getReadWrite();
    }
    
    private boolean isNotExcelOrCSVMapping(final String fkFieldSource, final String fkFieldTarget)
    {
        final List<ApplicationType> selectedApplicationTypes = new ArrayList<>();
        selectedApplicationTypes.add(ApplicationType.CSV);
        selectedApplicationTypes.add(ApplicationType.EXCEL);
        
        return DEXFieldMappingFactory.getInstance().isNotSelectedMapping(fkFieldSource, fkFieldTarget, selectedApplicationTypes);
    }
    
    /**
     * Returns true when neither field key resolves to a schema node, or when the node that was
     * found has no table-reference facet.
     */
    private boolean isNotMappingForFK(final Adaptation record)
    {
        SchemaNode schemaNode = CommonUtils.getInstance().getEBXFieldSchemaNodeByDEXFieldTable(record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource));
        // The source field takes precedence and the target is consulted only when the source
        // resolves to no node, so a source node without a facet yields true even if the target's
        // node would have one.
        if(schemaNode == null)
        {
            schemaNode = CommonUtils.getInstance().getEBXFieldSchemaNodeByDEXFieldTable(record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget));
        }
        
        return (schemaNode == null || schemaNode.getFacetOnTableReference() == null);
    }
}
