/*
 * Keeps data-configuration records stamped: when a record is created without a version, it gets
 * the current time and the latest configuration version. Every modification refreshes the update
 * time.
 */
package com.valbenia.addon.dmdv.schema.trigger.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.module.migration.Version;
import com.valbenia.addon.dmdv.schema.trigger.DMDVGeneralTableTrigger;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.service.OperationException;

import java.util.Date;

public final class DataConfigurationTableTrigger extends DMDVGeneralTableTrigger {
    @Override
    public Path getUuidPath() {
        // The base trigger writes a random UUID into this field when a record form opens.
        return DMDVConfigurationPaths._DataConfiguration_Configuration._Uuid;
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException {
        // A single Date value is taken so that all fields set in this call share one timestamp.
        Date value = new Date();
        // Only fill in the update date and latest version when no version was given
        if(context.getOccurrenceContextForUpdate().getValue(DMDVConfigurationPaths._DataConfiguration_Configuration._Version) == null) {
            // When a version is already present, neither the timestamp nor the version is touched,
            // so a record created with an explicit older version keeps it.
            context.getOccurrenceContextForUpdate().setValue(value, DMDVConfigurationPaths._DataConfiguration_Configuration._UpdatedDateTime);
            context.getOccurrenceContextForUpdate().setValue(Version.getLatestConfigurationVersion().getValue(), DMDVConfigurationPaths._DataConfiguration_Configuration._Version);
        }
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException {
        Date value = new Date();
        // This runs on every modification, whatever field changed.
        context.getOccurrenceContextForUpdate().setValue(value, DMDVConfigurationPaths._DataConfiguration_Configuration._UpdatedDateTime);
    }
}
