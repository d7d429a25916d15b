/*
 * Kinds of section, each tied to a display string that parse maps back to its constant.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.addon.utils.AddonStringUtils;

public enum SectionType
{
    VOID(""),
    DEC("[ON] DEC"),
    BUSINESS("[ON] Business");

    private final String value;

    SectionType(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    public static SectionType parse(String value) {
        // Both empty input and a string matching no constant fall back to VOID, so parse never
        // returns null. Matching is exact and case-sensitive.
        if (AddonStringUtils.isEmpty(value)) {
            return VOID;
        }

        for (SectionType sectionType : SectionType.values())
        {
            if (sectionType.value.equals(value))
            {
                return sectionType;
            }
        }
        return VOID;
    }

    public boolean isVoid()
    {
        return SectionType.VOID == this;
    }

    public boolean isDEC()
    {
        return SectionType.DEC == this;
    }

    public boolean isBusiness()
    {
        return SectionType.BUSINESS == this;
    }
}
