package com.valbenia.addon.dama;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageLocalized;

import java.util.Locale;

/**
 * <p>
 * This exception is display to the users. It enables the usage of 2 types of messages: <br/>
 * <ul>
 * <li>A localized message (passed as a simple string)</li>
 * <li>A {@link UserMessage} instance that contains the severity of the exception</li>
 * </ul>
 * </p>
 * <p>
 * It accepts also an exception in parameter. In this case, it is a technical exception and the message of its cause is displayed with the
 * severity error.
 * </p>
 */
public final class DAMException extends Exception {

    /**
     * This field is null only for technical exceptions. In that case getUserMessage builds the
     * message from the cause.
     */
    private final UserMessage message;

    /**
     * <p>
     * This constructors aims to create a DAMException from a localized message.
     * </p>
     * 
     * @param message The localized message that will be shown to the user
     */
    public DAMException(String message) {
        super();
        // A plain localized string is always wrapped with ERROR severity.
        UserMessageLocalized userMessageLocalized = new UserMessageLocalized();
        userMessageLocalized.setSeverity(Severity.ERROR);
        userMessageLocalized.setMessage(message);
        this.message = userMessageLocalized;
    }

    /**
     * <p>
     * This constructors aims to create a DAMException from an EBX {@link UserMessage}.
     * </p>
     * 
     * @param message The {@link UserMessage} that will be shown to the user. It contains the severity of the exception.
     */
    public DAMException(UserMessage message) {
        super();
        this.message = message;
    }

    /**
     * <p>
     * This constructor is to be used for technical exceptions.
     * </p>
     */
    public DAMException(Exception exception) {
        // The cause is kept by Exception itself, and the null message marks this as a technical
        // exception.
        super(exception);
        this.message = null;
    }

    /**
     * @return The message that was passed to the exception in the constructor.<br/>
     *         If it is a technical exception, an error message built from the cause's message is returned.
     */
    public UserMessage getUserMessage() {
        // A new error message is built on every call. Its text is whatever the cause reports,
        // which may be null.
        if (this.message == null) {
            UserMessageLocalized userMessageLocalized = new UserMessageLocalized();
            userMessageLocalized.setSeverity(Severity.ERROR);
            userMessageLocalized.setMessage(this.getCause().getMessage());
            return userMessageLocalized;
        }
        return this.message;
    }

    /**
     * @return The user message of the exception, formatted for the given locale.
     */
    public String getMessage(Locale locale) {
        // The locale only affects messages that have translations. A plain localized string stays
        // as given.
        return this.getUserMessage().formatMessage(locale);
    }
}
