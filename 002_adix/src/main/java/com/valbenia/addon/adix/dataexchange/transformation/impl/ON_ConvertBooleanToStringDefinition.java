/*
 * Registers the boolean-to-string conversion under code "[ON] TF-09", with one xs:boolean input,
 * an xs:string output and no parameters. getTransformation picks the subclass for the service
 * type: an import variant for the XML, spreadsheet and CSV imports, an export variant for the
 * three matching exports, and a transfer variant for TRANSFER. Each of these variants shares the
 * conversion logic in ON_ConvertBooleanToString. The definition is marked bidirectional.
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

public final class ON_ConvertBooleanToStringDefinition implements TransformationDefinition {
	@Override
	public String getCode() {
		return "[ON] TF-09";
	}

	@Override
	public UserMessage getLabel() {
		return DataExchangeInfoMessages.get_Transformation_ConvertBooleanToString_Label();
	}

	@Override
	public UserMessage getDescription() {
		return DataExchangeInfoMessages.get_Transformation_ConvertBooleanToString_Description();
	}

	@Override
	public List<InputDefinition> getInputDefinitions() {
		List<InputDefinition> inputDefinitions = new ArrayList<InputDefinition>();
		// The input is declared as xs:boolean, but the conversion also accepts strings that spell
		// true or false.
		inputDefinitions.add(new InputDefinition("Input boolean value", DataExchangeInfoMessages.get_Transformation_ConvertBooleanToString_Input_Description(), SchemaTypeName.XS_BOOLEAN, false));
		return inputDefinitions;
	}

	@Override
	public OutputDefinition getOutputDefinition() {
		return new OutputDefinition(DataExchangeInfoMessages.get_Transformation_ConvertBooleanToString_Output_Description(), SchemaTypeName.XS_STRING, false);
	}

	@Override
	public List<ParameterDefinition> getParameterDefinitions() {
		// A new empty list is returned, and the transformation's setup reads only the locale.
		return new ArrayList<ParameterDefinition>();
	}

	@Override
	public Transformation getTransformation(ServiceType serviceType) {

		// Each branch returns a fresh instance, so each caller's locale is its own.
		switch (serviceType) {
			case XML_IMPORT:
			case SPREADSHEET_IMPORT:
			case CSV_IMPORT:
				return new ON_ConvertBooleanToStringForImport();

			case XML_EXPORT:
			case SPREADSHEET_EXPORT:
			case CSV_EXPORT:
				return new ON_ConvertBooleanToStringForExport();

			case TRANSFER:
				return new ON_ConvertBooleanToStringForTransfer();

			default:
				break;
		}

		// Any service type outside the three groups gets null instead of a transformation.
		return null;
	}

	@Override
	public boolean isBidirectional() {
		// This is the only definition in this document marked bidirectional.
		return true;
	}

	@Override
	public boolean isAggregation() {
		return false;
	}
}
