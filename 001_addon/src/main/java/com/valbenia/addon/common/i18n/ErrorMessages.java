/*
 * Builds error-severity message references for the add-on. Each static getter packs one of the key
 * constants, an argument array, BASE_NAME and this class's loader into a new UserMessageRefXML.
 * Key constants and getters are paired one to one by name. BASE_NAME and CLASS_LOADER are shared
 * by every getter, and nothing is cached, so each call returns a new ref.
 */
package com.valbenia.addon.common.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class ErrorMessages {

/**
 * These dotted strings are the keys handed to UserMessageRefXML. Changing one changes which text
 * is found, so a key string and its getter must change together.
 */
public static final String PAddon_Invalid_Licensekey_Error = "addon.invalid.licensekey.error";

public static final String PCommon_ProblemOccurred = "common.problemOccurred";

public static final String PCommon_Uicss_Factor_Must_Greater_Than_Zero = "common.uicss.factor.must.greater.than.zero";

public static final String PCommon_Uicss_Hex_Color_String_Invalid = "common.uicss.hex.color.string.invalid";

public static final String PCommon_Uitab_Only_One_Activated_Tab_By_Default = "common.uitab.only.one.activated.tab.by.default";

public static final String PCommon_Uitab_Tab_Id_Cannot_Be_Empty = "common.uitab.tab.id.cannot.be.empty";

public static final String PCommon_Uitab_Tab_Id_Must_Be_Alphabet_Underscore = "common.uitab.tab.id.must.be.alphabet.underscore";

public static final String PCommon_Uitab_Tab_Id_Must_Not_Equal_Content_Id = "common.uitab.tab.id.must.not.equal.content.id";

public static final String PCommon_Uiwaiting_Error_Progress_Information_Not_Available = "common.uiwaiting.error.progress.information.not.available";

/**
 * Captured once at class initialisation and passed to every ref, so all error messages are tied to
 * the loader that loaded this class.
 */
public static final ClassLoader CLASS_LOADER = ErrorMessages.class.getClassLoader();

/**
 * Spelled out by hand to match this class's package and name. Renaming or moving the class does
 * not update it.
 */
public static final String BASE_NAME = "com.valbenia.addon.common.i18n.ErrorMessages";

public static UserMessageRef get_Addon_Invalid_Licensekey_Error() {
		// A zero-length array, not null, so the ref carries no values for the text but still
		// receives an array.
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.ERROR,PAddon_Invalid_Licensekey_Error,BASE_NAME,ps,CLASS_LOADER);
		}

/**
 * The only getter here that takes a value. p0 becomes element 0 of ps, so it is the single
 * argument the ref carries. A null p0 is stored as is.
 */
public static UserMessageRef get_Common_ProblemOccurred(Object p0) {
		Object[] ps = new Object[] {p0};
		return new UserMessageRefXML(Severity.ERROR,PCommon_ProblemOccurred,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Uicss_Factor_Must_Greater_Than_Zero() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.ERROR,PCommon_Uicss_Factor_Must_Greater_Than_Zero,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Uicss_Hex_Color_String_Invalid() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.ERROR,PCommon_Uicss_Hex_Color_String_Invalid,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Uitab_Only_One_Activated_Tab_By_Default() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.ERROR,PCommon_Uitab_Only_One_Activated_Tab_By_Default,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Uitab_Tab_Id_Cannot_Be_Empty() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.ERROR,PCommon_Uitab_Tab_Id_Cannot_Be_Empty,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Uitab_Tab_Id_Must_Be_Alphabet_Underscore() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.ERROR,PCommon_Uitab_Tab_Id_Must_Be_Alphabet_Underscore,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Uitab_Tab_Id_Must_Not_Equal_Content_Id() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.ERROR,PCommon_Uitab_Tab_Id_Must_Not_Equal_Content_Id,BASE_NAME,ps,CLASS_LOADER);
		}

public static UserMessageRef get_Common_Uiwaiting_Error_Progress_Information_Not_Available() {
		Object[] ps = new Object[] {};
		return new UserMessageRefXML(Severity.ERROR,PCommon_Uiwaiting_Error_Progress_Information_Not_Available,BASE_NAME,ps,CLASS_LOADER);
		}
}
