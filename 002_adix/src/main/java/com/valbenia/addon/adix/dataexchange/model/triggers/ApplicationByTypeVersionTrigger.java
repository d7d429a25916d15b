/*
 * Fills a new, not yet saved version record with a generated uuid and code as soon as its
 * transient context is opened. One generator, built from the repository of the record's home,
 * supplies both values, so they are present before the record is first saved.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValueContextForUpdate;

public final class ApplicationByTypeVersionTrigger extends TableTrigger {
    
    @Override
    public void setup(TriggerSetupContext aContext) {
    }
    
    @Override
    public void handleNewContext(NewTransientOccurrenceContext aContext) {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        // The generator needs the repository, which is reached through the adaptation home of the
        // new occurrence.
        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
        vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Uuid);
        vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Code);
    }
}
