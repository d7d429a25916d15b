/*
 * Gives each new SQL data source record a code without user input. While the record is being
 * created, its code field is set to the value returned by UUIDUtils.createUUID(). The class has no
 * other behaviour: setup does nothing and no hook runs on modification.
 */
package com.valbenia.addon.dint.schema.config.trigger;

import com.valbenia.addon.dint.common.util.UUIDUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Main trigger.
 *
 */
public final class SQLDataSourceTableTrigger extends TableTrigger {

    @Override
    public void setup(TriggerSetupContext setupContext) {
    }

    @Override
    public void handleNewContext(NewTransientOccurrenceContext context) {
        // Auto generate uuid for new occurrence.
        final ValueContextForUpdate vContext = context.getOccurrenceContextForUpdate();
        vContext.setValue(UUIDUtils.createUUID(),
                DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Code);

    }

}
