/*
 * Field constraint that also runs the field rules when the value is null. It reuses the parent's
 * execution path and commit-blocking setup.
 */
package com.valbenia.addon.rpfl;

import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

/**
 * This class will inherit the methods from DefaultConstraint.
 * 
 */
public final class DefaultConstraintOnNull extends DefaultConstraint implements ConstraintOnNull {


	/**
	 * @see com.valbenia.schema.ConstraintOnNull#checkNull(com.valbenia.instance.ValueContextForValidation)
	 */
	@Override
	public void checkNull(final ValueContextForValidation context) throws InvalidSchemaException {
		
		// Same call as checkOccurrence, so null and non-null values go through the same rules.
		execute(context);
	}



}
