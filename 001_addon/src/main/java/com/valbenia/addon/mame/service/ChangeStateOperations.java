/*
 * Sets a new State on records of an AdaptationTable. One overload also takes a Request, and only
 * that overload is declared to throw NotFoundException.
 */
package com.valbenia.addon.mame.service;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.mame.common.InvalidParameterException;
import com.valbenia.addon.mame.common.InvalidStateException;
import com.valbenia.addon.mame.common.NotFoundException;
import com.valbenia.addon.mame.model.State;
import com.valbenia.service.OperationException;

public interface ChangeStateOperations {

    void updateState(AdaptationTable table, State newState)
            throws InvalidStateException, OperationException, InvalidParameterException;

    void updateState(AdaptationTable table, State newState, Request request)
            throws InvalidStateException, OperationException, NotFoundException, InvalidParameterException;

}
