/*
 * Enumerates the periodicities DPRA offers, from NONE through DAILY up to YEARLY, each carrying a
 * fixed identifier string, a display code and a localized label. Both getId and parse are public
 * here, so code outside the package can use them directly as well as through ReferenceBeanBridge.
 * The is-methods test identity against a single constant.
 */
package com.valbenia.addon.dpra;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.i18n.DpraAPIInfoMessages;

/**
 * The different periodicities available in DPRA.
 *
 */
public enum Periodicity implements ReferenceBean {

    /**
     * NONE has no matching is-method, so for NONE every is-method returns false and a caller
     * testing for it compares with Periodicity.NONE directly.
     */
    NONE("184b4b84-d4fd-4496-b37b-ea20abbeaac9",
         "[built-in] None",
         DpraAPIInfoMessages.get_Dpra_Referencedata_Periodicity_None_Label()),
    DAILY("9d70ee0a-d645-42bb-9c20-2b015dc92abe",
          "[built-in] Daily",
          DpraAPIInfoMessages.get_Dpra_Referencedata_Periodicity_Daily_Label()),
    WEEKLY("872c2175-36a4-470b-9881-333bf54ad8d0",
           "[built-in] Weekly",
           DpraAPIInfoMessages.get_Dpra_Referencedata_Periodicity_Weekly_Label()),
    MONTHLY("722c4e88-f3cf-4236-a0b8-c6e434c81e58",
            "[built-in] Monthly",
            DpraAPIInfoMessages.get_Dpra_Referencedata_Periodicity_Monthly_Label()),
    QUARTERLY("4b8a7cf3-2fcc-41cd-b5b1-6284b1f3f9ec",
              "[built-in] Quarterly",
              DpraAPIInfoMessages.get_Dpra_Referencedata_Periodicity_Quarterly_Label()),
    SEMESTERLY("a04457df-8c8f-427e-82da-51101878d871",
               "[built-in] Semesterly",
               DpraAPIInfoMessages.get_Dpra_Referencedata_Periodicity_Semesterly_Label()),
    YEARLY("3fb36277-2996-4c25-b107-8677acba6c55",
           "[built-in] Yearly",
           DpraAPIInfoMessages.get_Dpra_Referencedata_Periodicity_Yearly_Label());


    private final String      id;
    private final String      code;
    private final UserMessage label;

    Periodicity(final String id,
                final String code,
                final UserMessage label) {
        this.id = id;
        this.code = code;
        this.label = label;
    }

    /**
     * Public, so callers outside the package may read the identifier without going through
     * ReferenceBeanBridge.
     */
    public String getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public UserMessage getLabel() {
        return label;
    }

    public boolean isDaily() {
        return this == Periodicity.DAILY;
    }

    public boolean isWeekly() {
        return this == Periodicity.WEEKLY;
    }

    public boolean isMonthly() {
        return this == Periodicity.MONTHLY;
    }

    public boolean isQuarterly() {
        return this == Periodicity.QUARTERLY;
    }

    public boolean isSemesterly() {
        return this == Periodicity.SEMESTERLY;
    }

    public boolean isYearly() {
        return this == Periodicity.YEARLY;
    }

    /**
     * Walks the seven constants in declaration order and compares identifiers exactly. A null or
     * unknown id throws IllegalArgumentException instead of returning null.
     */
    public static Periodicity parse(String id) {
        for (final Periodicity item : Periodicity.values()) {
            if (item.getId()
                    .equals(id)) {
                return item;
            }
        }
        throw new IllegalArgumentException("Cannot find periodicity with id:" + id);
    }
}
