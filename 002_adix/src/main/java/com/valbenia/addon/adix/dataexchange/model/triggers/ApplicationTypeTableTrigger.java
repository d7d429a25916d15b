/*
 * Runs the uuid and code of an application type row through CommonUtils.validateONFields before
 * each create, modify and delete. Any OperationException raised by that check aborts the
 * operation.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

/**
 * Trigger on 'Application type' table
 */
public final class ApplicationTypeTableTrigger extends TableTrigger {

	@Override
	public void setup(TriggerSetupContext aContext) {

	}

	@Override
	public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
		validateONFields(aContext.getOccurrenceContext());
	}

	@Override
	public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
		validateONFields(aContext.getOccurrenceContext());
	}

	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext aContext) throws OperationException {
		// The same check also runs on delete, so a row whose values fail validation cannot be
		// removed either.
		validateONFields(aContext.getOccurrenceContext());
	}

	private void validateONFields(ValueContext valueContext) throws OperationException {
		// Both values are the occurrence's current ones and are passed on unchanged, including
		// null.
		String uuid = (String) valueContext.getValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid);
		String code = (String) valueContext.getValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Code);
		CommonUtils.getInstance().validateONFields(uuid, code);
	}
}
