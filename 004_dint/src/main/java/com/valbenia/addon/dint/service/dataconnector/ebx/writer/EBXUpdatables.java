package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.ExceptionLogHandler;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.DataIntegrationBiConsumer;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.BiConsumer;

/**
 * Base class for the per-mode writers that apply imported records to one table. setup must be
 * called before any record, because it installs the validator and the value context creator.
 * processRecord then builds a new-occurrence context for each record and stops if building failed
 * or validation rejects it. Otherwise the record goes to processRecordByMode when the subclass
 * filter accepts it. Subclasses use beforeProcessRecord and finishProcessRecord for work around
 * the records, such as the delete-only table scan. Failures reach the writing context through four
 * handler lambdas; the fatal and exception handlers throw DataIntegrationException to stop the
 * run.
 */
public abstract class EBXUpdatables implements ExceptionLogHandler {
	private final AdaptationTable adaptationTable;
	private final Session session;
	private RecordValueContextCreator recordValueContextCreator;
	// extension point validator.
	private WriterValidator writerValidator;
	/**
	 * Counted once during construction, so the value is the table size before this writer makes
	 * any change.
	 */
	private final int totalRecordSize;

	/**
	 * Per-record flag. It is reset at the start of processRecord, set by the failed-context
	 * handler while the context is built, and read by validateValueContext to skip that record.
	 */
	private boolean failedCreatingContextRecord;

	private final WritingContextImpl writingContext;

	private BiConsumer<Record, DataIntegrationException> failedCreatingContextRecordHandler;
	private BiConsumer<Record, UserMessage> errorRecordHandler;
	private DataIntegrationBiConsumer<Record, UserMessage> fatalRecordHandler;
	private DataIntegrationBiConsumer<Record, Exception> exceptionRecordHandler;

	protected EBXUpdatables(AdaptationTable adaptationTable, WritingContextImpl writingContext) {
		this.writingContext = writingContext;
		this.adaptationTable = adaptationTable;
		this.session = writingContext.getSession();
		this.totalRecordSize = DataAccessUtils.getInstance().countRecords(this.adaptationTable, null);

		// These getters are overridable and run inside the base constructor, so a subclass
		// override runs before the subclass's own fields are set. The lambdas read the fields they
		// use, such as errorRecordHandler, only when called.
		errorRecordHandler = getErrorRecordHandler();
		fatalRecordHandler = getFatalRecordHandler();
		exceptionRecordHandler = getExceptionRecordHandler();
		failedCreatingContextRecordHandler = getFailedCreatingContextRecordHandler();
	}

	public void setup(RecordValueContextCreator valueContextCreator, boolean emptyMappedField, boolean checkedEmptyNullPK,
			boolean ignoredEmptyNullValue) throws DataIntegrationException {
		this.recordValueContextCreator = valueContextCreator;
		this.writerValidator = getWriterValidator();
		// This reads the creator's field paths, which is why the creator is stored first.
		this.writerValidator.setFieldPaths(this.recordValueContextCreator.getFieldPaths());

		this.writerValidator.setCheckEmptyOrNullPrimaryKey(checkedEmptyNullPK);
		// A failed primary key check here throws during setup, before any record is written.
		if (!emptyMappedField) {
			this.writerValidator.validatePrimaryKey();
		}
	}

	/**
	 * @return the totalRecordSize
	 */
	public final int getTotalRecordSize() {
		return totalRecordSize;
	}

	protected WritingContextImpl getWritingContext() {
		return writingContext;
	}

	protected final Session getSession() {
		return session;
	}

	protected final AdaptationTable getAdaptationTable() {
		return adaptationTable;
	}

	abstract public WriterValidator getWriterValidator();

	abstract public void beforeProcessRecord(ProcedureContext procedureContext) throws OperationException;

	abstract public void finishProcessRecord(ProcedureContext procedureContext) throws OperationException;

	abstract public void processRecordByMode(ProcedureContext procedureContext, ImportValueContext importValueContext)
			throws OperationException;

	abstract public boolean filter(ImportValueContext context);

	/**
	 * Process record.
	 *
	 * @param rec
	 *            record.
	 * @param procedureContext
	 *            procedure context to write changes into EBX.
	 *
	 * @throws DataIntegrationException
	 */
	public final void processRecord(Record rec, ProcedureContext procedureContext) throws DataIntegrationException {
		// Every record passed in must be a RecordImpl; any other Record type causes a
		// ClassCastException on this cast.
		initResultForCurrentSourceRecord(((RecordImpl) rec).getSourceRecord());

		try {
			ImportValueContext importValueContext = createValueContext(rec, procedureContext);

			// Both failure paths end here without reaching the filter, and the finally block still
			// closes the per-record result.
			if (!validateValueContext(rec, importValueContext)) {
				return;
			}

			// Only exceptions from filter and processRecordByMode reach the exception handler. By
			// default it rethrows them as DataIntegrationException, and validation exceptions pass
			// through unchanged.
			try {
				if (filter(importValueContext)) {
					processRecordByMode(procedureContext, importValueContext);
				}
			} catch (Exception ex) {
				this.exceptionRecordHandler.accept(rec, ex);
			}
		} finally {
			// Runs on every path, including early return and thrown exceptions, so anything opened
			// by initResultForCurrentSourceRecord is always closed.
			finishResultForCurrentSourceRecord();
		}
	}

	protected void finishResultForCurrentSourceRecord() throws DataIntegrationException {
	}

	protected void initResultForCurrentSourceRecord(Record sourceRecord) {
		// Without this reset, one failed record would make every later record look failed too.
		this.failedCreatingContextRecord = false;
	}

	/**
	 * @return the exceptionRecordHandler
	 */
	protected DataIntegrationBiConsumer<Record, Exception> getExceptionRecordHandler() {
		// The default handler logs the exception and reports one message to the writing context
		// that combines the record label in the session locale with the exception text. It then
		// throws, which ends processing of this record and the run.
		return (re, ex) -> {
			log(ex);

			Locale locale = this.writingContext.getSession().getLocale();
			String label = re.getIdentifier().getLabel(locale);
			UserMessage errorMessage = DintErrorMessages.get_Dint_Service_Import_RecordError(label, ex.getMessage());

			RecordImpl recordImpl = (RecordImpl) re;
			this.writingContext.handleFailedWrite(recordImpl.getSourceRecord(),
					Arrays.asList(new UserMessage[] { errorMessage }));

			throw new DataIntegrationException(errorMessage, ex);
		};
	}

	protected boolean validateValueContext(Record rec, ImportValueContext importValueContext)
			throws DataIntegrationException {
		// The flag is set by the failed-context handler during createValueContext, which has
		// already reported the record, so the record is skipped without being reported twice.
		if (isFailedCreatingContextRecord()) {
			return false;
		}
		return this.writerValidator.validate(importValueContext, rec, errorRecordHandler, fatalRecordHandler);
	}

	/**
	 * @return the fatalRecordHandler
	 */
	protected DataIntegrationBiConsumer<Record, UserMessage> getFatalRecordHandler() {
		// Reports the record in the same way as an ordinary error, then throws, so fatal cases end
		// the run while error cases only mark the record as failed.
		return (re, error) -> {
			errorRecordHandler.accept(re, error);
			throw new DataIntegrationException(error);
		};
	}

	/**
	 * @return the errorRecordHandler
	 */
	protected BiConsumer<Record, UserMessage> getErrorRecordHandler() {
		return (re, error) -> {
			RecordImpl recordImpl = (RecordImpl) re;
            this.writingContext.handleFailedWrite(recordImpl.getSourceRecord(), Arrays.asList(new UserMessage[] { error }));
		};
	}

	/**
	 * create value context for update.
	 *
	 * @return
	 */
	private ImportValueContext createValueContext(Record rec, ProcedureContext procedureContext) {
		// A fresh new-occurrence context is created for every record, even in update and delete
		// modes; the creator fills it from the record's values.
		ValueContextForUpdate occurrenceContext = procedureContext.getContextForNewOccurrence(this.adaptationTable);

		return this.recordValueContextCreator.createValueContext(occurrenceContext, rec, this.failedCreatingContextRecordHandler);
	}

	/**
	 * This is the error handler for the situation that the system has failed to create a ValueContext.
	 *
	 * @return
	 */
	protected BiConsumer<Record, DataIntegrationException> getFailedCreatingContextRecordHandler() {
		// This handler does not throw: it logs the exception, sets the per-record flag and reports
		// the message, so processRecord then returns normally and the run continues with the next
		// record.
		return (rec, ex) -> {
			// log exception at first
			log(ex);

			this.failedCreatingContextRecord = true;

			RecordImpl recordImpl = (RecordImpl) rec;
            this.writingContext.handleFailedWrite(recordImpl.getSourceRecord(), Arrays.asList(new UserMessage[] { ex.getUserMessage() }));
		};
	}

	/**
	 * Tells whether creating the value context failed for the current record.
	 */
	public boolean isFailedCreatingContextRecord() {
		return this.failedCreatingContextRecord;
	}

}
