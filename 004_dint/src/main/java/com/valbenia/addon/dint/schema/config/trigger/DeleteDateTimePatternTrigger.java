/*
 * Blocks deletion of date-time pattern records unless their application type equals the single
 * literal tested in handleBeforeDelete; any other type is treated as a default pattern, and the
 * delete fails with an error message.
 */
package com.valbenia.addon.dint.schema.config.trigger;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

public class DeleteDateTimePatternTrigger extends TableTrigger {
		
	@Override
	public void setup(TriggerSetupContext context) {
	
	}
	
	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext context) throws OperationException {
		
		String applycationType = (String) context.getOccurrenceContext().getValue(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._ApplicationType);

		boolean notDefaultType = applycationType.equals("EBX");

		// Throwing the OperationException from the before-delete step stops the deletion.
		if(!notDefaultType) throw  OperationException.createError(DintErrorMessages.get_Dint_Schema_Pattern_Default_Delete());
	}
	
}
