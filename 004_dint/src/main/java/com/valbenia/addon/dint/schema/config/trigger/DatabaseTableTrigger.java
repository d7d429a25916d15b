/*
 * Manages database data source records. A new record receives a generated UUID in its Code field.
 * Before each modification, the credential fields that the chosen authentication mode does not use
 * are cleared. With direct authentication the access key is erased; with external-system
 * authentication the user and password are erased. Any other value, including null, leaves all
 * three fields untouched.
 */
package com.valbenia.addon.dint.schema.config.trigger;

import com.valbenia.addon.dint.common.util.UUIDUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

public final class DatabaseTableTrigger extends TableTrigger {
	
	/**
	 * Index 0 is the direct mode and index 1 is the external-system mode; handleBeforeModify
	 * compares the stored authentication value against these two literals.
	 */
	private static String[] AUTHENTICATION_VALUE = {"direct","externalSystem"};
	
	@Override
	public void setup(TriggerSetupContext context) {
		
	}

	@Override
	public void handleNewContext(NewTransientOccurrenceContext context) {
		
		ValueContextForUpdate vContext = context.getOccurrenceContextForUpdate();
		
		vContext.setValue(UUIDUtils.createUUID(), DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Code);

	}

	@Override
	public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException {
		
		// Equals is called on the constant, so a null authentication value matches neither branch
		// and does not throw.
		String authenticationValue = (String) context.getOccurrenceContext().getValue(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Authentication);
		
		//se direct all'autenticazione cancella access key
		if(AUTHENTICATION_VALUE[0].equals(authenticationValue)) {
			context.getOccurrenceContextForUpdate().setValue(null, DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._AccessKey);
		}
		
		// autenticazione tramite sistema esterno: cancella user e password
		if(AUTHENTICATION_VALUE[1].equals(authenticationValue)) {
			context.getOccurrenceContextForUpdate().setValue(null, DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._User);
			context.getOccurrenceContextForUpdate().setValue(null, DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Password);
		}
		
	}

}
