/*
 * Edits a value that holds a label and a description for each locale. In a table cell, write shows
 * only the label for the writer's locale. In a form it writes one expand/collapse block per schema
 * locale, each with a text input for the label and a text area for the description. When the
 * record's ClassName field names a class whose instance is a ValidatorDefinition, that definition
 * supplies the texts and the inputs become read-only. validate rebuilds the whole value from
 * request parameters whose names printNameAndDescription created, so the two must build names the
 * same way.
 */
package com.valbenia.addon.adix.preferences.editor;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.addon.adix.AdixPaths;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.validator.ValidatorDefinition;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;
import java.util.Locale;

public final class ExtensionLabelDescriptionWidget extends UISimpleCustomWidget {

	public ExtensionLabelDescriptionWidget(WidgetFactoryContext context) {
		super(context);
	}

	@Override
	public void write(WidgetWriter writer, WidgetDisplayContext context) {
		// Table cells get only the label text in the writer's locale, or an empty string when
		// there is no value or the label is empty.
		if (context.isDisplayedInTable()) {
			LabelDescription descriptionValue = (LabelDescription) context.getValueContext()
					.getValue();

			if (descriptionValue == null)
				writer.add("");
			else {
				String value = descriptionValue.getLocalizedDocumentation(writer.getLocale())
						.getLabel();

				if (AddonStringUtils.isEmpty(value))
					writer.add("");
				else
					writer.addSafeInnerHTML(value);
			}

			return;
		}

		List<Locale> locales = context.getValueContext().getNode().getSchemaLocales();
		Locale currentLocale = writer.getLocale();
		LabelDescription labelDescription = (LabelDescription) context.getValueContext()
				.getValue();

		for (Locale locale : locales) {
			String language = locale.getDisplayName(currentLocale);

			try {
				// Only the block for the writer's own locale opens expanded; every other locale
				// starts collapsed.
				boolean collapsed = (!locale.equals(currentLocale));
				writer.startExpandCollapseBlock(UserMessage.createInfo(language), collapsed);
				LabelDescriptionForLocale localizedDocumentation = (labelDescription == null) ? null
						: labelDescription.getLocalizedDocumentation(locale);
				// Missing documentation and an empty label both become an empty string, so at this
				// point the stored texts reach the inputs as empty strings instead of null.
				String name = (localizedDocumentation == null
						|| AddonStringUtils.isEmpty(localizedDocumentation.getLabel()))
						? ""
						: localizedDocumentation.getLabel();
				
				String description = (localizedDocumentation == null
						|| AddonStringUtils.isEmpty(localizedDocumentation.getDescription()))
						? ""
						: localizedDocumentation.getDescription();
				
				// Looked up inside the loop, so a validator class overrides the stored texts in
				// every locale's block alike.
				ValidatorDefinition valDef = getValidatorDefinition(context);
				
				boolean readonly = false;

				// Built-in validators provide their own label and description, shown read-only
				if (valDef != null) {
					if (valDef.getLabel() != null) {
						// The validator's label is formatted in the block's own locale; a result
						// that formats to an empty string falls back to the validator's fully
						// qualified class name.
						name = valDef.getLabel().formatMessage(locale);
						if(AddonStringUtils.isEmpty(name)){
							name = valDef.getClass().getName();
						}
					}
					if (valDef.getDescription() != null) {
						description = valDef.getDescription().formatMessage(locale);
					}
					// Set whenever a validator is found, even one with neither a label nor a
					// description, which leaves the stored texts shown but not editable.
					readonly = true;
				}

				printNameAndDescription(writer, readonly, locale, name, description);
			} finally {
				// Runs even if writing fails, so every started block is closed.
				writer.endExpandCollapseBlock();
			}
		}
	}

	/**
	 * Input names join the widget name, the field kind and the locale's display name in the JVM
	 * default locale; for example, widget w and Locale.FRENCH under an English default give
	 * w_name_French and w_description_French, which validate must read back exactly.
	 */
	private void printNameAndDescription(WidgetWriter writer, boolean readOnly, Locale locale,
			String name, String description) {
		String webName = writer.getWidgetName();
		String localeName = locale.getDisplayName();
		HTMLTextInputFieldTag nameInputField = new HTMLTextInputFieldTag();
		nameInputField.setReadOnly(readOnly);
		nameInputField.setValue(name);
		nameInputField.setWebName(webName + "_name_" + localeName);
		nameInputField.format(writer, locale);

		HTMLInputFieldTag descriptionInputField = new HTMLTextAreaInputFieldTag();
		descriptionInputField.setWebName(webName + "_description_" + localeName);
		descriptionInputField.setReadOnly(readOnly);
		descriptionInputField.setValue(description);
		descriptionInputField.format(writer, locale);
	}

	/**
	 * Reads the sibling ClassName field by going up to the parent and taking that field's last
	 * step as a self path, then asks ClassCache for an instance. A missing name, an instance of
	 * another type or any exception all give null, and the exception is only logged at debug
	 * level.
	 */
	private ValidatorDefinition getValidatorDefinition(WidgetDisplayContext context) {

		String value = (String) context.getValueContext().getValue(
				Path.PARENT.add(AdixPaths._Root_Extensions._ClassName.getLastStep().toSelfPath()));

		if (value == null)
			return null;
		try {
			Object valDef = ClassCache.getInstance().getJavaInstance(value,
					getClass().getClassLoader());

			if (valDef == null || !ValidatorDefinition.class.isInstance(valDef)) {
				return null;
			}
			
			return (ValidatorDefinition) valDef;
		}
		
		catch (Exception ex ){
			if(AdixLogger.getLoggingCategory().isDebug()){
				AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
			
			return null;
		}
	}

	/**
	 * Builds a fresh LabelDescription with an entry for every schema locale and replaces the old
	 * value. A parameter absent from the request is passed on as whatever
	 * getOptionalRequestParameterValue returns. Browsers submit read-only inputs too, so validator
	 * texts get stored as well.
	 */
	@Override
	public void validate(WidgetValidationContext context) {
		ValueContextForInputValidation validationContext = context.getValueContext(Path.SELF);
		List<Locale> locales = context.getNode(Path.SELF).getSchemaLocales();
		LabelDescription nameAndDescription = new LabelDescription();

		for (Locale locale : locales) {
			String webName = context.getWidgetName();
			String localeName = locale.getDisplayName();
			String name_webName = webName + "_name_" + localeName;
			String name = context.getOptionalRequestParameterValue(name_webName);
			String description_webName = webName + "_description_" + localeName;
			String description = context.getOptionalRequestParameterValue(description_webName);
			nameAndDescription.setLocalizedDocumentations(locale, name, description);
		}

		validationContext.setNewValue(nameAndDescription);
	}
}
