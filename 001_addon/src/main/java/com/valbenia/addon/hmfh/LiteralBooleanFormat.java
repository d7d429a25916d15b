package com.valbenia.addon.hmfh;

import com.valbenia.addon.hmfh.constants.HmfhAPIConstants;

/**
 * This is the implementation of displaying value as Literal ("N" or "Y").
 * 
 */
public final class LiteralBooleanFormat extends BooleanFormatEntity {

    /** 
     * Literal boolean value
     */
    public static final String VALUE = "yesNo";


    @Override
    public String displayValue(String booleanValue) {
        // Case is ignored, so "TRUE" also becomes Y.
        if (Boolean.TRUE.toString().equalsIgnoreCase(booleanValue))
            return HmfhAPIConstants.Y;
        if (Boolean.FALSE.toString().equalsIgnoreCase(booleanValue))
            return HmfhAPIConstants.N;

        // Anything else, null included, passes through unchanged.
        return booleanValue;
    }

	@Override
	public String format() {
		return VALUE;
	}
}
