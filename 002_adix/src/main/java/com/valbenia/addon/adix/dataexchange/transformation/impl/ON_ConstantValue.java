/*
 * Transformation that ignores its input and returns a constant. setup stores the session locale,
 * plus the declared type and raw string value of the only parameter. execute parses that raw value
 * into the stored type with ParameterEditorUtils and the stored locale. The parsed result does not
 * depend on the execution context, so each call parses the same stored value.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.editor.ParameterEditorUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dex.transformation.TransformationExecutionContext;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

public final class ON_ConstantValue implements Transformation<TransformationExecutionContext> {

	private SchemaTypeName dataType;
	private String value;
	
	private Locale locale;

	public ON_ConstantValue() {

	}

	@Override
	public void setup(TransformationConfigurationContext configurationContext) throws DataExchangeException {

		if (configurationContext == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		// With no parameters, dataType, value and locale all stay null, and execute passes those
		// nulls on to parseInput.
		if (configurationContext.getParameters() == null || configurationContext.getParameters().isEmpty()) {
			return;
		}
		
		// The locale is captured only once at least one parameter is present.
		this.locale = configurationContext.getSession().getLocale();

		int size = configurationContext.getParameters().size();
		// Any parameter count other than one throws, for example two parameters.
		if (size != 1) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_InvalidNumberOfParameters());
		}

		ParameterDefinition param = configurationContext.getParameters().get(0);

		// A missing parameter or parameter type falls back to xs:string. The value then stays
		// null.
		if (param == null || param.getType() == null) {
			this.dataType = SchemaTypeName.XS_STRING;
			return;
		}

		this.dataType = param.getType();
		this.value = param.getValue();
		
	}

	@Override
	public Object execute(TransformationExecutionContext executionContext) throws DataExchangeException {

		// The execution context is not read, and the same stored value is parsed on every call.
		return ParameterEditorUtils.getInstance().parseInput(this.value, this.dataType, this.locale);
	}
}
