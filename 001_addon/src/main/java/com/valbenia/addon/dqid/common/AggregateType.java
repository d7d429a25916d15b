package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.i18n.DQIdAPIInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

/**
 *
 * <p>
 * Type enumeration for consolidation functions.
 * </p>
 *
 */
public enum AggregateType {

    /**
     * VOID has an empty value and a null label, so callers of getLabel must handle null.
     */
    VOID            (""                        , null                                             ),
    LAST_MEASURE    ("[ON] Last Measure"       , DQIdAPIInfoMessages.get_AggregateType_LastMeasure()  ),
    ADDITION        ("[ON] Addition"           , DQIdAPIInfoMessages.get_AggregateType_Addition()     ),
    AVERAGE         ("[ON] Average"            , DQIdAPIInfoMessages.get_AggregateType_Average()      );

    private final String value;
    private final UserMessage label;

    AggregateType(final String type, final UserMessage label) {
        this.value = type;
        this.label = label;
    }

    /**
     * Never returns null. A null, empty or unrecognised value maps to VOID.
     */
    public static AggregateType parse(final String value) {
        if (AddonStringUtils.isEmpty(value)) {
            return AggregateType.VOID;
        }
        for (final AggregateType type : AggregateType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return AggregateType.VOID;
    }

    public String getValue() {
        return value;
    }

    public UserMessage getLabel() {
        return label;
    }

    public boolean isVoid() {
        return AggregateType.VOID == this;
    }

    public boolean isLastMeasure() {
        return AggregateType.LAST_MEASURE == this;
    }

    public boolean isAddition() {
        return AggregateType.ADDITION == this;
    }

    public boolean isAverage() {
        return AggregateType.AVERAGE == this;
    }

    /**
     * Determine if this aggregate type is incompatible with the given data type.
     *
     * <p>
     * All aggregate types are compatible with all data types, except the ADDITION aggregate type
     * which is not compatible with the Percentage type. An incompatibility is logged.
     * </p>
     *
     * @param dataType the data type to check with
     * @param locale the locale of the logged labels
     *
     * @return true if not compatible.
     */
    public boolean checkAggregateTypeWithDataType(final SchemaTypeName dataType, Locale locale) throws DQIdException {
        // Only ADDITION combined with a percentage type is incompatible. A true result means
        // incompatible, and the case is logged at info level.
        if (isAddition() && TypeUtils.getInstance().isPercentageType(dataType)) {
            // Falls back to the raw value when there is no label; labels are formatted in the
            // given locale.
            DQIdLogger.getLoggingCategory().info("The '" + (label==null?value:label.formatMessage(locale)) + "' aggregate type is not compatible with the '" + dataType.getBuiltInTypeLabel().formatMessage(locale) + "' data type.");
            return true;
        }
        return false;
    }
}
