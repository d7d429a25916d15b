/*
 * Converts a string input into a java.net.URI, passing null through as null and turning syntax
 * errors into a DataIntegrationException that names the bad text. Unlike its siblings it has no
 * singleton accessor, so instances come from its implicit public constructor.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.net.URI;
import java.net.URISyntaxException;

public final class StringToURI extends ConversionTransformationDefinition<String, URI> {

	private static final InputDefinition INPUT_STRING = new InputDefinition(//
			"Input_String", //$NON-NLS-1$
			DintAPIInfoMessages.get_Dint_Transform_StringToURITransform_Input_Label(), //
			null, DefaultDataTypes.STRING, //
			false);

	private static final OutputDefinition OUTPUT_URI = new OutputDefinition(//
			"Output_URI", //$NON-NLS-1$
			DintAPIInfoMessages.get_Dint_Transform_StringToURITransform_Output_Label(), //
			null, DefaultDataTypes.URI, //
			false);

	@Override
	public String getCode() {
		return "[ON] String To URI"; //$NON-NLS-1$
	}

	@Override
	public UserMessage getLabel() {
		return DintAPIInfoMessages.get_Dint_Transform_StringToURITransform_Label();
	}

	@Override
	public InputDefinition getInputDefinition() {
		return INPUT_STRING;
	}

	@Override
	public OutputDefinition getOutputDefinition() {
		return OUTPUT_URI;
	}

	@Override
	public TransformationFunction<String, URI> getFunction() {

		return context -> {

			// Null is returned here before parsing because the URI constructor does not accept a
			// null string.
			if (context.getInputValue() == null)
				return null;
			try {
				// Parsing also validates the URI syntax
				return new URI(context.getInputValue());
			} catch (URISyntaxException ex) {
				// For example "a b" fails on the space and lands here, whereas an empty string
				// parses as an empty relative URI and is returned. Only the input string is passed
				// into the message.
				throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_StringToURITransform_InvalidParamError(context.getInputValue()));
			}
		};
	}

}
