/*
 * Assigns a freshly generated UUID to the producer code field whenever a new, not yet saved record
 * is created. Each producer therefore starts with a unique code without user input, and setup has
 * no work to do.
 */
package com.valbenia.addon.dint.schema.config.messaging.producer;

import com.valbenia.addon.dint.common.util.UUIDUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValueContextForUpdate;

public class ProducerTableTrigger extends TableTrigger
{

  @Override
  public void setup(TriggerSetupContext setupContext)
  {
    // Nothing to do
  }

  @Override
  public void handleNewContext(NewTransientOccurrenceContext context)
  {
    ValueContextForUpdate vContext = context.getOccurrenceContextForUpdate();
    vContext.setValue(UUIDUtils.createUUID(),
        DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Code);
  }
}
