package com.valbenia.addon.dint.service.dataconnector.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.i18n.DintErrorMessages;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * Turns SQL errors from writes into user messages. Record-level errors are reported through the
 * context and writing continues. Transaction-aborted errors are rethrown as SQLException.
 */
public class SQLExceptionHandler {

    private final WritingContext context;

    public SQLExceptionHandler(WritingContext writingContext) {
        context = writingContext;
    }

    /**
     * Handle error when a record error occurred. The error is reported as a failed write for the record.
     *
     * @param record record error
     * @param exception  SQLException
     * @throws SQLException SQLException
     */
    public void handleError(Record record, SQLException exception) throws SQLException {
        Objects.requireNonNull(record);
        Objects.requireNonNull(exception);

        String rootCause = SQLExecutionUtil.getRootMessage(exception);

        Locale locale = context.getSession().getLocale();
        String recordLabel = record.getIdentifier().getLabel(locale);
        UserMessage recordErrorMessage = DintErrorMessages.get_Dint_Service_ExportSQL_RecordHasError(recordLabel, rootCause);

        // No record is passed to the context. The record appears only in the message text, through
        // its label in the session locale.
        context.handleFailedWrite(null, Arrays.asList(recordErrorMessage));
    }

    /**
     * Handle record SQL error where it is not possible to categorize the type of the error.
     *
     * Handling: just skipped and report the root error message as a failed write
     *
     * @param ex SQLException
     * @throws SQLException SQLException
     */
    public void handleRecordError(SQLException ex) throws SQLException {
        String rootMessage = SQLExecutionUtil.getRootMessage(ex);
        // Reports only the root message, with no record label. The delete pass uses this, since
        // its rows are not Records.
        context.handleFailedWrite(null, Arrays.asList(UserMessage.createError(rootMessage)));
    }

    /**
     * Handle an error which results in the aborted state of the transaction.
     *
     * @param ex SQLException
     * @throws SQLException SQLException
     */
    public void handleTransactionAbortedError(SQLException ex) throws SQLException {
        String rootMessage = SQLExecutionUtil.getRootMessage(ex);
        UserMessage trasactionAbortMessage = DintErrorMessages.get_Dint_Service_ExportSQL_TransactionAbortedError(rootMessage);
        // Always throws. The new exception carries the localized message, SQLState
        // SQL_CUSTOM_MESSAGE and the original exception as its cause.
        throw new SQLException(trasactionAbortMessage.formatMessage(context.getSession().getLocale()), "SQL_CUSTOM_MESSAGE", ex);
    }

    /**
     * Handle an error of a record which results in the aborted state of the transaction.
     *
     * @param record record error
     * @param exception  SQLException
     * @throws SQLException SQLException
     */
    public void handleTransactionAbortedError(Record record, SQLException exception) throws SQLException {
        Objects.requireNonNull(record);
        Objects.requireNonNull(exception);

        String rootCause = SQLExecutionUtil.getRootMessage(exception);

        Locale locale = context.getSession().getLocale();
        String recordLabel = record.getIdentifier().getLabel(locale);
        UserMessage recordErrorMessage = DintErrorMessages.get_Dint_Service_ExportSQL_RecordHasError(recordLabel, rootCause);
        // The record message is formatted first and nested inside the transaction-abort message,
        // both in the session locale. This method always throws.
        UserMessage trasactionAbortMessage = DintErrorMessages.get_Dint_Service_ExportSQL_TransactionAbortedError(recordErrorMessage.formatMessage(locale));

        throw new SQLException(trasactionAbortMessage.formatMessage(locale), "SQL_CUSTOM_MESSAGE", exception);
    }
}
