/*
 * Describes the cross-reference transformation to the data exchange framework: its code, label,
 * one input, one output and five string parameters. It also chooses which concrete transformation
 * serves each service type.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.SchemaTypeName_Object;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.List;

public final class ON_TransCodificationDefinition implements TransformationDefinition {

	@Override
	public String getCode() {
		// Fixed identifier of this transformation.
		return "[ON] Trans-codification";
	}

	@Override
	public UserMessage getLabel() {
		return DataExchangeInfoMessages.get_Transformation_CrossReference_Label();
	}

	@Override
	public UserMessage getDescription() {
		// Returns the same message as the label.
		return DataExchangeInfoMessages.get_Transformation_CrossReference_Label();
	}

	@Override
	public List<InputDefinition> getInputDefinitions() {
		final List<InputDefinition> inputDefinitions = new ArrayList<>();
		// A single input that accepts any object type.
		inputDefinitions.add(
				new InputDefinition("Input no source field value",
						DataExchangeInfoMessages.get_Transformation_CrossReference_Input_Description(),
						new SchemaTypeName_Object(), false));
		return inputDefinitions;
	}

	@Override
	public OutputDefinition getOutputDefinition() {
		// Output is typed as any object, because the returned value comes from the table's value
		// field, whatever its type.
		return new OutputDefinition(
				DataExchangeInfoMessages.get_Transformation_CrossReference_Output_Description(),
				new SchemaTypeName_Object(), false);
	}

	@Override
	public List<ParameterDefinition> getParameterDefinitions() {
		// This order is the contract with setup in ON_TransCodification, which reads the values by
		// index 0 to 4. Reordering the entries makes setup read the wrong values, and adding one
		// makes it reject the list.
		final List<ParameterDefinition> parameterDefinitions = new ArrayList<>();
		parameterDefinitions
				.add(new ParameterDefinition("Data space",
						DataExchangeInfoMessages
								.get_Transformation_CrossReference_Parameters_Description_Dataspace(),
						SchemaTypeName.XS_STRING, ""));

		parameterDefinitions
				.add(new ParameterDefinition("Data set",
						DataExchangeInfoMessages
								.get_Transformation_CrossReference_Parameters_Description_Dataset(),
						SchemaTypeName.XS_STRING, ""));

		parameterDefinitions
				.add(new ParameterDefinition("Table",
						DataExchangeInfoMessages
								.get_Transformation_CrossReference_Parameters_Description_Table(),
						SchemaTypeName.XS_STRING, ""));

		parameterDefinitions
				.add(new ParameterDefinition("Source field",
						DataExchangeInfoMessages
								.get_Transformation_CrossReference_Parameters_Description_SourceField(),
						SchemaTypeName.XS_STRING, ""));

		parameterDefinitions
				.add(new ParameterDefinition("Target field",
						DataExchangeInfoMessages
								.get_Transformation_CrossReference_Parameters_Description_TargetField(),
						SchemaTypeName.XS_STRING, ""));

		return parameterDefinitions;
	}

	@Override
	public Transformation getTransformation(final ServiceType serviceType) {
		// XML and CSV imports share the import variant, which parses text. Spreadsheet import gets
		// its own variant, which handles numbers. All exports share the variant that passes values
		// through unchanged, and transfer has its own. Any other service type yields null.
		switch (serviceType) {
			case XML_IMPORT:
			case CSV_IMPORT:
				return new ON_TransCodificationForImport();
			case SPREADSHEET_IMPORT:
				return new ON_TransCodificationForSpreadsheetImport();
			case XML_EXPORT:
			case SPREADSHEET_EXPORT:
			case CSV_EXPORT:
				return new ON_TransCodificationForExport();
			case TRANSFER:
				return new ON_TransCodificationForTransfer();
			default:
				return null;
		}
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
