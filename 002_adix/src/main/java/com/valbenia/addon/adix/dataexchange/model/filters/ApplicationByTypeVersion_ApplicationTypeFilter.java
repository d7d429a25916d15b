/*
 * Accepts application-by-type records whose application type parses as XML or default XML, and
 * rejects the rest. An exception while reading or parsing is logged and also yields false, through
 * the return after the catch block. setup attaches the localized
 * invalid-application-type-of-version message for each schema locale whose formatted text is not
 * empty.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.List;
import java.util.Locale;

public final class ApplicationByTypeVersion_ApplicationTypeFilter implements TableRefFilter {

	@Override
	public boolean accept(Adaptation applicationByTypeRecord, ValueContext vContext) {
		try {
			ApplicationType applicationType = ApplicationType.parse(applicationByTypeRecord.getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
			
			// Either XML variant passes; a type that answers false to both checks is rejected.
			return (applicationType.isDefaultXML() || applicationType.isXML());
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}

		return false;
	}

	@Override
	public void setup(TableRefFilterContext aContext) {
		List<Locale> locales = aContext.getSchemaNode().getSchemaLocales();
		for (Locale locale : locales) {
			String msg = DataExchangeErrorMessages.get_Validation_Filter_InvalidApplicationTypeOfVersion().formatMessage(locale);
			if (AddonStringUtils.isEmpty(msg)) {
				continue;
			}
			aContext.addFilterErrorMessage(msg, locale);
		}
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException {
		return "";
	}
}
