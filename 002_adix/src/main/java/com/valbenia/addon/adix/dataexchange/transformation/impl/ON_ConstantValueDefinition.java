/*
 * Describes the constant-value transformation. Its input, output and parameter are all typed with
 * SchemaTypeName_Object, so none of them is tied to one schema type. It declares exactly one
 * parameter, built through ParameterDefinitionBridge with a DynamicTypeConstantParameterEditor.
 * getTransformation returns a new ON_ConstantValue for every service type. The definition is
 * neither bidirectional nor an aggregation.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.editor.DynamicTypeConstantParameterEditor;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinitionBridge;
import com.valbenia.addon.dex.transformation.SchemaTypeName_Object;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;

import java.util.ArrayList;
import java.util.List;

public final class ON_ConstantValueDefinition implements TransformationDefinition {
	@Override
	public String getCode() {
		// This code follows the "ON [...]" form instead of the "[ON] TF-nn" form used by the other
		// definitions in this document.
		return "ON [Constant Value]";
	}

	@Override
	public UserMessage getLabel() {
		return DataExchangeInfoMessages.get_Transformation_ConstantValue_Label();
	}

	@Override
	public UserMessage getDescription() {
		return DataExchangeInfoMessages.get_Transformation_ConstantValue_Description();
	}

	@Override
	public List<InputDefinition> getInputDefinitions() {
		List<InputDefinition> inputDefinitions = new ArrayList<InputDefinition>();
		// The declared input is not required by its flag, and ON_ConstantValue never reads its
		// input value.
		inputDefinitions.add(
				new InputDefinition(
						"Input no source field value",
						DataExchangeInfoMessages.get_Transformation_ConstantValue_Input_Description(),
						new SchemaTypeName_Object(), false));
		return inputDefinitions;
	}

	@Override
	public OutputDefinition getOutputDefinition() {
		return new OutputDefinition(DataExchangeInfoMessages.get_Transformation_ConstantValue_Output_Description(), new SchemaTypeName_Object(), false);
	}

	@Override
	public List<ParameterDefinition> getParameterDefinitions() {
		List<ParameterDefinition> parameterDefinitions = new ArrayList<ParameterDefinition>();

		// A single parameter matches ON_ConstantValue.setup, which throws when it receives any
		// other non-zero number of parameters.
		parameterDefinitions.add(ParameterDefinitionBridge.newParameterDefinition(
				"Constant value",
				DataExchangeInfoMessages.get_Transformation_ConstantValue_Parameters_Value_Description(),
				new SchemaTypeName_Object(), "", new DynamicTypeConstantParameterEditor()));

		return parameterDefinitions;
	}

	@Override
	public Transformation getTransformation(ServiceType serviceType) {
		// A fresh instance is built on each call, so each caller's constant and locale stay
		// separate.
		return new ON_ConstantValue();
	}

	@Override
	public boolean isBidirectional() {
		return false;
	}

	@Override
	public boolean isAggregation() {
		return false;
	}
}
