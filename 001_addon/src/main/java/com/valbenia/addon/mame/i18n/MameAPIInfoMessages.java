/*
 * Supplies information-severity message references for state labels. Each static getter pairs one
 * key constant with BASE_NAME and the class loader, and returns a new UserMessageRefXML of
 * Severity.INFO with an empty argument array. None of the getters take parameters, so every label
 * is fixed text from the bundle, resolved only when a caller formats it for a locale.
 */
package com.valbenia.addon.mame.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Mirrors the error-message class in layout but uses its own bundle name, so these keys are kept
 * apart from the error keys.
 */
public final class MameAPIInfoMessages {

    /**
     * BASE_NAME Property base name = com.valbenia.addon.mame.i18n.mameAPIInfoMessages
     **/
    public static final String BASE_NAME = "com.valbenia.addon.mame.i18n.mameAPIInfoMessages";
    /**
     * Loaded once with the class and shared by every reference built below, alongside BASE_NAME.
     */
    public static final ClassLoader CLASS_LOADER = MameAPIInfoMessages.class.getClassLoader();

    /**
     * Keys under the mame.cleansing.states prefix name the four cleansing states; each is handed
     * unchanged to its getter's reference.
     */
    public static final String PMame_Cleansing_States_Clean = "mame.cleansing.states.clean";
    public static final String PMame_Cleansing_States_Fixed = "mame.cleansing.states.fixed";
    public static final String PMame_Cleansing_States_ToBeFixed = "mame.cleansing.states.toBeFixed";
    public static final String PMame_Cleansing_States_Undefined = "mame.cleansing.states.undefined";
    /**
     * Keys under the mame.states prefix name the record states such as golden, pivot, suspect and
     * merged; the prefix separates them from the cleansing keys in the same bundle.
     */
    public static final String PMame_States_DefinitiveGolden = "mame.states.definitiveGolden";
    public static final String PMame_States_Deleted = "mame.states.deleted";
    public static final String PMame_States_End = "mame.states.end";
    public static final String PMame_States_Golden = "mame.states.golden";
    public static final String PMame_States_Merged = "mame.states.merged";
    public static final String PMame_States_Pivot = "mame.states.pivot";
    public static final String PMame_States_Start = "mame.states.start";
    public static final String PMame_States_Suspect = "mame.states.suspect";
    public static final String PMame_States_Suspicious = "mame.states.suspicious";
    public static final String PMame_States_ToBeMatched = "mame.states.toBeMatched";
    public static final String PMame_States_Unmatched = "mame.states.unmatched";
    public static final String PMame_States_Unset = "mame.states.unset";

    /**
     * [INFO] mame.cleansing.states.clean
     **/
    public static UserMessageRef get_Mame_Cleansing_States_Clean() {
        // No placeholders: the array is empty and freshly allocated, so each call returns an
        // independent reference.
        Object[] ps = new Object[]{};
        // Severity.INFO marks these as informational labels, unlike the ERROR severity used for
        // API failures.
        return new UserMessageRefXML(Severity.INFO, PMame_Cleansing_States_Clean, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.cleansing.states.fixed
     **/
    public static UserMessageRef get_Mame_Cleansing_States_Fixed() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_Cleansing_States_Fixed, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.cleansing.states.toBeFixed
     **/
    public static UserMessageRef get_Mame_Cleansing_States_ToBeFixed() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_Cleansing_States_ToBeFixed, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.cleansing.states.undefined
     **/
    public static UserMessageRef get_Mame_Cleansing_States_Undefined() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_Cleansing_States_Undefined, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.definitiveGolden
     **/
    public static UserMessageRef get_Mame_States_DefinitiveGolden() {
        Object[] ps = new Object[]{};
        // Same shape as every getter here, with only the key changing, so adding a state means a
        // new constant plus a getter built the same way.
        return new UserMessageRefXML(Severity.INFO, PMame_States_DefinitiveGolden, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.deleted
     **/
    public static UserMessageRef get_Mame_States_Deleted() {
        Object[] ps = new Object[]{};
        // Returns a new object on each call, so an identity comparison between the results of two
        // calls is never true.
        return new UserMessageRefXML(Severity.INFO, PMame_States_Deleted, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.end
     **/
    public static UserMessageRef get_Mame_States_End() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_States_End, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.golden
     **/
    public static UserMessageRef get_Mame_States_Golden() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_States_Golden, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.merged
     **/
    public static UserMessageRef get_Mame_States_Merged() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_States_Merged, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.pivot
     **/
    public static UserMessageRef get_Mame_States_Pivot() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_States_Pivot, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.start
     **/
    public static UserMessageRef get_Mame_States_Start() {
        Object[] ps = new Object[]{};
        // Getters are independent of each other; none depends on another having been called first.
        return new UserMessageRefXML(Severity.INFO, PMame_States_Start, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.suspect
     **/
    public static UserMessageRef get_Mame_States_Suspect() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_States_Suspect, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.suspicious
     **/
    public static UserMessageRef get_Mame_States_Suspicious() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_States_Suspicious, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.toBeMatched
     **/
    public static UserMessageRef get_Mame_States_ToBeMatched() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_States_ToBeMatched, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.unmatched
     **/
    public static UserMessageRef get_Mame_States_Unmatched() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO, PMame_States_Unmatched, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [INFO] mame.states.unset
     **/
    public static UserMessageRef get_Mame_States_Unset() {
        Object[] ps = new Object[]{};
        // Unset, like every other label here, carries no argument, so it cannot name the record it
        // describes.
        return new UserMessageRefXML(Severity.INFO, PMame_States_Unset, BASE_NAME, ps, CLASS_LOADER);
    }
}
