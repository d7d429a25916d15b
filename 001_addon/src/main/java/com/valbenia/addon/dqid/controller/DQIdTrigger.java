package com.valbenia.addon.dqid.controller;

import com.valbenia.addon.dqid.DECIndicatorExecutionContextOnProbe;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeTransactionCancelContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

import java.util.UUID;

/**
 * Data quality &amp; Indicators add-on built-in that implements the table trigger in order to execute the
 * pre-defined Indicator (i.e. with On-Probe execution mode).
 * <p>
 * In general, it's used to implement part of the behavior of {@link IndicatorController} in specific scenario.
 *
 */
public final class DQIdTrigger extends TableTrigger {

	/**{@inheritDoc}*/
	@Override
	public void setup(TriggerSetupContext context) {
	}

	/**{@inheritDoc}*/
	@Override
	public void handleAfterCreate(AfterCreateOccurrenceContext context) throws OperationException {
		// The bridge hook runs before the on-probe indicators, so an OperationException from it
		// stops indicator execution for this create.
		DQIdTriggerBridge.getInstance().handleDaqaTriggerAfterCreate(context);
		this.handleTrigger(context);
	}

	/**{@inheritDoc}*/
	@Override
	public void handleAfterDelete(AfterDeleteOccurrenceContext context) throws OperationException {
		this.handleTrigger(context);
	}

	/**{@inheritDoc}*/
	@Override
	public void handleAfterModify(AfterModifyOccurrenceContext context) throws OperationException {
		this.handleTrigger(context);
	}

	/**{@inheritDoc}*/
	@Override
	public void handleBeforeTransactionCancel(final BeforeTransactionCancelContext context) {
	}
	
	
	/**
	 * Shared by create, modify and delete. The controller must have been set through the factory
	 * before any trigger fires, since getController() returns null until then.
	 */
	private void handleTrigger(TableTriggerExecutionContext tContext) throws OperationException {
		// Each trigger event gets a fresh random UUID as its execution identifier, so two events
		// never share one.
		IndicatorControllerFactory.getController().executeOnProbe(new DECIndicatorExecutionContextOnProbe(tContext,	UUID.randomUUID().toString()));
	}
}
