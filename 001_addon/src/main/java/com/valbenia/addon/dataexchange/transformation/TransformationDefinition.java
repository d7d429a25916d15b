/*
 * Metadata and factory for one transformation: the code and label that TransformationCatalog.add
 * requires, plus inputs, output, parameters, and a Transformation chosen per Operation.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.onwbp.base.text.UserMessage;

import java.util.List;

public interface TransformationDefinition
{
	String getCode();

	UserMessage getLabel();

	UserMessage getDescription();

	List<InputDefinition> getInputDefinitions();

	OutputDefinition getOutputDefinition();

	List<ParameterDefinition> getParameterDefinitions();

	Transformation getTransformation( Operation operation );

	boolean isBidirectional();

	boolean isAggregation();
}
