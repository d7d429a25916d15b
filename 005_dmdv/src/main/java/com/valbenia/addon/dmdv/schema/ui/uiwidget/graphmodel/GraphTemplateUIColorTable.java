/*
 * Edits the border, background and text colors of a graph template's table. Inside a table, write
 * shows three inherited color boxes. In a form, it draws a preview box, one labeled color picker
 * per color, a reset button, and the JS that recolors the preview and restores defaults. The
 * defaultValueBackground field is shared state: write assigns it, and printJS embeds it in the
 * reset function. validate writes that value, #FFFFFF and #000000 into empty fields, matching the
 * reset function, so the JS and Java defaults must be changed together.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIColorPicker;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

final public class GraphTemplateUIColorTable extends GeneralUISimpleCustomWidget {

	/**
	 * Path.SELF plus only the last step of each configured path, so the three colors resolve as
	 * direct children of the node this widget is bound to.
	 */
	private final Path borderColorPath = Path.SELF.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Table_Border.getLastStep());
	private final Path backgroundColorPath = Path.SELF.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Table_Background.getLastStep());
	private final Path textColorPath = Path.SELF.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Table_Text.getLastStep());


	/**
	 * Background default; write assigns it, then printJS and validate read it.
	 */
	private String defaultValueBackground;


	public GraphTemplateUIColorTable(final WidgetFactoryContext aContext) {
		super(aContext);
	}


	@Override
	public void write(final WidgetWriter writer, final WidgetDisplayContext context) {

		// Assigned before printJS runs, because the reset function embeds this value into its
		// generated JS text.
		this.defaultValueBackground = "#C5E3FD" ;
		final String borderColorBefore = (String) context.getValueContext().getValue(this.borderColorPath);
		final String backgroundColorBefore = (String) context.getValueContext().getValue(this.backgroundColorPath);
		final String textColorBefore = (String) context.getValueContext().getValue(this.textColorPath);
		final String backgroundLabel = context.getNode().getNode(this.backgroundColorPath).getLabel(writer.getSession());
		final String borderLabel = context.getNode().getNode(this.borderColorPath).getLabel(writer.getSession());
		final String textLabel = context.getNode().getNode(this.textColorPath).getLabel(writer.getSession());


		// The values read above are used only by the form branch; the table branch needs just the
		// labels.
		if(context.isDisplayedInTable()) {
			displayInTable(writer, context,  backgroundLabel,borderLabel, textLabel);

		} else {
			// The preview is written before the pickers, using the stored colors, so it matches
			// the saved state on load.
			displayColorBoxWithText(writer,  backgroundColorBefore, textColorBefore, borderColorBefore);

			final String widgetName = writer.getWidgetName();

			// This span is opened here and closed in addResetButton, so the element methods must
			// run in this order, with addResetButton last.
			writer.add("<span style=\"margin-left: 5px;\">");


			addTableBorderElement(writer, borderLabel, widgetName);
			addTableBackgroundElement(writer, backgroundLabel, widgetName);
			addTableTextElement(writer, textLabel, widgetName);

			addResetButton(writer, widgetName);

			printJS(writer, widgetName);
		}

	}


	/**
	 * Background comes first here, while the form branch lists border first.
	 */
	private void displayInTable(final WidgetWriter writer, final WidgetDisplayContext context, final String backgroundLabel, final String borderLabel, final String textLabel) {
		displayColorBox(writer, context, this.backgroundColorPath, backgroundLabel, 76);
		displayColorBox(writer, context, this.borderColorPath, borderLabel, 76);
		displayColorBox(writer, context, this.textColorPath, textLabel, 76);
	}


	/**
	 * The label's for attribute points at widgetName, the same as for the other two labels.
	 */
	private void addTableTextElement(final WidgetWriter writer, final String textLabel, final String widgetName) {
		writer.add("<label style=\"margin-right: 5px; margin-left: 10px;\"").add(" for=\"").add(widgetName).add("\"").add(">");
		writer.add(textLabel);
		writer.add("</label>");

		writer.add("<div  style=\"vertical-align:middle; display:inline-block;\">");


		// Both actions call handlechangeTextColor, so the preview text color follows the picker
		// live and after the change is set.
		final UIColorPicker tableTextColorWidget = writer.newColorPicker(this.textColorPath);
		tableTextColorWidget.setActionWhileValueChange(JsFunctionCall.on("handlechangeTextColor", widgetName));
		tableTextColorWidget.setActionOnAfterValueChanged(JsFunctionCall.on("handlechangeTextColor", widgetName));
		writer.addWidget(tableTextColorWidget);

		writer.add("</div>");
	}

	private void addTableBackgroundElement(final WidgetWriter writer, final String backgroundLabel, final String widgetName) {
		writer.add("<label style=\"margin-right: 5px; margin-left: 10px;\"").add(" for=\"").add(widgetName).add("\"").add(">");
		writer.add(backgroundLabel);
		writer.add("</label>");

		writer.add("<div  style=\"vertical-align:middle; display:inline-block;\">");

		// Wiring matches the text picker, but it calls handlechangeBackground.
		final UIColorPicker tableBackgroundWidget = writer.newColorPicker(this.backgroundColorPath);
		tableBackgroundWidget.setActionWhileValueChange(JsFunctionCall.on("handlechangeBackground", widgetName));
		tableBackgroundWidget.setActionOnAfterValueChanged(JsFunctionCall.on("handlechangeBackground", widgetName));

		writer.addWidget(tableBackgroundWidget);

		writer.add("</div>");
	}

	private void addTableBorderElement(final WidgetWriter writer, final String borderLabel, final String widgetName) {
		writer.add("<label style=\"margin-right: 5px;\"").add(" for=\"").add(widgetName).add("\"").add(">");
		writer.add(borderLabel);
		writer.add("</label>");

		writer.add("<div  style=\"vertical-align:middle; display:inline-block;\">");

		// Wiring matches the other pickers, but it calls handlechangeBorderColor.
		final UIColorPicker tableBorderWidget = writer.newColorPicker(this.borderColorPath);

		tableBorderWidget.setActionWhileValueChange(JsFunctionCall.on("handlechangeBorderColor", widgetName));
		tableBorderWidget.setActionOnAfterValueChanged(JsFunctionCall.on("handlechangeBorderColor", widgetName));

		writer.addWidget(tableBorderWidget);

		writer.add("</div>");
	}


	/**
	 * The reset function name has widgetName appended, so each instance on a page calls its own
	 * function. The container name and the three input names are passed as quoted strings.
	 */
	private void addResetButton(final WidgetWriter writer, final String widgetName) {
		writer.addEmptyFieldButton(widgetName, false, "handleResetColor" + widgetName + "('"+widgetName+"', '"+writer.getWidgetName(this.backgroundColorPath)+"', '"+writer.getWidgetName(this.borderColorPath)+"','"+writer.getWidgetName(this.textColorPath) + "')");

		writer.add("</span>");
	}

	/**
	 * The three change handlers have fixed names, take the new color first and an element id
	 * second, and style the element whose id is that second argument. Only the reset function's
	 * name is made unique per widget.
	 */
	protected void printJS(final WidgetWriter writer, final String widgetName) {
		writer.addJS("function handlechangeBackground(backgroundColor, elementId) {");

		writer.addJS("dmdvjQuery('#' + elementId ).css('background-color',backgroundColor);");


		writer.addJS("}");

		writer.addJS("function handlechangeBorderColor(borderColor, elementId) {");

		writer.addJS("dmdvjQuery('#' + elementId ).css('border-color',borderColor);");

		writer.addJS("}");


		writer.addJS("function handlechangeTextColor(textColor, elementId) {");

		writer.addJS("dmdvjQuery('#' + elementId).css('color',textColor);");
		writer.addJS("}");


		//Reset widget function
		writer.addJS("function handleResetColor"+widgetName+"(elementId, backgroundId, borderId, textColorId) {");
		// Each input gets its default and a change trigger so the pickers and the bound values
		// pick it up; then the preview element is restyled directly.
		writer.addJS("dmdvjQuery('#' + backgroundId ).val('"+this.defaultValueBackground+"').trigger('change');");
		writer.addJS("dmdvjQuery('#' + borderId ).val('#FFFFFF').trigger('change');");
		writer.addJS("dmdvjQuery('#' + textColorId ).val('#000000').trigger('change');");
		writer.addJS("var $element = dmdvjQuery('#' + elementId );");

		writer.addJS("$element.css('background-color','"+this.defaultValueBackground+"');");
		writer.addJS("$element.css('border-color','#FFFFFF');");
		writer.addJS("$element.css('color','#000000');");
		// Clears error markers and messages under the preview's parent, so errors raised for old
		// values disappear after a reset.
		writer.addJS("$element.parent().find('div.ebx_FieldInError').removeClass('ebx_FieldInError');");
		writer.addJS("$element.parent().find('div.' + '" + UICSSCatalog.FORM.MESSAGE_CONTAINER + "').remove();");
		writer.addJS("}");

	}

	/**
	 * Fills empty fields with defaults rather than rejecting them; for example, an empty border
	 * becomes #FFFFFF, an empty text color #000000 and an empty background the value of
	 * defaultValueBackground.
	 */
	@Override
	public void validate(final WidgetValidationContext aValidationContext) {
		final String tableBackgroundValue = (String) aValidationContext.getValueContext().getValue(this.backgroundColorPath);
		if(AddonStringUtils.isEmpty(tableBackgroundValue)) {
			aValidationContext.getValueContext(this.backgroundColorPath).setNewValue(this.defaultValueBackground);
		}

		final String tableBorderValue = (String) aValidationContext.getValueContext().getValue(this.borderColorPath);
		if(AddonStringUtils.isEmpty(tableBorderValue)) {
			aValidationContext.getValueContext(this.borderColorPath).setNewValue("#FFFFFF");
		}

		final String tableTextValue = (String) aValidationContext.getValueContext().getValue(this.textColorPath);
		if(AddonStringUtils.isEmpty(tableTextValue)) {
			aValidationContext.getValueContext(this.textColorPath).setNewValue("#000000");
		}

	}


}
