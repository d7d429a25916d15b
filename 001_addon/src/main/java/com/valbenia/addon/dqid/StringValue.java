package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.APIUtils;
import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.schema.SchemaTypeName;

/**
 * <p>Value model to use to report a String value.</p>
 * <p>Note: only the first 2000 characters will be kept in output, the others will be truncated.</p>
 *
 */
public final class StringValue extends IndicatorValue {

    private final String result;

    /**
     * @param result value to report.
     * @param sequence sequence number used to order the values in the indicator report.
     * @param order the order inside a given sequence number. If at least one value in sequence has a negative order it is then the sequence that is used.
     *              If two values have the same order for the same sequence or two values have a negative order for the same sequence then the indicator value is in undetermined order.
     */
    public StringValue(final String result, final int sequence, final int order) {
        super(sequence, order);
        // Truncated once here, so formatValue and getValue both return at most 2000 characters.
        // For example, a 2500-character input keeps its first 2000.
        this.result = APIUtils.truncateString(result, 2000);
    }

    @Override
    public String formatValue() {
        return this.result;
    }

    @Override
    public String formatDataType() {
        // The type label is always formatted in the default locale, not a user's.
        return SchemaTypeName.XS_STRING.getBuiltInTypeLabel().formatMessage(DQIdAPIConstants.DEFAULT_LOCALE);
    }

    @Override
    public Object getValue() {
        return this.result;
    }
}
