/*
 * Fills in the UUID and code of a new style record when its creation context opens, using a
 * UUIDGenerator bound to the repository; setup does nothing and no other event is handled.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValueContextForUpdate;

public final class StyleTableTrigger extends TableTrigger
{

    @Override
    public void setup(TriggerSetupContext aContext)
    {
        // do nothing here.
    }

    /**
     * In this method, set value for Uuid & Code.
     */
    @Override
    public void handleNewContext(NewTransientOccurrenceContext aContext)
    {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();

        // A new generator is built for each new record, and both values come from this one
        // instance.
        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());

        vContext.setValue(generator.getUUID(),
                DataExchangePaths._DataExchange_ReferenceData_Style._Uuid);

        vContext.setValue(generator.getCode(),
                DataExchangePaths._DataExchange_ReferenceData_Style._Code);
    }


}
