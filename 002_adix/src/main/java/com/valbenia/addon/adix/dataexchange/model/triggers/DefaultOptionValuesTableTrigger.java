/*
 * Keeps the CSV default-option record consistent by turning the separator and list-separator
 * choices, which are stored as names, into the literal characters stored next to them. This
 * happens before a record is created or modified, and when a new transient record is prepared. For
 * a new record only, it also fills in defaults: date and date-time formats from cached date
 * patterns with mode 1, UTF-8 as the file encoding and Locale.US as the language when those are
 * unset. The create and modify paths call setAllPrivileges on their context before writing the
 * derived fields; the new-context path does not.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXDateTimePatternTableReader;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Locale;

public final class DefaultOptionValuesTableTrigger extends TableTrigger {
    @Override
    public void setup(TriggerSetupContext aContext) {
        // No setup operations are required
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
        // Called before the shared helper, so setAllPrivileges is already in effect when the
        // derived character fields are written.
        aContext.setAllPrivileges();
        handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate());
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
        aContext.setAllPrivileges();
        handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate());
    }

    /**
     * Shared by create and modify. It only re-derives the two character fields, so the date
     * formats, encoding and language stay as they are on an existing record.
     */
    private void handleBeforeCreateOrModify(ValueContextForUpdate vContext) {
        updateSeparator(vContext);
        updateListSeparator(vContext);
    }

    @Override
    public void handleNewContext(NewTransientOccurrenceContext context) {
        ValueContextForUpdate vContext = context.getOccurrenceContextForUpdate();
        updateSeparator(vContext);
        updateListSeparator(vContext);

        DEXDateTimePatternTableReader dateTimePatternTableIndex = DEXCacheFactory.getDEXCache().getDateTimePatternTableReader();
        Collection<DatePattern> dateTimePatterns = dateTimePatternTableIndex.getAllDatetimePatterns();
        // An empty pattern cache skips the format defaults. Because this returns early, it also
        // skips the encoding and language defaults further down.
        if (dateTimePatterns.isEmpty())
            return;

        // Only patterns with mode 1 are applied as defaults
        for (DatePattern dateTimePattern : dateTimePatterns) {
            String pattern = dateTimePattern.getPattern();
            int mode = dateTimePattern.getMode();
            DatePatternType type = dateTimePattern.getType();
            // Patterns with any mode other than 1 add nothing here.
            if (1 != mode)
                continue;
            // These are two separate ifs rather than an else chain. If several mode-1 patterns
            // share a type, each one overwrites the last, so the last one iterated decides the
            // stored format.
            if (DatePatternType.DATE_PATTERN.equals(type)) {
                vContext.setValue(pattern, _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_DateFormat);
            }
            if (DatePatternType.DATE_TIME_PATTERN.equals(type)) {
                vContext.setValue(pattern, _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_DateTimeFormat);
            }
        }

        // File encoding
        String fileEncoding = (String) vContext.getValue(_DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_FileEncoding);
        // Charset.forName("UTF-8").name() gives the canonical name "UTF-8", which is stored as the
        // default when AddonStringUtils.isEmpty reports the current value as empty.
        if (AddonStringUtils.isEmpty(fileEncoding))
            vContext.setValue(Charset.forName("UTF-8").name(), _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_FileEncoding);

        // File language
        Object locale = vContext.getValue(_DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Language);
        // Only a null language is replaced. Any locale that is already set is kept.
        if (locale == null)
            vContext.setValue(Locale.US, _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Language);
    }

    /**
     * Maps the separator name to its character, for example "semicolon" becomes ";" and "tab"
     * becomes "\t". A null choice clears the character. A name not matched below leaves whatever
     * character was already stored.
     */
    private void updateSeparator(ValueContextForUpdate context) {
        Object separatorObject = context
                .getValue(_DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Separator);
        if (separatorObject == null) {
            context.setValue(null, _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_SeparatorCharacter);
            return;
        }

        // The stored value is compared through toString(), so whatever type the choice is stored
        // as is matched by its text form.
        String separator = separatorObject.toString();

        if ("comma".equals(separator)) {
            context.setValue(",", _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_SeparatorCharacter);
            return;
        }
        if ("semicolon".equals(separator)) {
            context.setValue(";", _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_SeparatorCharacter);
            return;
        }
        if ("space".equals(separator)) {
            context.setValue(" ", _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_SeparatorCharacter);
            return;
        }
        if ("tab".equals(separator)) {
            context.setValue("\t", _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_SeparatorCharacter);
        }
    }

    /**
     * Works like updateSeparator, but with names that carry the "list" prefix. A null choice
     * clears the list character, and an unmatched name leaves the stored character as it is.
     */
    private void updateListSeparator(ValueContextForUpdate context) {
        Object listSeparatorObject = context
                .getValue(_DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparator);
        if (listSeparatorObject == null) {
            context.setValue(null, _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparatorCharacter);
            return;
        }

        String listSeparator = listSeparatorObject.toString();

        if ("listComma".equals(listSeparator)) {
            context.setValue(",", _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparatorCharacter);
            return;
        }
        // "lineReturn" maps to a bare carriage return "\r", not to "\n" or "\r\n".
        if ("lineReturn".equals(listSeparator)) {
            context.setValue("\r", _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparatorCharacter);
            return;
        }
        if ("listSemicolon".equals(listSeparator)) {
            context.setValue(";", _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparatorCharacter);
            return;
        }
        if ("listSpace".equals(listSeparator)) {
            context.setValue(" ", _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparatorCharacter);
            return;
        }
        if ("listTab".equals(listSeparator)) {
            context.setValue("\t", _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparatorCharacter);
        }
    }
}
