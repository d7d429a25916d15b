/*
 * Keeps one shared bridge whose two hooks take a create or modify occurrence context and have
 * empty bodies. The table trigger calls the create hook before it runs the on-probe indicator.
 */
package com.valbenia.addon.dqid.controller;

import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.service.OperationException;

public final class DQIdTriggerBridge {
	/**
	 * Built eagerly when the class loads, so getInstance needs no locking.
	 */
	private static final DQIdTriggerBridge INSTANCE = new DQIdTriggerBridge();

    private DQIdTriggerBridge() {}

    protected static DQIdTriggerBridge getInstance() { return INSTANCE; }
    
    
    protected void handleDaqaTriggerAfterCreate(final AfterCreateOccurrenceContext context) throws OperationException {}
    
    protected void handleDaqaOperationValueChange(AfterModifyOccurrenceContext context) throws OperationException {}

}
