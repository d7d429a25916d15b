/*
 * Keeps database data source records consistent through two independent trigger hooks. When a new
 * record is being created, its code field is set to a generated UUID. Before each modification,
 * the credential fields that do not belong to the chosen authentication mode are cleared. The only
 * state the hooks share is the constant list of authentication values.
 */
package com.valbenia.addon.dint.schema.config.trigger;

import com.valbenia.addon.dint.common.util.UUIDUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Main trigger.
 *
 */
public final class DatabaseDataSourceTableTrigger extends TableTrigger {
    /**
     * Index 0 names the mode whose access key is cleared, and index 1 names the mode whose user
     * and password are cleared; any other value, including null, leaves all three fields as they
     * are.
     */
    private static String[] AUTHENTICATION_VALUE = new String[] { "direct", "externalSystem" };

    @Override
    public void setup(TriggerSetupContext setupContext) {
    }

    @Override
    public void handleNewContext(NewTransientOccurrenceContext context) {
        // Auto generate uuid for new occurrence.
        final ValueContextForUpdate vContext = context.getOccurrenceContextForUpdate();
        vContext.setValue(UUIDUtils.createUUID(),
                DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Code);
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException {
        // Keep the data clean.
        final String authenticationValue =
            (String) context.getOccurrenceContext().getValue(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Authentication);

        // The constant is the receiver of equals, so a null authentication value matches neither
        // branch and throws nothing. For example, "direct" clears only the access key and keeps
        // the user and password.
        if (DatabaseDataSourceTableTrigger.AUTHENTICATION_VALUE[0].equals(authenticationValue)) {
            context.getOccurrenceContextForUpdate().setValue(null,
                    DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._AccessKey);
        }
        // This is a separate if rather than an else, but both checks cannot match the same value,
        // so at most one group of fields is cleared per modification.
        if (DatabaseDataSourceTableTrigger.AUTHENTICATION_VALUE[1].equals(authenticationValue)) {
            context.getOccurrenceContextForUpdate().setValue(null,
                    DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._User);
            context.getOccurrenceContextForUpdate().setValue(null,
                    DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Password);
        }
    }
}
