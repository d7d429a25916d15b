/*
 * Fills in defaults for table-configuration records and prevents duplicates. When a new record
 * opens, the base trigger assigns a UUID, then the default style colors and icon type are set.
 * Before create, and before a modify that changes the table or data model, a query looks for a
 * record with the same configuration, data model and table; a match stops the save with an error.
 */
package com.valbenia.addon.dmdv.schema.trigger.graphdata;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.addon.dmdv.schema.trigger.DMDVGeneralTableTrigger;
import com.valbenia.schema.Path;
import com.valbenia.schema.XPathExpressionHelper;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

public final class TableConfigurationTableTrigger extends DMDVGeneralTableTrigger {
    public TableConfigurationTableTrigger() {
    }

    @Override
    public Path getUuidPath() {
        return DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Uuid;
    }

    @Override
    public void handleNewContext(NewTransientOccurrenceContext context) {
        // The super call comes first so that the UUID is assigned before the defaults are applied.
        super.handleNewContext(context);

        Object backgroundValue = context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Background);
        ValueContextForUpdate vContext = context.getOccurrenceContextForUpdate();
        // Only the background value is checked: when it is null, the border and text colors are
        // overwritten as well, even if they already held values.
        if (backgroundValue == null) {
            vContext.setValue("#C5E3FD", DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Background);
            vContext.setValue("#FFFFFF", DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Border);
            vContext.setValue("#000000", DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Text);
        }

        Object iconTypeValue = context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
        // The icon type is defaulted on its own, separately from the colors.
        if (iconTypeValue == null) {
            vContext.setValue(IconType.STANDARD.toString(), DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
        }
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException {
        // The query covers the three fields together. Example: configuration c1, data model m1 and
        // table t1 give "<configuration path> = 'c1' and <data model path> = 'm1' and <table path>
        // = 't1'", with the quoting done by toLiteral.
        String query = getCheckDuplicationQuery(context);

        AdaptationTable adaptationTable = context.getTable();
        RequestResult rr = adaptationTable.createRequestResult(query);
        try {
            // Any match at all counts as a duplicate, because the record being created is not
            // stored yet.
            if (rr.getSize() > 0) {
                throw OperationException.createError(DMDVErrorMessages.get_Graph_Data_Table_Configuration_Duplicate_Table_Error());
            }
        } finally {
            // The result is closed in finally, so it is released even when the duplicate error is
            // thrown.
            rr.close();
        }
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException {
        ValueChange valueChangeTable = context.getChanges().getChange(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
        ValueChange valueChangeDataModel = context.getChanges().getChange(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);

        // The check runs only when the table or the data model changes; edits that touch neither
        // skip the query.
        if (valueChangeTable != null || valueChangeDataModel != null) {
            AdaptationTable adaptationTable = context.getTable();
            String query = getCheckDuplicationQuery(context);
            RequestResult rr = adaptationTable.createRequestResult(query);
            try {
                if (rr.getSize() > 0) {
                    // Uses the same duplicate error as creation, so both paths report a clash the
                    // same way.
                    throw OperationException.createError(DMDVErrorMessages.get_Graph_Data_Table_Configuration_Duplicate_Table_Error());
                }
            } finally {
                rr.close();
            }
        }
    }

    /**
     * All three values are read from the record being saved, which holds its new values. The
     * clauses are joined with "and", so a match needs all three fields to be equal.
     */
    private String getCheckDuplicationQuery(TableTriggerExecutionContext context) {
        String table = (String) context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
        String configuration = (String) context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration);
        String dataModel = (String) context.getOccurrenceContext().getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);

        String query = DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration.format() + " = " + toLiteral(configuration) +
                       " and " +
                       DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel.format() + " = " + toLiteral(dataModel) + " and " +
                       DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table.format() + " = " + toLiteral(table);

        return query;
    }

    // Quotes a value as an XPath string literal, escaping any delimiters it contains
    private static String toLiteral(String value) {
        // String.valueOf turns a null field into the text "null" before it is quoted, so building
        // the expression does not fail on a missing value.
        return XPathExpressionHelper.encodeLiteralStringWithDelimiters(String.valueOf(value));
    }
}
