package com.valbenia.addon.daqa.survivorship;

import com.onwbp.adaptation.Adaptation;

/**
 * Record-level alternative to SurvivorshipFunctionOnField: it returns a whole record to apply as
 * the golden record instead of computing fields one by one.
 */
public interface SurvivorshipFunctionOnRecord {

	/**
	 * Main method that should be implemented to return the record to be applied as the golden record.
	 *
	 * @param spec (mandatory) instance of {@link SurvivorFunctionSpec}.
	 * @return the survivor record
	 * @throws SurvivorshipException if the record processing has failed, the message may be displayed as the result of the interactive screen.
	 */
    Adaptation getRecord(SurvivorFunctionSpec spec) throws SurvivorshipException;
}
