package com.valbenia.addon.dint.transformation;

import com.valbenia.addon.dint.schema.Field;
import com.valbenia.service.Session;

import java.util.List;

/**
 * Per-record view used while steps run. It reads source values, stores step results and passes
 * target values and errors to the engine.
 */
public interface FieldTransformationContext
{
	Session getSession();

	/**
	 * Get the source record's value
	 *
	 * @param field
	 * @return the source record's value
	 */
	Object getSourceRecordValue(Field field);
	
	/**
	 * Step values are arrays, so a step can hold several output values.
	 */
	Object[] getValue(ExecutionStep step);
	
	/**
	 * Sets the value of a step.
	 * @param step execution {@link ExecutionStep} where value is returned from 
	 * @param value to be set
	 */
	void setValue(ExecutionStep step,
			      Object[] value);

	/**
	 * Pass plugin-defined transformation errors into the engine.
	 *
	 * @param targetRecordId
	 * @param errors
	 */
	void setTargetRecordTransformationErrors(String targetRecordId, List<TransformationError> errors);

	/**
	 * Pass the resolved target value to the integration engine.
	 *
	 * @param recordId the id of the target record
	 * @param field
	 * @param value
	 */
	void setTargetRecordValue(String recordId, Field field, Object value);


}
