/*
 * Validates link-configuration records on create and on modify. Each hook reads the target table,
 * the source table, the filter class, the UUID and the link path list from the record, then passes
 * them to GraphDataValidationUtils. An error stops the save when validateRecord fails or when
 * checkHasSameLinkConfiguration reports a matching link. After a modification, the table's
 * validation report is requested again.
 */
package com.valbenia.addon.dmdv.schema.trigger.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.GraphDataValidationUtils;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;
import com.valbenia.addon.dmdv.schema.trigger.DMDVGeneralTableTrigger;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.service.OperationException;

import java.util.List;

public final class LinkConfigurationTableTrigger extends DMDVGeneralTableTrigger {
    @Override
    public Path getUuidPath() {
        // A random UUID lands here when a new record form opens. It is also passed to the
        // duplicate check.
        return DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Uuid;
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException {
        // The table IDs are kept as plain Objects and handed on as they are; their shape is left
        // to GraphDataValidationUtils.
        Object targetTableId = context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
        Object sourceTableId = context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
        String customFilterClass = (String) context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Filter);
        Object uuid = context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Uuid);
        // This unchecked cast assumes the path field holds a list of GraphDataLinkPathBean.
        List<GraphDataLinkPathBean> pathLinkList = (List<GraphDataLinkPathBean>) context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path);
        // Runs before the duplicate check, so a record with invalid content fails on
        // validateRecord before any comparison with other records.
        GraphDataValidationUtils.validateRecord(targetTableId, sourceTableId, pathLinkList);
        // The record's own UUID goes in with the four compared values: target, source, filter
        // class and path list.
        if (GraphDataValidationUtils.checkHasSameLinkConfiguration(uuid, targetTableId, sourceTableId, customFilterClass, pathLinkList)) {
            throw OperationException.createError(DMDVErrorMessages.get_Graph_Data_Configuration_Link_Duplicate());
        }
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException {
        // Repeats the create-time checks on every modification, whichever field changed.
        Object targetTableId = context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
        Object sourceTableId = context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
        String customFilterClass = (String) context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Filter);
        Object uuid = context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Uuid);
        List<GraphDataLinkPathBean> pathLinkList = (List<GraphDataLinkPathBean>) context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path);
        GraphDataValidationUtils.validateRecord(targetTableId, sourceTableId, pathLinkList);
        if (GraphDataValidationUtils.checkHasSameLinkConfiguration(uuid, targetTableId, sourceTableId, customFilterClass, pathLinkList)) {
            throw OperationException.createError(DMDVErrorMessages.get_Graph_Data_Configuration_Link_Duplicate());
        }
    }

    /**
     * The report's return value is discarded; the call is made only for its effect on the table.
     */
    @Override
    public void handleAfterModify(AfterModifyOccurrenceContext context) throws OperationException {
        // Recompute the table's validation report
        context.getTable().getValidationReport();
    }

}
