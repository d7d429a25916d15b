package com.valbenia.addon.hmfh;

import com.valbenia.addon.hmfh.constants.HmfhAPIConstants;

/**
 * This is the implementation of displaying value as Native ("F" or "T").
 * 
 */
public final class NativeBooleanFormat extends BooleanFormatEntity {

    /** 
	 * Native boolean value
	 */
    public static final String VALUE = "trueFalse";


	@Override
    public String displayValue(String booleanValue) {
        // Case is ignored, so "True" also becomes T.
        if (Boolean.TRUE.toString().equalsIgnoreCase(booleanValue))
            return HmfhAPIConstants.T;
        if (Boolean.FALSE.toString().equalsIgnoreCase(booleanValue))
            return HmfhAPIConstants.F;

        // Anything else, null included, passes through unchanged.
        return booleanValue;
    }

	@Override
	public String format() {
		return VALUE;
	}
}
