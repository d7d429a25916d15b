/*
 * Gives each SQL data source record a freshly generated UUID in its Code field as soon as a new
 * record is created as a transient occurrence; setup does nothing.
 */
package com.valbenia.addon.dint.schema.config.trigger;

import com.valbenia.addon.dint.common.util.UUIDUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValueContextForUpdate;

public final class DatabaseDatamodelConnectionTrigger extends TableTrigger {
	

	@Override
	public void setup(TriggerSetupContext context) {

	}

	@Override
	public void handleNewContext(NewTransientOccurrenceContext context) {
		
		ValueContextForUpdate vContext = context.getOccurrenceContextForUpdate();
		
		// The value is set on the transient record, so the code exists before the first save.
		vContext.setValue(UUIDUtils.createUUID(), DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Code);

	}

}
