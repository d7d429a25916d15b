package com.valbenia.addon.daqa.survivorship;

/**
 * Computes one field of the golden record. The result pairs the value with a primary key. Failures
 * are reported by throwing SurvivorshipException, whose UserMessage can be shown to the user.
 */
public interface SurvivorshipFunctionOnField {

	/**
	 * Main method that should be implemented to process the field and to return the value of the field to be applied on the golden record.
	 *
	 * The returned value may be a simple Java Object or an array (if this is a multi-occurred field).
	 * See {@link com.onwbp.adaptation.Adaptation#get(com.valbenia.schema.SchemaNode)} to get the format to be used for each type.
	 *
	 * @param spec (mandatory) instance of {@link SurvivorFunctionSpec}.
	 * @return the survivors value
	 * @throws SurvivorshipException if the field processing has failed, the message may be displayed as the result of the interactive screen.
	 */
    SurvivorshipValue getSurvivorshipValue(SurvivorFunctionSpec spec) throws SurvivorshipException;
}
