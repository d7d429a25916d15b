/*
 * Table trigger for messaging connector records that fills new, not-yet-saved occurrences. Code is
 * set to a generated UUID and Properties to a single bean keyed "bootstrap.servers" with no value
 * set. Form validation then requires the user to fill that value.
 */
package com.valbenia.addon.dint.schema.config.messaging.connector;

import com.valbenia.addon.dint.common.util.UUIDUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.messaging.common.PropertyBean;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Arrays;
import java.util.List;

public class MessagingConnectorTableTrigger extends TableTrigger {

  @Override
  public void setup(TriggerSetupContext context) {
    // Nothing to setup
  }

  @Override
  public void handleNewContext(NewTransientOccurrenceContext context) {
    // Values set here go on the transient occurrence, so they appear as the form's initial values.
    ValueContextForUpdate vContext = context.getOccurrenceContextForUpdate();
    vContext.setValue(UUIDUtils.createUUID(), DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Code);

    PropertyBean bean = new PropertyBean();
    bean.setKey("bootstrap.servers");
    // Arrays.asList gives a fixed-size list holding the single default bean.
    List<PropertyBean> defaultProperties = Arrays.asList(bean);
    vContext.setValue(defaultProperties, DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Properties);
  }
}
