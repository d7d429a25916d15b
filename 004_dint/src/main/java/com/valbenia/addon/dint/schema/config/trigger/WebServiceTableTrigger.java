/*
 * Gives each new web service record a generated UUID in its Code field when the record is first
 * created as a transient occurrence; setup does nothing.
 */
package com.valbenia.addon.dint.schema.config.trigger;

import com.valbenia.addon.dint.common.util.UUIDUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValueContextForUpdate;

public final class WebServiceTableTrigger extends TableTrigger {
	
	@Override
	public void setup(TriggerSetupContext context) {
		
	}

	@Override
	public void handleNewContext(NewTransientOccurrenceContext aContext) {
		
		ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
		
		// The UUID is assigned only at creation, not on later modifications.
		vContext.setValue(UUIDUtils.createUUID(), DintConfigurationPaths._DataIntegration_ReferenceData_WebService._Code);
	}
	
}
