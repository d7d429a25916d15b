/*
 * Custom list widget that displays and validates the parameters of the transformation function in
 * the current record. Both write and validate start from getParameters, which merges the
 * transformation's parameter definitions with the stored ParameterBean values, matched by
 * parameter name. In a table, write prints one "name: value" paragraph per parameter. In a form,
 * it prints an ordered list in which each parameter is drawn by its own editor, or by a
 * best-matching editor when none is set. validate asks the same editors to format the submitted
 * input at the same indexes. It collects the resulting beans in order and stores them as the new
 * value.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinitionBridge;
import com.valbenia.addon.dex.transformation.ParameterEditor;
import com.valbenia.addon.dex.transformation.ParameterFormatInputContext;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetListValidationContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget editing the parameters of a transformation function.
 */
public final class ParametersWidget extends UIListCustomWidget {


	/**
	 * Only the last step of this path is used, resolved from the parent of the current node, to
	 * read the stored parameter beans.
	 */
	private static final Path TRANSFORMATION_PARAMETER_PATH_IN_ADAPTATION =
		DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters;

	private static final String LI_STYLE = " style='margin-top: 3px;'";

	/**
	 * Constructs a <code>ParametersWidget</code> with the specified context
	 * <p>
	 *
	 * @param context Wrapper used to access the parameters of the
	 * {@link UIListCustomWidget ParametersWidget class}
	 */
	@SuppressWarnings("javadoc")
	public ParametersWidget(final WidgetFactoryContext context) {
		super(context);
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.ui.form.widget.UIListCustomWidget#write(com.valbenia.ui.form.widget.WidgetWriterForList , com.valbenia.ui.form.widget.WidgetDisplayContext)
	 */
	@Override
	@SuppressWarnings("boxing")
	public void write(final WidgetWriterForList writer, final WidgetDisplayContext context) {

		// The table view is a read-only summary with no editors.
		if (context.isDisplayedInTable()) {

			final List<ParameterDefinition> parameters = this.getParameters(context.getValueContext());
			final int size = parameters.size();

			if (size == 0) {
				TransformationFunctionWidgetUtils.INSTANCE.printUndefinedValue(writer,
						DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Undefined()
						.formatMessage(writer.getLocale()));
				return;
			}

			for (int i = 0; i < size; i++) {

				final ParameterDefinition param = parameters.get(i);
				// A null value is shown as empty; for example, a parameter named "sep" with no
				// value prints "sep: ".
				final String value = param.getValue() == null ? "" : param.getValue();

				writer.add("<p " + ParametersWidget.LI_STYLE + ">");
				writer.addSafeInnerHTML(param.getName() + ": " + value);
				writer.add("</p>");
			}
		} else {

			final List<ParameterDefinition> parameters = this.getParameters(context.getValueContext());
			final int size = parameters.size();

			if (size == 0) {
				TransformationFunctionWidgetUtils.INSTANCE.printUndefinedValue(writer,
						DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Undefined()
						.formatMessage(writer.getLocale()));
				return;
			}

			// The form view renders one editor per parameter, inside numbered list items.
			writer.add("<ol>");

			for (int i = 0; i < size; i++) {

				final ParameterDefinition param = parameters.get(i);

				writer.add("<li " + ParametersWidget.LI_STYLE + ">");
				try {
					// The border is closed in finally, so the markup stays balanced even if an
					// editor throws.
					writer.startBorder(false);

					// find the editor for the current parameter definition
					ParameterEditor editor = ParameterDefinitionBridge.getEditor(param);

					// if no editor is found, get the best matching editor
					if (editor == null) {
						// Fallback used when the definition carries no editor of its own; validate
						// uses the same fallback.
						editor = ParameterEditorUtils.getInstance().getBestMatchingEditor(param);
					}

					// The index i lets the editor address the i-th list occurrence; validate
					// passes the same index to read it back.
					editor.addForEdit(new ParameterEditorContextImpl(writer, context, i, param));
				} finally {
					writer.endBorder();
				}
				writer.add("</li>");
			}

			writer.add("</ol>");
		}
	}

	/**
	 * Merges definitions with stored beans. For example, definitions [a, b] with beans [{a, "1"}]
	 * give [a with value "1", b unchanged].
	 */
	private List<ParameterDefinition> getParameters(final ValueContext valueContext) {

		// The value is read relative to Path.PARENT, so the list is found as a sibling of the node
		// being edited.
		final List<ParameterBean> parameterBeans =
			(List<ParameterBean>) valueContext.getValue(Path.PARENT
					.add(ParametersWidget.TRANSFORMATION_PARAMETER_PATH_IN_ADAPTATION.getLastStep()
							.toSelfPath()));

		final TransformationDefinition transDef = TransformationFunctionWidgetUtils.INSTANCE
				.getTransformationInCurrentRecord(valueContext);

		// When there is no transformation, or it has no definitions, an empty list is returned,
		// and callers print the undefined message.
		if (transDef == null) {
			return new ArrayList<ParameterDefinition>();
		}

		final List<ParameterDefinition> predefinedParameters = transDef.getParameterDefinitions();

		if (predefinedParameters == null) {
			return new ArrayList<ParameterDefinition>();
		}

		// With no stored beans, the definitions are returned unchanged, so their own values are
		// displayed.
		if ((parameterBeans == null) || parameterBeans.isEmpty()) {
			return predefinedParameters;
		}
		final List<ParameterDefinition> actualParameters = new ArrayList<ParameterDefinition>();
		for (final ParameterDefinition paraDef : predefinedParameters) {

			// Definitions that are null or unnamed are left out of the result, so the result can
			// be shorter than the definition list.
			if ((paraDef == null) || (paraDef.getName() == null)) {
				continue;
			}

			boolean emptyParameters = true;
			for (final ParameterBean bean : parameterBeans) {

				if (bean == null) {
					continue;
				}

				final String beanName = bean.getParameterName();
				// Only the first bean with a matching name is used because of the break. Beans
				// whose names match no definition are ignored.
				if (paraDef.getName().equals(beanName)) {
					emptyParameters = false;
					// A new definition copies the name, description, type and editor, and takes
					// the stored bean's value.
					final ParameterDefinition param = ParameterDefinitionBridge.newParameterDefinition(
							paraDef.getName(),
							paraDef.getDescription(),
							paraDef.getType(),
							bean.getValue(),
							ParameterDefinitionBridge.getEditor(paraDef));
					actualParameters.add(param);
					break;
				}
			}
			// A definition with no matching bean is kept as is, so its default value still shows.
			if (emptyParameters) {
				actualParameters.add(paraDef);
			}
		}

		return actualParameters;
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.ui.form.widget.UIListCustomWidget#validate(com.valbenia.ui.form.widget.WidgetListValidationContext)
	 */
	@Override
	public void validate(final WidgetListValidationContext context) {

		final List<ParameterBean> parameterBeans = new ArrayList<ParameterBean>();

		final ValueContextForInputValidation validationContext = context.getValueContext();

		final List<ParameterDefinition> parameters = this.getParameters(validationContext);

		// No parameters means the stored value becomes an empty list.
		if (parameters.isEmpty()) {
			validationContext.setNewValue(new ArrayList<ParameterBean>());
			return;
		}

		final int numberOfParameters = parameters.size();
		for (int index = 0; index < numberOfParameters; index++) {

			final ParameterDefinition paramDef = parameters.get(index);
			// The editor is chosen exactly as in write, so the same editor parses the input it
			// rendered.
			ParameterEditor editor = ParameterDefinitionBridge.getEditor(paramDef);
			if (editor == null) {
				editor = ParameterEditorUtils.getInstance().getBestMatchingEditor(paramDef);
			}

			ParameterBean paramBean = null;
			final ParameterFormatInputContext editorContext = new ParameterFormatInputContextImpl(context, index, paramDef);
			try {
				// The editor turns the submitted input for this index into a bean.
				paramBean = editor.formatInput(editorContext);
			} catch (final DataExchangeException ex) {
				// An error occurred during input formatting
				validationContext.addError("[" + paramDef.getName() + "] " + ex.getUserMessage().formatMessage(context.getSession().getLocale()));
				// On a formatting error, the message is recorded with the parameter name prefixed,
				// as "[sep] message". A bean is still built by the generic formatter, so the list
				// keeps one entry per parameter.
				paramBean = ParameterEditorUtils.getInstance().formatInput(editorContext);
			}

			parameterBeans.add(paramBean);
		}

		// The collected beans replace the node's value, in definition order.
		validationContext.setNewValue(parameterBeans);
	}
}
