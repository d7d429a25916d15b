/*
 * Edits the link color and the link label color of a graph template, both held in sibling fields
 * reached through Path.PARENT. Inside a table, write shows one inherited color box per value. In a
 * form, it draws a small SVG preview of an arrow line and a "1" label, plus two color pickers
 * whose JS handlers recolor that preview as the values change. It also adds a reset button whose
 * JS function restores both defaults in the preview and in the inputs. validate puts the same
 * defaults (#000000 for the label, #A6AAA9 for the line) into empty fields, so the JS and Java
 * defaults must be changed together.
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

public final class GraphTemplateUIColorLink extends GeneralUISimpleCustomWidget {


	/**
	 * Name of the reset JS function; the empty-field button call and the addJS definition both use
	 * this constant, so they always agree.
	 */
	private static final String HANDLE_RESET_FUNCTION_COLOR_LINK = "handleResetColorLink";


	/**
	 * The three ids below are written into the SVG markup and then selected with '#' by the
	 * generated jQuery handlers, so markup and handlers share these constants.
	 */
	private static final String PATH_ARROW_ID = "arrowId";

	private static final String PATH_LINE_ID = "lineId";

	private static final String TEXT_ID = "textId";

	/**
	 * Handler names used both in JsFunctionCall.on for the pickers and in the addJS function
	 * definitions.
	 */
	private static final String HANDLE_LABEL_LINK_COLOR_CHANGED = "labelLinkChanged";

	private static final String HANDLE_COLOR_LINK_COLOR_CHANGED = "colorLinkChanged";

	/**
	 * Path.PARENT makes both paths resolve against the parent of the bound node, so the colors are
	 * siblings of this widget's field.
	 */
	private final Path colorPath = Path.PARENT.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Link_Color);

	private final Path labelPath = Path.PARENT.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Link_Label);

	public GraphTemplateUIColorLink(final WidgetFactoryContext aContext) {
		super(aContext);

	}

	@Override
	public void write(final WidgetWriter writer, final WidgetDisplayContext context) {

		// Labels are read before the branch because both display modes show them.
		final String bgLabel = context.getNode().getNode(this.colorPath).getLabel(writer.getSession());
		final String textLabel = context.getNode().getNode(this.labelPath).getLabel(writer.getSession());

		// Passed to every picker handler and used by the reset function to find the container
		// whose error markers it clears.
		final String widgetName = writer.getWidgetName();	// Name of current widget


		if(context.isDisplayedInTable()) {
			displayColorBox(writer, context, this.colorPath, bgLabel, 40);
			displayColorBox(writer, context, this.labelPath, textLabel, 40);

		} else {
			// Current stored values are put straight into the fill and stroke attributes, so the
			// preview matches the saved colors when the page loads.
			final String lineColorBefore = (String) context.getValueContext().getValue(this.colorPath);
			final String textColorBefore = (String) context.getValueContext().getValue(this.labelPath);

			writer.add("<svg"
					+ " width='60px' height='20px'"
					+ ">");

			// The sample label text takes the label color, while the line and arrow below take the
			// link color.
			writer.add("<text id='" + TEXT_ID + "' x='22' y='10' fill='"+textColorBefore+"' font-family: 'ebx_font_text, Helvetica, Arial, sans-serif' font-size: '10px' >1</text>");

			writer.add(" <defs>");
			// The marker is referenced by the line's marker-end url(#arrow); its path is filled
			// with the line color so the arrow head matches the stroke.
			writer.add(" <marker id='arrow' markerWidth='10' markerHeight='6' refX='0' refY='3' orient='auto' markerUnits='strokeWidth'>");
			writer.add("<path id='"+PATH_ARROW_ID+"' d='M0,0 L0,6 L3,3 z' fill='"+lineColorBefore+"' />");
			writer.add(" </marker>");
			writer.add(" </defs>");
			writer.add(" <line id='"+PATH_LINE_ID+"' x1='10' y1='15' x2='40' y2='15' stroke='"+lineColorBefore+"' stroke-width='1' marker-end='url(#arrow)' />");

			writer.add("</svg>");


			writer.add("<span style=\"margin-left: 5px; display: inline-block;\">");
			writer.add("<label style=\"margin-right:5px;\" >");
			writer.add(bgLabel);
			writer.add("</label>");
			// COLOR PICKER WIDGET
			writer.add("<div  style=\"vertical-align:middle; display:inline-block;\">");
			// Both the while-changing and after-changed actions call the same handler, so the
			// preview updates live during picking and again once the value is set.
			final UIColorPicker colorWidget = writer.newColorPicker(this.colorPath);
			// When the link color changes
			colorWidget.setActionOnAfterValueChanged(JsFunctionCall.on(HANDLE_COLOR_LINK_COLOR_CHANGED, widgetName));
			colorWidget.setActionWhileValueChange(JsFunctionCall.on(HANDLE_COLOR_LINK_COLOR_CHANGED, widgetName));
			writer.addWidget(colorWidget);
			writer.add("</div>");

			writer.add("<span style=\"margin-left: 10px; display: inline-block;\">");
			writer.add("<label style=\"margin-right:5px;\" >");
			writer.add(textLabel);
			writer.add("</label>");
			// COLOR PICKER WIDGET
			writer.add("<div  style=\"vertical-align:middle; display:inline-block;\">");
			// Same wiring as the link picker, but the handler recolors only the label text.
			final UIColorPicker lableWidget = writer.newColorPicker(this.labelPath);

			// When the link label color changes
			lableWidget.setActionOnAfterValueChanged(JsFunctionCall.on(HANDLE_LABEL_LINK_COLOR_CHANGED, widgetName));
			lableWidget.setActionWhileValueChange(JsFunctionCall.on(HANDLE_LABEL_LINK_COLOR_CHANGED, widgetName));
			writer.addWidget(lableWidget);
			writer.add("</div>");
			writer.add("</span>");

			// The button calls the reset function with no arguments; everything it needs is built
			// into the function body.
			writer.addEmptyFieldButton(widgetName, false, HANDLE_RESET_FUNCTION_COLOR_LINK+"()");
			writer.add("</span>");

			// Sets the preview text fill to the color given as the first argument.
			writer.addJS("function "+HANDLE_LABEL_LINK_COLOR_CHANGED+"(value){");
			writer.addJS("dmdvjQuery('#" + TEXT_ID + "').css('fill', value);");
			writer.addJS("}");

			// Recolors both the line stroke and the arrow fill, keeping the two in step.
			writer.addJS("function "+HANDLE_COLOR_LINK_COLOR_CHANGED+"(value){");
			writer.addJS("dmdvjQuery('#" + PATH_LINE_ID + "').css('stroke', value);");
			writer.addJS("dmdvjQuery('#" + PATH_ARROW_ID + "').css('fill', value);");
			writer.addJS("}");


			// The preview is restyled first; then each input, found by writer.getWidgetName(path),
			// gets its default and a change trigger so the pickers and the bound values pick it
			// up.
			writer.addJS("function " + HANDLE_RESET_FUNCTION_COLOR_LINK + "() {");

			writer.addJS("dmdvjQuery('#" + TEXT_ID + "').css('fill', '#000000');");
			writer.addJS("dmdvjQuery('#" + PATH_LINE_ID + "').css('stroke', '#A6AAA9');");
			writer.addJS("dmdvjQuery('#" + PATH_ARROW_ID + "').css('fill', '#A6AAA9');");
			writer.addJS("dmdvjQuery('#" + writer.getWidgetName(this.labelPath) + "').val('#000000').trigger('change');");
			writer.addJS("dmdvjQuery('#" + writer.getWidgetName(this.colorPath) + "').val('#A6AAA9').trigger('change');");

			// Removes error styling and message containers under the widget's parent, so errors
			// raised for the old value go away after a reset.
			writer.addJS("dmdvjQuery('#" + widgetName + "').parent().find('div.ebx_FieldInError').removeClass('ebx_FieldInError');");
			writer.addJS("dmdvjQuery('#" + widgetName + "').parent().find('div.' + '" + UICSSCatalog.FORM.MESSAGE_CONTAINER + "').remove();");
			writer.addJS("}");
		}
	}

	/**
	 * Fills empty fields with defaults instead of reporting an error; for example, an empty label
	 * color becomes #000000 and an empty link color becomes #A6AAA9. Fields that already hold a
	 * value are left as they are.
	 */
	@Override
	public void validate(final WidgetValidationContext aValidationContext) {
		final String linkLabelColorValue = (String) aValidationContext.getValueContext().getValue(this.labelPath);
		if(AddonStringUtils.isEmpty(linkLabelColorValue)) {
			aValidationContext.getValueContext(this.labelPath).setNewValue("#000000");
		}

		final String linkColorValue = (String) aValidationContext.getValueContext().getValue(this.colorPath);
		if(AddonStringUtils.isEmpty(linkColorValue)) {
			aValidationContext.getValueContext(this.colorPath).setNewValue("#A6AAA9");
		}

	}

}
