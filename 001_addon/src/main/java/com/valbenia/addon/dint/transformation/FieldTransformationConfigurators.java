/*
 * Process-wide registry of field transformation configurators: one eagerly created instance holds
 * them in insertion order. add appends, keeping duplicates, and get returns an iterator over the
 * stored list.
 */
package com.valbenia.addon.dint.transformation;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class FieldTransformationConfigurators
{
	private static final FieldTransformationConfigurators INSTANCE = new FieldTransformationConfigurators();

	public static FieldTransformationConfigurators getInstance()
	{
		return INSTANCE;
	}

	private final List<FieldTransformationConfigurator> configurators = new LinkedList<>();

	/**
	 * The private constructor leaves INSTANCE as the only registry.
	 */
	private FieldTransformationConfigurators()
	{
	}

	/**
	 * Adds your field transformation configurator implementation to the configurator registry.
	 *
	 * @param configurator
	 */
	public void add(FieldTransformationConfigurator configurator)
	{
		configurators.add(configurator);
	}

	public Iterator<FieldTransformationConfigurator> get()
	{
		// The iterator reads the live LinkedList, so an add made while iterating makes its next
		// call throw ConcurrentModificationException.
		return configurators.iterator();
	}

}
