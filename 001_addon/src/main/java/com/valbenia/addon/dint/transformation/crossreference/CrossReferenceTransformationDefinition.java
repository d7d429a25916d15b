package com.valbenia.addon.dint.transformation.crossreference;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.ValidatableDefinition;

/**
 * Base class that defines a pivot class for the "Cross Reference" transformation type.
 * 
 * When overriding this class, a subclass should define transformation parameters used for looking
 * up values into a reference table ({@link #getFunction()}).
 * 
 */
public abstract class CrossReferenceTransformationDefinition<I, O> extends ValidatableDefinition implements TransformationDefinition<I, O> {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valbenia.addon.dint.transformation.TransformationDefinition#
	 * getTransformationCategory()
	 */
	@Override
	public final TransformationCategory getTransformationCategory() {
		// Final, so every subclass is categorized as CROSS_REFERENCE.
		return TransformationCategory.CROSS_REFERENCE;
	}

	/**
	 * Requires non-null input and output definitions, and both must have a type and be
	 * single-valued. Checks run input first, and only the first failure is logged with the class
	 * name before returning false.
	 */
	@Override
	protected final boolean isValid() {

		String className = this.getClass().getName();
		InputDefinition inputDefinition = this.getInputDefinition();
		OutputDefinition outputDefinition = this.getOutputDefinition();
		if (inputDefinition != null && outputDefinition != null) {
			// The else branch covers both an input without a type and a multi-valued input.
			if (inputDefinition.getType() != null && !inputDefinition.isMultiValued()) {
				if (outputDefinition.getType() == null || outputDefinition.isMultiValued()) {
					DintLogger.getLoggingCategory()//
							.error("Output definition of a query transformation must be a single value: " + className); //$NON-NLS-1$
					return false;
				}
			} else {
				DintLogger.getLoggingCategory()//
						.error("Input definition of a query transformation must be a single value: " + className); //$NON-NLS-1$
				return false;
			}
		} else {
			DintLogger.getLoggingCategory()//
					.error("Input definition and output definition of a query transformation cannot be null: " + className); //$NON-NLS-1$
			return false;
		}

		return true;
	}

}
