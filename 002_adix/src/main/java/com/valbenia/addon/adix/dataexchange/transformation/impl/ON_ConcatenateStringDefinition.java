/*
 * Registers the string concatenation as an aggregation transformation under code "[ON] TF-08". It
 * declares one xs:string input, an xs:string output and a single "Separator" parameter.
 * getTransformation returns a new ON_ConcatenateString for every service type. isAggregation is
 * true, which matches that class implementing AggregationTransformation.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.List;

public final class ON_ConcatenateStringDefinition implements TransformationDefinition {
	@Override
	public String getCode() {
		return "[ON] TF-08";
	}

	@Override
	public UserMessage getLabel() {
		return DataExchangeInfoMessages.get_Transformation_ConcatenateStrings_Label();
	}

	@Override
	public UserMessage getDescription() {
		return DataExchangeInfoMessages.get_Transformation_ConcatenateStrings_Description();
	}

	@Override
	public List<InputDefinition> getInputDefinitions() {
		List<InputDefinition> inputDefinitions = new ArrayList<InputDefinition>();
		// This input is created with its final flag set to true, while the single-input
		// definitions in this document pass false.
		inputDefinitions.add(new InputDefinition("Input strings", DataExchangeInfoMessages.get_Transformation_ConcatenateStrings_Input_Description(), SchemaTypeName.XS_STRING, true));
		return inputDefinitions;
	}

	@Override
	public OutputDefinition getOutputDefinition() {
		return new OutputDefinition(DataExchangeInfoMessages.get_Transformation_ConcatenateStrings_Output_Description(), SchemaTypeName.XS_STRING, false);
	}

	@Override
	public List<ParameterDefinition> getParameterDefinitions() {
		List<ParameterDefinition> parameterDefinitions = new ArrayList<ParameterDefinition>();

		// The declared default is empty, but at runtime ON_ConcatenateString treats an empty
		// separator value as unset and joins with one space.
		parameterDefinitions.add(new ParameterDefinition(
				"Separator",
				DataExchangeInfoMessages.get_Transformation_ConcatenateStrings_Parameters_Description(),
				SchemaTypeName.XS_STRING, ""));

		return parameterDefinitions;
	}

	@Override
	public Transformation getTransformation(ServiceType serviceType) {
		// A fresh instance is built on each call, so each caller gets its own separator state.
		return new ON_ConcatenateString();
	}

	@Override
	public boolean isBidirectional() {
		return false;
	}

	@Override
	public boolean isAggregation() {
		// Marks this definition as taking several inputs, which are read through the aggregation
		// execution context.
		return true;
	}
}
