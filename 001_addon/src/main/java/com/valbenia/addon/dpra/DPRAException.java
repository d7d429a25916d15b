package com.valbenia.addon.dpra;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;
import java.util.Objects;

/**
 * The <code>DPRAException</code> represents a DPRA service error.
 * <p>
 * A <code>DPRAException</code> always provides a {@link com.onwbp.base.text.UserMessage user message}.
 * </p>
 * <p>
 * It inherits from {@link Exception} the possibility to preserve a stack trace, which can be provided to constructors.
 * </p>
 */
public class DPRAException
        extends
            Exception {

    /**
     * The UserMessage
     */
    private final transient UserMessage userMessage;

    /**
     * 'Regular' public {@link DPRAException} Constructor which takes a {@link String message} as a parameter
     *
     * @param message
     *            {@link String} message - must not be <code>null</code>
     */
    public DPRAException(final String message) {
        // Throwable's own detail message stays null here. The text lives only in userMessage and
        // is read through the overridden getMessage.
        super();

        Objects.requireNonNull(message);

        this.userMessage = UserMessage.createError(message);
    }

    /**
     * 'Regular' public {@link DPRAException} Constructor which takes a {@link String message} and a {@link Throwable cause} exception as parameters
     *
     * @param message
     *            {@link String} message - must not be <code>null</code>
     * @param cause
     *            the {@link Throwable} source of the exception
     */
    public DPRAException(final String message,
                         final Throwable cause) {
        // This is the only constructor that also hands the raw text to Throwable. getMessage still
        // reads userMessage.
        super(message,
              cause);

        // The check has to follow super because that call must come first. A null message still
        // fails here before the field is set.
        Objects.requireNonNull(message);

        this.userMessage = UserMessage.createError(message);
    }

    /**
     * 'Regular' public {@link DPRAException} Constructor which takes a {@link com.onwbp.base.text.UserMessage} as a parameter. The message is used as is.
     *
     * @param message
     *            {@link UserMessage} message - must not be <code>null</code>
     */
    public DPRAException(final UserMessage message) {
        super();

        Objects.requireNonNull(message);

        this.userMessage = message;
    }

    /**
     * 'Regular' public {@link DPRAException} Constructor which takes a {@link com.onwbp.base.text.UserMessage} and a {@link Throwable cause} exception as parameters.
     * The message is used as is.
     *
     * @param message
     *            {@link UserMessage} message - must not be <code>null</code>
     * @param cause
     *            the {@link Throwable} source of the exception
     */
    public DPRAException(final UserMessage message,
                         final Throwable cause) {
        // With a non-null cause, Throwable's detail message becomes the cause's toString(), but
        // getMessage ignores it in favour of userMessage.
        super(cause);

        Objects.requireNonNull(message);

        this.userMessage = message;
    }

    /**
     * Describes the {@link com.onwbp.base.text.UserMessage} of this exception.
     *
     * @return the non-null UserMessage
     */
    public UserMessage getUserMessage() {
        return this.userMessage;
    }

    /**
     * Default {@link #getMessage()} override which returns message representation to {@link Locale#US} locale.
     *
     * @return the message to {@link Locale#US} locale.
     *
     * @see #getMessage(Locale)
     */
    @Override
    public String getMessage() {
        // The locale is fixed to US, so the text in logs and stack traces does not depend on the
        // user. Use getMessage(Locale) for user-facing text.
        return this.userMessage.formatMessage(Locale.US);
    }

    /**
     * Format a message from a UserMessage object in the specified locale
     *
     * @param userLocale
     *            the locale desired for the message
     *
     * @return the formatted message
     */
    public String getMessage(final Locale userLocale) {
        return this.userMessage.formatMessage(userLocale);
    }
}
