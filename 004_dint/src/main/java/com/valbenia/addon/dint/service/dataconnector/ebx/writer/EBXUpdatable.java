package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.ExceptionLogHandler;
import com.valbenia.addon.dint.common.LimitExceptionLogHandler;
import com.valbenia.addon.dint.common.function.DataIntegrationTriConsumer;
import com.valbenia.addon.dint.common.function.TriConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.Updatable;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Represents EBX updatable for writing data to EBX tables.
 */
public abstract class EBXUpdatable implements Updatable, ExceptionLogHandler {

	/** The spec for target table */
	private final EBXTargetTableSpec spec;

	/** The EBX adaptation table. */
	private final AdaptationTable adaptationTable;

	/** The EBX field definition. */
	private final List<EBXField> fields;

	/** The total records to process. */
	private final int totalRecordSize;

	/** The record error handler. */
	private final TriConsumer<WritingContext, Record, UserMessage> errorRecordHandler;

	/**
	 * Called when building a record's value context fails; it sets failedCreatingContextRecord so
	 * the record is skipped instead of validated.
	 */
	private final TriConsumer<WritingContext, Record, DataIntegrationException> failedCreatingContextRecordHandler;
	/** The record fatal handler */
	private final DataIntegrationTriConsumer<WritingContext, Record, UserMessage> fatalRecordHandler;

	/** The record exception handler */
	private final DataIntegrationTriConsumer<WritingContext, Record, Exception> exceptionRecordHandler;

	/**
	 * Stays null until setup() runs, so persist() must not be called before setup().
	 */
	private RecordValueContextCreator recordValueContextCreator;

	/** The writer validator. */
	private WriterValidator writerValidator;

	/**
	 * Per-record flag: reset at the start of every persist() and read by validateValueContext().
	 * Because it lives on the instance, records must be persisted one at a time.
	 */
	private boolean failedCreatingContextRecord;

	private EBXImportPermissionValidator importPermissionValidator;

	/**
	 * Permission errors go through this handler under the single RECORD_PERMISSION_ERROR key
	 * rather than through log(...).
	 */
	private final LimitExceptionLogHandler limitExceptionLogHandler = new LimitExceptionLogHandler();
	private static final String RECORD_PERMISSION_ERROR = "record_permission_error";

	/**
	 * Constructs an <code>EBXUpdatable</code> for the <code>adaptationTable</code>.
	 * @param spec
	 *            the spec for target table.
	 * @param fields
	 *            the EBX field definition.
	 * @param adaptationTable
	 *            the EBX adaptation table.
	 */
	protected EBXUpdatable(EBXTargetTableSpec spec, List<EBXField> fields, AdaptationTable adaptationTable) {
		this.spec = spec;
		this.adaptationTable = adaptationTable;
		this.fields = new ArrayList<>(fields);
		// Copied so sorting does not reorder the caller's list; fields end up in ascending
		// getIndex() order.
		Collections.sort(this.fields, (f1, f2) -> f1.getIndex() - f2.getIndex());
		// Counted once here, so writes made later through this instance do not change the value
		// getTotalRecordSize() returns.
		this.totalRecordSize = DataAccessUtils.getInstance().countRecords(this.adaptationTable, null);
		// These handlers come from overridable getters called in the constructor, before any
		// subclass constructor runs, so an override must not rely on subclass fields.
		this.errorRecordHandler = getErrorRecordHandler();
		this.fatalRecordHandler = getFatalRecordHandler();
		this.exceptionRecordHandler = getExceptionRecordHandler();
		failedCreatingContextRecordHandler = getFailedCreatingContextRecordHandler();
		importPermissionValidator = new EBXImportPermissionValidator(adaptationTable, spec.getSession());
	}

	/**
	 * Prepare the Writing process.
	 *
	 * @param writingContext
	 *            the writing context.
	 * @param adaptationTable
	 * @throws DataIntegrationException
	 *             if the writing of the records is not allowed.
	 */
	public void setup(WritingContext writingContext, AdaptationTable adaptationTable) throws DataIntegrationException {
		// Must come first: the validator below takes its field paths from this creator.
		recordValueContextCreator = new RecordValueContextCreator(fields, adaptationTable);
		writerValidator = getWriterValidator(writingContext);
		writerValidator.setFieldPaths(recordValueContextCreator.getFieldPaths());
		// The validator checks for null or empty primary keys only when the spec does not allow
		// them.
		writerValidator.setCheckEmptyOrNullPrimaryKey(!spec.isNullOrEmptyPrimaryKeyAllowed());
		// With no mapped fields, the primary key check is skipped.
		if(!fields.isEmpty()) {
			writerValidator.validatePrimaryKey();
		}

		// A failure here throws and stops the whole setup, unlike per-record permission errors,
		// which only fail that record.
		Optional<UserMessage> errorOpt = importPermissionValidator.validateAccessPermission(adaptationTable);
		if (errorOpt.isPresent()) {
			DintLogger.getLoggingCategory().error("User don't have permission to access the table: " + adaptationTable.getTableNode().getLabel(writingContext.getSession()));
			throw new DataIntegrationException(errorOpt.get());
		}
	}

	protected final int getTotalRecordSize() {
		return totalRecordSize;
	}

	protected final AdaptationTable getAdaptationTable() {
		return adaptationTable;
	}

	protected final EBXTargetTableSpec getSpec() {
		return spec;
	}

	protected final RecordValueContextCreator getRecordValueContextCreator() {
		return recordValueContextCreator;
	}

	public abstract WriterValidator getWriterValidator(WritingContext writingContext);

	/**
	 * Whether the given record can be imported or not by data integration desired write mode.
	 *
	 * @param importValueContext
	 *            the context for the record to import
	 * @param writingContext
	 *            the writing context.
	 * @return <code>true</code> if record can be imported;<code>false</code> if not.
	 */
	public abstract boolean accept(ImportValueContext importValueContext, WritingContext writingContext);

	/**
	 * Apply the DI desired write mode processing to the record and update the statistics of the WritingContext. This method would be called only when the record passed the permission
	 * validation and was accepted. Expected exceptions: - OperationException: if error to do the desired operation on the record. - DataIntegrationException: if Import desired write mode is not ensured
	 *
	 * @param importValueContext
	 *            the context for the record to process
	 * @param writingContext
	 *            the writing context.
	 * @throws DataIntegrationException
	 * @throws OperationException
	 *             when the operation error occurs.
	 */
	public abstract void processRecordByMode(ImportValueContext importValueContext, WritingContext writingContext) throws OperationException, DataIntegrationException;

	/**
	 * Validates the import permission of the record. If there is error, return error message, not log error.
	 *
	 * @param importValueContext
	 *            the context for the record to import.
	 * @return If success, return empty, else return error message.
	 * @see RecordValueContextCreator#createValueContext(ValueContextForUpdate, WritingContext, Record, TriConsumer)
	 */
	public abstract Optional<UserMessage> validateImportPermission(ImportValueContext importValueContext);

	/**
	 * persist the record to target EBX table.
	 *
	 * @param record
	 *            the record to be persisted.
	 * @param writingContext
	 *            the writing context
	 * @throws DataIntegrationException
	 *             if a fatal error occurs while writing the record.
	 */
	@Override
	public final void persist(Record record, WritingContext writingContext) throws DataIntegrationException {
		// Assumes every record is a RecordImpl; any other type throws ClassCastException.
		Record sourceRecord = ((RecordImpl) record).getSourceRecord();
		// Paired with finishResultForCurrentSourceRecord in the finally block, so both run on
		// early returns and on thrown exceptions.
		initResultForCurrentSourceRecord(writingContext, sourceRecord);
		try {
			ImportValueContext importValueContext = createValueContext(writingContext, record);
			// A false result means the failure has already been recorded by a handler, so the
			// record is just left out.
			if (!validateValueContext(importValueContext, writingContext, record)) {
				return;
			}
			Optional<UserMessage> errorPermissionOpt = validateImportPermission(importValueContext);
			if (errorPermissionOpt.isPresent()) {
				Locale locale = writingContext.getSession().getLocale();
				String messageContent = errorPermissionOpt.get().formatMessage(locale);
				UserMessage errorMessage = buildErrorMessageForSourceRecord(locale, record, messageContent);
				// The log text is always in Locale.US, while the recorded error uses the session
				// locale.
				limitExceptionLogHandler.log(RECORD_PERMISSION_ERROR, errorMessage.formatMessage(Locale.US), Severity.ERROR);
				getErrorRecordHandler().accept(writingContext, record, errorMessage);
				return;
			}
			// Any exception from accept() or processRecordByMode() goes to exceptionRecordHandler.
			// By default that handler rethrows, so persist() fails for the caller.
			try {
				if (accept(importValueContext, writingContext)) {
					processRecordByMode(importValueContext, writingContext);
				}
			} catch (Exception ex) {
				exceptionRecordHandler.accept(writingContext, record, ex);
			}
		} finally {
			finishResultForCurrentSourceRecord(writingContext, sourceRecord);
		}
	}

	protected void initResultForCurrentSourceRecord(WritingContext writingContext, Record sourceRecord) {
		failedCreatingContextRecord = false;
	}

	protected void finishResultForCurrentSourceRecord(WritingContext writingContext, Record sourceRecord) throws DataIntegrationException {
	}

	/**
	 * Returns false to skip the record. The fatal handler passed to the validator throws instead.
	 */
	protected boolean validateValueContext(ImportValueContext importValueContext, WritingContext writingContext, Record record) throws DataIntegrationException {
		if (isFailedCreatingContextRecord()) {
			return false;
		}
		return writerValidator.validate(importValueContext, writingContext, record, errorRecordHandler, fatalRecordHandler);
	}

	/**
	 * Logs the exception, records the failure against the source record, then throws a
	 * DataIntegrationException that wraps the original.
	 */
	protected DataIntegrationTriConsumer<WritingContext, Record, Exception> getExceptionRecordHandler()
	{
		return (writingContext, record, ex) -> {
			log(ex);
			UserMessage errorMessage = buildErrorMessageForSourceRecord(writingContext.getSession().getLocale(), record, ex.getMessage());
			RecordImpl recordImpl = (RecordImpl) record;
			writingContext.handleFailedWrite(recordImpl.getSourceRecord(), List.of(errorMessage));
			throw new DataIntegrationException(errorMessage, ex);
		};
	}

	private static UserMessage buildErrorMessageForSourceRecord(Locale locale, Record record, String errorMessage) {
		String label = record.getIdentifier().getLabel(locale);
		return DintErrorMessages.get_Dint_Service_Import_RecordError(label, errorMessage);
	}

	/**
	 * Records the error as a normal failed write first, then throws, so the failure is recorded
	 * even though processing stops.
	 */
	protected DataIntegrationTriConsumer<WritingContext, Record, UserMessage> getFatalRecordHandler()
	{
		return (writingContext, record, error) -> {
			errorRecordHandler.accept(writingContext, record, error);
			throw new DataIntegrationException(error);
		};
	}

	protected TriConsumer<WritingContext, Record, UserMessage> getErrorRecordHandler()
	{
		return (writingContext, record, error) ->
				writingContext.handleFailedWrite(((RecordImpl) record).getSourceRecord(), Collections.singletonList(error));
	}

	/**
	 * Does not throw: it records the failure and marks the current record so persist() returns
	 * without validating it.
	 */
	protected TriConsumer<WritingContext, Record, DataIntegrationException> getFailedCreatingContextRecordHandler()
	{
		return (writingContext, record, ex) -> {
			log(ex);
			failedCreatingContextRecord = true;
			writingContext.handleFailedWrite(((RecordImpl) record).getSourceRecord(), Collections.singletonList(ex.getUserMessage()));
		};
	}

	public boolean isFailedCreatingContextRecord() {
		return failedCreatingContextRecord;
	}


	/**
	 * Each record gets a fresh new-occurrence context from the transaction's procedure context;
	 * the transaction context must be an EBXTransactionContext.
	 */
	private ImportValueContext createValueContext(WritingContext writingContext, Record record) {
		ProcedureContext procedureContext = ((EBXTransactionContext) writingContext.getTransactionContext()).getProcedureContext();
		ValueContextForUpdate occurrenceContext = procedureContext.getContextForNewOccurrence(adaptationTable);

		return recordValueContextCreator.createValueContext(occurrenceContext, writingContext, record, failedCreatingContextRecordHandler);
	}


	protected EBXImportPermissionValidator getImportPermissionValidator() {
		return importPermissionValidator;
	}
}
