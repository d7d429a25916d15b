/*
 * Shared base for the DMDV configuration table triggers: each subclass names its UUID field
 * through getUuidPath, and the base fills that field with a random UUID whenever a new record form
 * opens. Subclasses can call assertOnPrefix to reject a value that starts with "[ON]".
 */
package com.valbenia.addon.dmdv.schema.trigger;

import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

import java.util.UUID;

public abstract class DMDVGeneralTableTrigger extends TableTrigger {
    @Override
    public void setup(TriggerSetupContext context) {

    }

    @Override
    public void handleNewContext(NewTransientOccurrenceContext aContext) {
        // The value is written into the transient record, so the UUID is set before the record is
        // first saved.
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        String randomUUID = UUID.randomUUID().toString();
        vContext.setValue(randomUUID, getUuidPath());
    }

    public abstract Path getUuidPath();

    /**
     * Returns without error for a null or empty value. Surrounding whitespace is trimmed first, so
     * " [ON]x" is rejected as well.
     */
    protected final void assertOnPrefix(ValueContext vContext, Path fieldPath) throws OperationException {
        String value = (String) vContext.getValue(fieldPath);
        if (AddonStringUtils.isEmpty(value)) {
            return;
        }
        if (value.trim().startsWith("[ON]")) {
            throw OperationException.createError(DMDVErrorMessages.get_Triggers_On_Error());
        }
    }
}
