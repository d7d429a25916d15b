/*
 * Gives each new, not yet saved service configuration record a freshly generated UUID as its code,
 * so the code is filled without user input. Setup has nothing to prepare.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import com.valbenia.addon.dint.common.util.UUIDUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValueContextForUpdate;

public class ServiceConfigurationTableTrigger extends TableTrigger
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
        DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Code);
  }
}
