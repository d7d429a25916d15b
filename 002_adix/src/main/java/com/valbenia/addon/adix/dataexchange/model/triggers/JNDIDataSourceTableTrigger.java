/*
 * When a new JNDI data source record is opened for entry, pre-fills its uuid and code fields from
 * a UUIDGenerator built on the current repository, so both values are already present before the
 * user saves.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The JNDI data source table trigger.
 */
public final class JNDIDataSourceTableTrigger
    extends TableTrigger
  {
    /* (non-Javadoc)
     * @see com.valbenia.schema.trigger.TriggerSetup#setup(com.valbenia.schema.trigger.TriggerSetupContext)
     */
    @Override
    public void setup(
        TriggerSetupContext aContext)
      {
      }
    
    /* (non-Javadoc)
     * @see com.valbenia.schema.trigger.TableTrigger#handleNewContext(com.valbenia.schema.trigger.NewTransientOccurrenceContext)
     */
    @Override
    public void handleNewContext(
        NewTransientOccurrenceContext aContext)
      {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        // Only the repository is given to the generator. Both values come from this one generator
        // instance, so uuid and code are produced together for the same record.
        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
        vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Uuid);
        vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Code);
      }
  }
