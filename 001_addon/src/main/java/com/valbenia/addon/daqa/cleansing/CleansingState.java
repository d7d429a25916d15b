/*
 * Shared cleansing states, each built once at interface initialization from a text value and a
 * localized label. Implementations expose the stored text through getValue and the message through
 * getLabel, and answer the four is-tests.
 */
package com.valbenia.addon.daqa.cleansing;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.daqa.common.DaqaCleansingState;
import com.valbenia.addon.daqa.i18n.DaqaAPIInfoMessages;

public interface CleansingState 
{
	CleansingState UNDEFINED = new DaqaCleansingState("Undefined", DaqaAPIInfoMessages.get_Daqa_Cleansing_States_Undefined());
	CleansingState TO_BE_FIXED = new DaqaCleansingState("To be fixed", DaqaAPIInfoMessages.get_Daqa_Cleansing_States_ToBeFixed());
	CleansingState CLEAN = new DaqaCleansingState("Clean", DaqaAPIInfoMessages.get_Daqa_Cleansing_States_Clean());
	CleansingState FIXED = new DaqaCleansingState("Fixed", DaqaAPIInfoMessages.get_Daqa_Cleansing_States_Fixed());
	
	boolean isUndefined();
	boolean isToBeFixed();
	boolean isFixed();
	boolean isClean();
	
	String getValue();
	UserMessage getLabel();
}
