/*
 * Keeps date-time pattern rows from clashing with patterns already loaded in the shared cache.
 * Before each create and modify, the record's mode, type and pattern text are compared against
 * every cached pattern, and a clash raises the existed-default error. The new-context and
 * before-delete hooks do nothing, so deletes are never checked.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

import java.util.Collection;

/**
 * Trigger on 'Date time pattern ' table
 */
public final class DateTimePatternTrigger extends TableTrigger {
	@Override
	public void setup(TriggerSetupContext aContext) {

	}

	@Override
	public void handleNewContext(NewTransientOccurrenceContext aContext) {

	}

	@Override
	public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
		checkDateTimePatternExist(aContext.getOccurrenceContext());
	}

	@Override
	public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
		checkDateTimePatternExist(aContext.getOccurrenceContext());
	}

	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext aContext) throws OperationException {

	}

	/**
	 * Rejects the record when another cached pattern already has the same non-zero mode and the
	 * same type.
	 */
	private void checkDateTimePatternExist(ValueContext vContext) throws OperationException {
		Object mode = vContext.getValue(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Mode);
		// A record without a mode skips the check entirely.
		if (mode == null) {
			return;
		}

		Object type = vContext.getValue(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);
		// Mode and type are stored as integers. The type is parsed into DatePatternType so it can
		// be compared with the type held by each cached entry.
		int modeValue = (int) mode;
		DatePatternType typeValue = DatePatternType.parse((int) type);
		Collection<DatePattern> dateTimePatterns = DEXCacheFactory.getDEXCache().getDateTimePatternTableReader()
				.getAllDatetimePatterns();

		for (DatePattern datePattern : dateTimePatterns) {
			// Mode 0 never clashes with anything. For example, if the record has mode 1, type T
			// and pattern "yyyy-MM-dd", and a cached entry has mode 1, type T and pattern
			// "dd/MM/yyyy", the error is raised. A cached entry with the same pattern text is not
			// treated as a clash.
			if ((modeValue != 0) && (datePattern.getMode() == modeValue) && (datePattern.getType() == typeValue)
					&& !datePattern.getPattern().equals(vContext.getValue(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Pattern))) {
				throw OperationException.createError(AdixErrorMessages.get_Validator_Message_ExistedDefaultDateTimePattern());
			}
		}
	}
}
