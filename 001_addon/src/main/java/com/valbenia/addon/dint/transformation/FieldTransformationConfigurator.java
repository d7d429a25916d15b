package com.valbenia.addon.dint.transformation;

/**
 * Configures the parameters of field transformations.
 */
@FunctionalInterface
public interface FieldTransformationConfigurator
{
	/**
	 * Configure field transformation parameters.
	 *
	 * @param configurationContext
	 */
	public void configure(FieldTransformationConfigurationContext configurationContext);
}
