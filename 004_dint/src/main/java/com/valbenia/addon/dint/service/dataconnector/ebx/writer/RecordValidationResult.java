package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.base.text.UserMessage;

/**
 * Record's validation result when applying validator in EBX importing.
 */
public final class RecordValidationResult {
    /**
     * The factories produce only three states: valid (true, false, null), invalid (false, false,
     * message) and fatal (false, true, message). A fatal result is therefore never valid.
     */
    private final boolean valid;
    private final boolean fatalError;
    private final UserMessage errorMessage;

    /**
     * Create a new {@link RecordValidationResult} instance to represent the given record as invalid with error message.
     * 
     * @param errorMessage
     *            Represent the error message of the record.
     * @return new {@link RecordValidationResult} instance.
     */
    public static RecordValidationResult invalidResult(UserMessage errorMessage) {
        return new RecordValidationResult(false, false, errorMessage);
    }

    /**
     * Create a new {@link RecordValidationResult} instance to represent the given record as invalid with error message and make fatal error when
     * importing.
     * 
     * @param errorMessage
     *            Represent the error message of the record.
     * @return new {@link RecordValidationResult} instance.
     */
    public static RecordValidationResult fatalResult(UserMessage errorMessage) {
        return new RecordValidationResult(false, true, errorMessage);
    }

    /**
     * Create a new {@link RecordValidationResult} instance to represent the given record as valid.
     * 
     * @return new {@link RecordValidationResult} instance.
     */
    public static RecordValidationResult validResult() {
        return new RecordValidationResult(true, false, null);
    }

    /**
     * Private, so the only combinations are those built by the factories. A result that is both
     * valid and fatal cannot be created.
     */
    private RecordValidationResult(boolean valid, boolean fatalError, UserMessage errorMessage) {
        this.valid = valid;
        this.fatalError = fatalError;
        this.errorMessage = errorMessage;
    }

    /**
     * Indicate if current record is valid or not.
     * 
     * @return True if current record is valid otherwise return False.
     */
    public boolean isValid() {
        return this.valid;
    }

    /**
     * Indicate if current record will throw fatal error when importing or not.
     * 
     * @return True if current record will throw fatal error when importing otherwise return False.
     */
    public boolean isFatalError() {
        return this.fatalError;
    }

    /**
     * Return error message for current record.
     * 
     * @return Return error message for current record.<br>
     *         Return <b>null</b> if the record is valid.
     */
    public UserMessage getErrorMessage() {
        // validResult always yields null. The other factories pass on whatever message they are
        // given.
        return this.errorMessage;
    }
}
