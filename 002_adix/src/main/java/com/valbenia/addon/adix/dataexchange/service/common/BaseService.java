/*
 * Runs a data-exchange service on its own thread and reports its outcome through a progress record
 * shared with the UI. run first looks up that record in ProgressInformationCache, using the
 * session and a progress type built from the context state. It then calls the optional callback's
 * prepareExecuting and the subclass's execute. Any exception marks the record terminated, adds an
 * error message and logs it. The finally block always calls doFinal and then completeExecuting,
 * passing the caught exception, or null on success.
 */
package com.valbenia.addon.adix.dataexchange.service.common;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

/**
 * The Abstract base service
 *
 * @param <CS>
 */
public abstract class BaseService<CS extends DEXContextState> extends Thread {
	protected final CS contextState;
	/**
	 * May be null; every callback call is guarded.
	 */
	private final DEXCallback<CS> callback;


	public BaseService(CS contextState, DEXCallback<CS> callback) {
		this.contextState = contextState;
		this.callback = callback;
	}

	/**
	 * Runs the service
	 */
	@Override
	public void run() {
		ProgressInformation progressInformation = getProgressInformation();

		// can not get the progress. So just stop
		if (progressInformation == null) {
			// Returning here, before the try, skips doFinal and the callback entirely.
			return;
		}
		// Stays null on success, so doFinal and completeExecuting can tell success from failure.
		Exception exception = null;

		try {
			if (this.callback != null) {
				// A failure thrown here is handled like a failure of execute, and
				// completeExecuting still runs.
				this.callback.prepareExecuting(this.contextState, this);
			}
			execute(progressInformation);
		} catch (DataExchangeException ex) {
			exception = ex;

			UserMessage userMessage = ex.getUserMessage();
			progressInformation.setTerminated(true);
			progressInformation.addErrorMessage(userMessage);
			AdixLogger.getLoggingCategory().error(userMessage);

			// The return still runs the finally block, so cleanup happens on every path after the
			// try is entered.
			return;
		} catch (AdixException x) {
			exception = x;

			// Unlike DataExchangeException, this reports a generic unexpected-error message built
			// from the exception.
			UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(x);
			progressInformation.setTerminated(true);
			progressInformation.addErrorMessage(errorMessage);
			AdixLogger.getLoggingCategory().error(errorMessage);
			return;
		} catch (Exception ex) {
			exception = ex;
			UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			progressInformation.setTerminated(true);
			progressInformation.addErrorMessage(errorMessage);
			AdixLogger.getLoggingCategory().error(errorMessage);

			return;
		} finally {
			// doFinal runs before the callback is told that execution is complete.
			doFinal(progressInformation, exception);

			if (this.callback != null) {
				this.callback.completeExecuting(this.contextState, this, exception);
			}
		}
	}

	/**
	 * Gets the progress information.
	 *
	 * @return {@link ProgressInformation}
	 */
	protected ProgressInformation getProgressInformation() {
		Session session = this.contextState.getServiceContext().getSession();
		// The session and progress type together identify the cache entry, so the lookup returns
		// null when nothing is stored under that key.
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, getProgressType());
		return ProgressInformationCache.getInstance().get(key);
	}

	/**
	 * Gets the progress type.
	 *
	 * @return {@link ProgressType}
	 */
	protected ProgressType getProgressType() {
		return ProgressType.parse(this.contextState.getPageAction(), this.contextState.getServiceName());
	}

	/**
	 * Run the service and raise exceptions if any.
	 * 
	 * @param progressInformation
	 * @throws DataExchangeException
	 * @throws AdixException
	 * @throws Exception
	 */
	protected abstract void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception;

	/**
	 * Executes as a finally clause behind try/catch/finally. This method is not implemented by default.
	 * 
	 * @param progressInformation
	 * @param exception
	 */
	protected void doFinal(ProgressInformation progressInformation, Exception exception) {
	}
}
