/*
 * Renders the parameters of a transformation function as an indented list and reads the edited
 * values back on submit. Rendering goes through addList and the parent's printListParameters, with
 * the getParameters and printParameters hooks overridden here. For each parameter definition it
 * prints the name, the type label, the description and an input field. The field's path depends on
 * where the edited node sits: under the field-mapping transformation it uses
 * NEW_PARAMETER_VALUE_PATH, otherwise PARAMETER_VALUE_PATH. printPartValue and validateInputList
 * make the same path choice for the same index. That keeps each input's web name identical between
 * rendering and reading, which validateInputList relies on to rebuild the ParameterBean list.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Parameters Editor<br>
 * Can {@link #addList(UIResponseContext) list} the transformation parameters.<br>
 * <br>
 * Can {@link #validateInputList(UIRequestContext) validate} the input of the transformation parameters.<br>
 */
public final class ParametersUIBeanEditor extends InputParametersUIBeanEditor {

	/**
	 * Renders nothing in edit mode, because the value inputs are already written by addList
	 * through printPartValue.
	 */
	@Override
	public void addForEdit(final UIResponseContext aResponse) {

		// Does nothing...
	}

	@Override
	public void addList(final UIResponseContext aResponse) {

		// Bean case
		this.printListParameters(aResponse);
	}

	/**
	 * Last step of the reference-data transformation function's parameter value path. It is
	 * appended to a list occurrence path to address one parameter's value.
	 */
	private static final Step PARAMETER_VALUE_PATH = DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters_Value
			.getLastStep();

	/**
	 * Same step for the field-mapping transformation. It is used only when the current node's
	 * parent is that transformation group.
	 */
	private static final Step NEW_PARAMETER_VALUE_PATH = DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._Parameters_Value
			.getLastStep();

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.addon.adix.dataexchange.ui.editor.InputParametersUIBeanEditor#getParameters(com.valbenia.ui.UIResponseContext)
	 */
	@Override
	@SuppressWarnings("boxing")
	protected List<ParameterDefinition> getParameters(final UIResponseContext context) {

		// Check if the parameters can be retrieved
		final TransformationDefinition transDef = this.getTransformationInCurrentRecord(context);

		// Without a transformation in the record, the undefined message is printed and an empty
		// list is returned, so no parameter is listed.
		if (transDef == null) {

			// Prints the undefined value message
			this.printUndefinedValue(context);

			// A new empty list is returned rather than null, so callers can iterate without a null
			// check.
			return new ArrayList<ParameterDefinition>();
		}

		final List<ParameterDefinition> predefinedParameters = transDef.getParameterDefinitions();

		// A null list and an empty list of definitions are handled the same way as a missing
		// transformation.
		if ((predefinedParameters == null) || predefinedParameters.isEmpty()) {

			// Prints the undefined value message
			this.printUndefinedValue(context);

			return new ArrayList<ParameterDefinition>();
		}

		return predefinedParameters;
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.addon.adix.dataexchange.ui.editor.InputParametersUIBeanEditor#printParameters(com.valbenia.ui.UIResponseContext,
	 * int, java.lang.Object, java.util.Locale)
	 */
	@Override
	protected void printParameters(final UIResponseContext context, final int index, final Object obj, final Locale locale) {

		// The cast holds because the list items come from getParameters, which returns
		// ParameterDefinition values.
		final ParameterDefinition param = (ParameterDefinition) obj;

		// Parameter name, type and description
		context.add("<div style='margin-left: 10px;'>");
		this.printParameter(context, DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Name(),
				param.getName());
		context.add("</div>");
		context.add("<div style='margin-left: 10px;'>");
		// The type label and the description are formatted in the locale passed by the caller.
		this.printParameter(context, DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Type(),
				param.getType().getBuiltInTypeLabel().formatMessage(locale));
		context.add("</div>");
		context.add("<div style='margin-left: 10px;'>");
		this.printParameter(context, DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Description(),
				param.getDescription().formatMessage(locale));
		context.add("</div>");
		context.add("<div style='margin-left: 10px;'>");
		this.printPartValue(context, index, param);
		context.add("</div>");
	}

	private void printPartValue(final UIResponseContext context, final int index,
			final ParameterDefinition param) {

		// The index is the parameter's position in the definitions. Using the same index in
		// validateInputList yields the same occurrence path and therefore the same web name.
		final Path occurencePath = context.getPathForListOccurrence(index);

		String paramValue;

		final Path paramValuePath;

		final Path currentNodePath = context.getNode().getPathInSchema();

		// This test is true when the node's path minus its last step equals the field-mapping
		// transformation path, meaning the node is a direct child of that group.
		if (currentNodePath.getPathWithoutLastStep()
				.equals(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema())) {

			paramValuePath = occurencePath.add(ParametersUIBeanEditor.NEW_PARAMETER_VALUE_PATH);

			final String tempValue = (String) context.getValue(paramValuePath);

			// A null or empty stored value falls back to the bean at the same index in the
			// transformation function bean. This requires that bean's parameter list to have at
			// least index+1 entries.
			if ((tempValue == null) || AddonStringUtils.isEmpty(tempValue)) {
				final DEXTransformationFunctionBean tfBean = this.getTransformationFunctionBean(context);
				final ParameterBean ptb = tfBean.getParameters().get(index);
				paramValue = ptb.getValue();
			} else {
				paramValue = tempValue;
			}

		} else {

			paramValuePath = occurencePath.add(ParametersUIBeanEditor.PARAMETER_VALUE_PATH);

			paramValue = (String) context.getValue(paramValuePath);

		}

		// The web name ties the rendered input to the request parameter that validateInputList
		// reads back.
		final String webName = context.getWebNameForPath(paramValuePath);

		// The input tag is built for the parameter's declared type, seeded with the definition's
		// value.
		final HTMLInputFieldTag inputFieldTag = HTMLUtils.getInputFieldTag(context, param.getType(),
				param.getValue());

		// The definition's value is used only when the stored value is null and a record is being
		// created. When editing an existing record, a null value is passed through as is.
		if ((paramValue == null) && context.isCreatingRecord()) {
			inputFieldTag.setValue(param.getValue());
		} else {
			inputFieldTag.setValue(paramValue);
		}

		inputFieldTag.setWebName(webName);

		// Parameter value
		this.printParameter(context, DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Value(),
				inputFieldTag);
	}

	/**
	 * Rebuilds the whole parameter list from the request, one bean per definition in definition
	 * order. The result replaces the node's value.
	 */
	@Override
	public void validateInputList(final UIRequestContext context) {

		final List<ParameterBean> paramList = new ArrayList<ParameterBean>();

		final ValueContextForInputValidation validationContext = context.getValueContext();

		// With no definitions, the stored value is set to an empty list, which discards any
		// earlier beans.
		if ((this.getParameters() == null) || this.getParameters().isEmpty()) {
			validationContext.setNewValue(new ArrayList<ParameterBean>());
			return;
		}

		// For each of the list beans
		final int numberOfParameters = this.getParameters().size();
		for (int i = 0; i < numberOfParameters; i++) {

			// Get the transformation parameter
			final ParameterDefinition paramDef = (ParameterDefinition) this.getParameters().get(i);

			// Creates the empty parameter bean
			final ParameterBean paramBean = new ParameterBean();

			// Get parameter value
			final Path occurencePath = context.getPathForListOccurrence(i);

			final Path paramValuePath;
			final Path currentNodePath = context.getNode().getPathInSchema();
			// This branch must mirror the one in printPartValue; otherwise the web name differs
			// and the value sent for the input is not found.
			if (currentNodePath.getPathWithoutLastStep()
					.equals(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema())) {
				paramValuePath = occurencePath.add(ParametersUIBeanEditor.NEW_PARAMETER_VALUE_PATH);
			} else {
				paramValuePath = occurencePath.add(ParametersUIBeanEditor.PARAMETER_VALUE_PATH);
			}

			final String webName = context.getWebNameForPath(paramValuePath);

			// Sets the parameter name
			final String paramName = paramDef.getName();
			paramBean.setParameterName(paramName);

			// The request value is read by the same web name that printPartValue gave the input
			// field.
			final String paramValue = context.getOptionalRequestParameterValue(webName);
			// The description is stored already formatted in the request locale, and the type is
			// stored by its name without prefix.
			paramBean.setDescription(paramDef.getDescription().formatMessage(context.getLocale()));

			paramBean.setType(paramDef.getType().getNameWithoutPrefix());

			// Sets the parameter value
			paramBean.setValue(paramValue);

			// Sets the parameter bean in the list
			paramList.add(paramBean);
		}

		// Sets the final list
		validationContext.setNewValue(paramList);
	}

	@Override
	public boolean shallValidateInputList(final UIRequestContext context) {
		// Returns true unconditionally, so validateInputList runs on every submit.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.addon.adix.dataexchange.ui.editor.InputParametersUIBeanEditor#getUndefinedLabel()
	 */
	@Override
	public UserMessage getUndefinedLabel() {

		return DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Undefined();
	}
}
