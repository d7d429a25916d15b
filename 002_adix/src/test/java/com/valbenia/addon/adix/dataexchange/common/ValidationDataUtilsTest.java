/*
 * Checks how convertToNumber maps a number read from a file to the field's type, where the boolean
 * argument is false for an integer field and true for a decimal field.
 */
package com.valbenia.addon.adix.dataexchange.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.adix.common.RowErrorCode;

/**
 * Numbers read from a file converted for an integer or a decimal field.
 */
class ValidationDataUtilsTest
{
    @Test
    void aLongBeyondTheIntRangeIsAWrongDataTypeForAnIntegerField()
    {
        // 3000000000 is above Integer.MAX_VALUE, 2147483647, so for an integer field the
        // conversion must fail with the data type row error.
        final DEXRowErrorException error = assertThrows(DEXRowErrorException.class,
            () -> ValidationDataUtils.getInstance().convertToNumber(3000000000L, false));
        assertEquals(RowErrorCode.ERROR_DATA_TYPE, error.getErrorCode());
    }

    @Test
    void anIntegerOrShortIsKeptForADecimalField() throws Exception
    {
        // compareTo is used rather than equals, so the scale of the returned BigDecimal does not
        // matter.
        assertEquals(0, BigDecimal.valueOf(42).compareTo((BigDecimal) ValidationDataUtils.getInstance().convertToNumber(42, true)));
        assertEquals(0, BigDecimal.valueOf(7).compareTo((BigDecimal) ValidationDataUtils.getInstance().convertToNumber((short) 7, true)));
    }
}
