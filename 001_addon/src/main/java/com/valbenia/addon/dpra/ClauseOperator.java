/*
 * Enumerates the comparison operations a clause can apply, grouped into equality, null checks,
 * string tests, numeric orderings and date orderings. Each constant holds only a localized label,
 * with no identifier or code, so a constant is found again by its Java name through parse.
 * getLabel renders that label for the caller's locale on each call.
 */
package com.valbenia.addon.dpra;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.i18n.DpraAPIInfoMessages;

import java.util.Locale;

/**
 * The different evaluation operations that can be tested on a clause.
 */
public enum ClauseOperator {
    // Number comparison
    EQUALS(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Equal_Label()),
    NOT_EQUALS(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Notequal_Label()),

    // Check null or not null
    IS_NULL(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Isnull_Label()),
    IS_NOT_NULL(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Isnotnull_Label()),

    // String comparison
    STRING_STARTS_WITH(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Startwith_Label()),
    STRING_ENDS_WITH(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Endwith_Label()),
    STRING_CONTAINS(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Contain_Label()),
    STRING_IS_DIFFERENT(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Different_Label()),

    // Number comparison
    NUMBER_SMALLER_THAN(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Smaller_Label()),
    NUMBER_GREATER_THAN(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Greater_Label()),
    NUMBER_SMALLER_THAN_OR_EQUALS(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Smallerorequal_Label()),
    NUMBER_GREATER_THAN_OR_EQUALS(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Greaterorequal_Label()),

    // Date comparison
    DATE_AFTER(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Date_After_Label()),
    DATE_AFTER_OR_EQUALS(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Date_Afterorequal_Label()),
    DATE_BEFORE(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Date_Before_Label()),
    DATE_BEFORE_OR_EQUALS(DpraAPIInfoMessages.get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Date_Beforeorequal_Label());

    /**
     * Held as a UserMessage rather than plain text so the same constant can be shown in any
     * locale.
     */
    private final UserMessage label;

    ClauseOperator(UserMessage label) {
        this.label = label;
    }

    /**
     * Get the operator whose constant name is the given one
     *
     * @return the operator
     * @throws IllegalArgumentException if no operator has this name
     */
    public static ClauseOperator parse(String operatorName) {
        // Matches on name(), so the lookup is case-sensitive and tied to the constant names:
        // renaming a constant changes which strings are accepted. A null name is compared with
        // equals and matches nothing, so it ends in IllegalArgumentException rather than the
        // NullPointerException that valueOf would raise.
        for (ClauseOperator item : values()) {
            if (item.name()
                    .equals(operatorName)) {
                return item;
            }
        }
        throw new IllegalArgumentException("Cannot find operator: " + operatorName);
    }

    /**
     * Formatting happens at each call, so the same constant yields different text for two
     * different locales passed in.
     */
    public String getLabel(final Locale locale) {
        return this.label.formatMessage(locale);
    }

}
