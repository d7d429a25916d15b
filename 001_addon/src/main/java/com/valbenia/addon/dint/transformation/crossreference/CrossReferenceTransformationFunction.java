/*
 * Holds a process-wide factory for cross-reference lookup functions. init registers it,
 * newInstance obtains objects from it, and subclasses receive the parameter names through the
 * chained setters.
 */
package com.valbenia.addon.dint.transformation.crossreference;

import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.util.Objects;
import java.util.function.Supplier;

public abstract class CrossReferenceTransformationFunction<I, O> implements TransformationFunction<I, O> {

	private static Supplier<CrossReferenceTransformationFunction> factory;

	public static synchronized void init(Supplier<CrossReferenceTransformationFunction> factory) {
		Objects.requireNonNull(factory);
		// The first registration wins and later init calls with another supplier are silently
		// ignored. A null supplier is still rejected by requireNonNull even after one is set.
		if (CrossReferenceTransformationFunction.factory == null)
			CrossReferenceTransformationFunction.factory = factory;
	}

	@SuppressWarnings("unchecked")
	public static CrossReferenceTransformationFunction newInstance() {
		if (factory == null)
			throw new IllegalStateException("ebx-addon-dint is not yet initialized.");
		return factory.get();
	}

	/**
	 * Each setter returns the function so calls can chain, as CrossReference.getFunction does.
	 */
	protected abstract CrossReferenceTransformationFunction<I, O> setDataspaceParamName(String name);
	protected abstract CrossReferenceTransformationFunction<I, O> setDatasetParamName(String name);
	protected abstract CrossReferenceTransformationFunction<I, O> setTableParamName(String name);
	protected abstract CrossReferenceTransformationFunction<I, O> setSourceFieldParamName(String name);
	protected abstract CrossReferenceTransformationFunction<I, O> setTargetFieldParamName(String name);
	protected abstract CrossReferenceTransformationFunction<I, O> setIgnoreLookupFailureParamName(String name);

}
