/*
 * Builds JavaScript snippets, as strings, that post an error, info or warning message to the
 * client-side user message manager, and gathers the names of client-side objects and functions as
 * constants. The class holds no state and is reached through its single instance. Each public
 * builder can first append statements that empty the stored list for its severity, zero its unread
 * count and mark that list for refresh. It then appends the shared snippet from
 * getJSForUserMessage.
 */
package com.valbenia.addon.common.util;

import com.valbenia.addon.utils.AddonStringUtils;

public final class JSUtils {
    /**
     * Severities are JavaScript expressions, not string literals; they are inserted unquoted into
     * the addMessage call.
     */
    public static final String SEVERITY_INFO               = "EBX_UserMessageManager.INFO";
    public static final String SEVERITY_WARNING            = "EBX_UserMessageManager.WARNING";
    public static final String SEVERITY_ERROR              = "EBX_UserMessageManager.ERROR";
    public static final String SHOW_MESSAGE_METHOD         = "EBX_UserMessageManager.addMessage";

    /**
     * Qualified names of client-side members for multi-occurrence lines, buttons and actions.
     */
    public static final class MULTI_OCCURRENCES {
        public static final String ADD_BUTTON_SUFFIX              = "EBX_MultiOccurrences.addButtonSuffix";
        public static final String DELETE_BUTTON_SUFFIX           = "EBX_MultiOccurrences.ButtonDeleteSuffix";
        public static final String OCCURRENCE_LINE_SUFFIX         = "EBX_MultiOccurrences.occurrenceLineSuffix";
        public static final String ACTION_FLAG_SUFFIX             = "EBX_MultiOccurrences.ActionFlagSuffix";
        public static final String LINE_CONTENT_CLASSNAME         = "EBX_MultiOccurrences.LineContentClassName";
        public static final String LINE_CONTENT_HIDDEN_MODE_CLASSNAME = "EBX_MultiOccurrences.LineContentHiddenModeClassName";
        public static final String ACTION_INSERT                  = "EBX_MultiOccurrences.ActionInsert";
        public static final String ACTION_CANDIDATE               = "EBX_MultiOccurrences.ActionCandidate";
        public static final String ACTION_DELETE                  = "EBX_MultiOccurrences.ActionDelete";
        public static final String FUNCTION_ADD_AN_OCCURRENCE     = "EBX_MultiOccurrences.addAnOccurrence";
        public static final String FUNCTION_DELETE_AN_OCCURRENCE  = "EBX_MultiOccurrences.deleteLine";
        public static final String FUNCTION_UNDELETE_AN_OCCURRENCE= "EBX_MultiOccurrences.undeleteLine";    
	}

	public static final class EBX_FORM {
		/**
		 * Qualified names of the form's date input suffixes, one for each date and time component.
		 */
		public static final class DATE_SUFFIXES {
			public static final String DATE_INPUT    = "EBX_Form.dateSuffixes.DateInputs";
			public static final String YEAR          = "EBX_Form.dateSuffixes.year";
			public static final String MONTH         = "EBX_Form.dateSuffixes.month";
			public static final String DAY           = "EBX_Form.dateSuffixes.day";
			public static final String HOUR          = "EBX_Form.dateSuffixes.hour";
			public static final String MINUTE        = "EBX_Form.dateSuffixes.minute";
			public static final String SECOND        = "EBX_Form.dateSuffixes.second";
			public static final String MILISECOND    = "EBX_Form.dateSuffixes.milliSecond";
		}
	}

    public static final class EBX_LayoutManager {
        public static final String cornerToolsId          = "EBX_LayoutManager.cornerToolsId";
        public static final String closeButtonID          = "EBX_LayoutManager.closeButtonID";
    }

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private final static JSUtils INSTANCE = new JSUtils();

    private JSUtils() {
    }

    public static JSUtils getInstance() {
        return INSTANCE;
    }

    public String getJSForErrorUserMessage(String message, boolean resetOldMessages) {
        StringBuilder jsBuilder = new StringBuilder();
        // The reset statements come before the new message, so once the snippet runs the new
        // message is the only error in the list.
        if (resetOldMessages) {
            jsBuilder.append("EBX_UserMessageManager.errorMsg  = [];");
            jsBuilder.append("EBX_UserMessageManager.amountOfUnreadErrorMessage = 0;");
            jsBuilder.append("EBX_UserMessageManager.errorMessageListMustBeRefreshed = true;");
        }
        jsBuilder.append(this.getJSForUserMessage(message, SEVERITY_ERROR));
        return jsBuilder.toString();
    }

    public String getJSForInfoUserMessage(String message, boolean resetOldMessages) {
        StringBuilder jsBuilder = new StringBuilder();
        if (resetOldMessages) {
            jsBuilder.append("EBX_UserMessageManager.infoMsg  = [];");
            jsBuilder.append("EBX_UserMessageManager.amountOfUnreadInfoMessage = 0;");
            jsBuilder.append("EBX_UserMessageManager.infoMessageListMustBeRefreshed = true;");
        }
        jsBuilder.append(this.getJSForUserMessage(message, SEVERITY_INFO));
        return jsBuilder.toString();
    }

    public String getJSForWarningUserMessage(String message, boolean resetOldMessages) {
        StringBuilder jsBuilder = new StringBuilder();
        if (resetOldMessages) {
            jsBuilder.append("EBX_UserMessageManager.warningMsg  = [];");
            jsBuilder.append("EBX_UserMessageManager.amountOfUnreadWarningMessage = 0;");
            jsBuilder.append("EBX_UserMessageManager.warningMessageListMustBeRefreshed = true;");
        }
        jsBuilder.append(this.getJSForUserMessage(message, SEVERITY_WARNING));
        return jsBuilder.toString();
    }

    private String getJSForUserMessage(String message, String severity) {
        StringBuilder jsBuilder = new StringBuilder();
        // The message box panel is refreshed before the new message is added.
        jsBuilder.append("EBX_UserMessageManager.refreshMessageBoxPanel();");
        // The message is passed through AddonStringUtils.escapeSingleQuote and wrapped in single
        // quotes, and the severity follows as a bare expression; for SEVERITY_ERROR the call ends
        // with ", EBX_UserMessageManager.ERROR);".
        jsBuilder.append("EBX_UserMessageManager." + "addMessage('" + AddonStringUtils.escapeSingleQuote(message) + "', "
                + severity + ");");
        return jsBuilder.toString();
    }
}
