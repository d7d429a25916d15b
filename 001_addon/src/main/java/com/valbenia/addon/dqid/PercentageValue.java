/*
 * Result value that holds a BigDecimal as a percentage: it keeps the base class's result, sequence
 * and order, but formats through FormatDataPolicy.formatPercentageValue and reports the percentage
 * type name without its prefix.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.FormatDataPolicy;
import com.valbenia.addon.dqid.common.SchemaTypeNameExtension;

import java.math.BigDecimal;

public final class PercentageValue extends BigDecimalValue {

    public PercentageValue(BigDecimal result, int sequence, int order) {

        super(result, sequence, order);
    }

    @Override
    public String formatValue() {
        return FormatDataPolicy.formatPercentageValue(this.result);
    }

    @Override
    public String formatDataType() {
        return SchemaTypeNameExtension.PERCENTAGE.getNameWithoutPrefix();
    }
}
