package com.valbenia.addon.hmfh;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageLocalized;
import com.valbenia.service.OperationException;

import java.util.Locale;

/**
 * {@link OperationException} for HMFH.
 */
public final class HmfhOperationException extends OperationException {

    private final UserMessage userMessage;

    /**
     * Constructor.
     * 
     * @param cause Cause of the exception.
     * @param message UserMessage
     * @param locale Locale
     */
    public HmfhOperationException(Throwable cause, UserMessage message, Locale locale) {
        // The text is formatted once in the given locale for getMessage. The original UserMessage
        // is kept so it can be formatted again for another locale.
        super(message.formatMessage(locale));
        // The superclass is built from text alone, so the cause is attached afterwards. Throwable
        // allows initCause only once.
        super.initCause(cause);
        this.userMessage = message;
    }

    /**
     * Constructor.
     * 
     * @param cause Cause of the exception.
     * @param usm Message text.
     */
    public HmfhOperationException(Throwable cause, String usm) {
        super(usm);
        super.initCause(cause);

        // Plain text is wrapped as a US-locale message with ERROR severity, so getUserMessage is
        // not null for this constructor.
        UserMessageLocalized usmLocalized = new UserMessageLocalized();
        usmLocalized.setMessage(Locale.US, usm);
        usmLocalized.setSeverity(Severity.ERROR);

        this.userMessage = usmLocalized;
    }

    /**
     * Constructor.
     * 
     * @param message  usermessage
     * @param locale Users locale.
     */
    public HmfhOperationException(UserMessage message, Locale locale) {
        super(message.formatMessage(locale));
        this.userMessage = message;
    }

    /**
     * @return userMessage
     */
    public UserMessage getUserMessage() {
        return this.userMessage;
    }

}
