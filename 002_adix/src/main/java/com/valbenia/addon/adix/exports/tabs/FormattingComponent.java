/*
 * Renders the formatting section of a table-template editor as HTML form rows. The rows are font
 * name, font size, bold/italic/underline checkboxes, and font and background color pickers.
 * printComponent opens one expanded form group and calls the row printers in a fixed order. Each
 * printer reads the current FormatStyle to pre-select values, takes every element id from the
 * shared FormattingComponentId, and marks its controls disabled when componentsDisabled is set.
 * The two color pickers write each other's menu ids into their click handlers, so the page script
 * always receives both menus. The setters return this so they can be chained, and they must be
 * called before printComponent, because every row dereferences formatStyle.
 */
package com.valbenia.addon.adix.exports.tabs;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixColor;
import com.valbenia.addon.adix.common.AdixColorPalette;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;

import java.awt.GraphicsEnvironment;
import java.util.Iterator;

/**
 * Holds the settings for one rendering. The builder-style setters overwrite fields that
 * printComponent then reads.
 */
public final class FormattingComponent implements TableTemplateComponent<FormattingComponentId> {
	/**
	 * Supplies every id and field name written to the page. The same instance is returned by
	 * getTableTemplateComponentId, so the page and any code reading the submitted form agree on
	 * the names.
	 */
	private final FormattingComponentId formattingComponentId;
	/**
	 * Supplies the selected font name, the size, the three style flags and both colors; each
	 * printer reads one or more of these.
	 */
	private FormatStyle formatStyle;
	/**
	 * When true, every select, checkbox and hidden color input gets disabled='disabled', and both
	 * color links bind ebx_addon_DEX_doNothing instead of ebx_addon_DEX_hideColor.
	 */
	private boolean componentsDisabled;
	private Size labelSize;
	/**
	 * Passed into the formatting tooltip message, which is used both as the pane's help text and
	 * as its single documentation block.
	 */
	private String contentMessage;

	public FormattingComponent(FormattingComponentId formattingComponentId) {
		this.formattingComponentId = formattingComponentId;
	}

	@Override
	public FormattingComponent setFormatStyle(FormatStyle formatStyle) {
		this.formatStyle = formatStyle;
		return this;
	}

	@Override
	public FormattingComponent setComponentsDisabled(boolean componentsDisabled) {
		this.componentsDisabled = componentsDisabled;
		return this;
	}

	@Override
	public FormattingComponent setContentMessage(String contentMessage) {
		this.contentMessage = contentMessage;
		return this;
	}

	@Override
	public FormattingComponent setLabelSize(Size labelSize) {
		this.labelSize = labelSize;
		return this;
	}

	/**
	 * Builds the group label with a documentation pane, then prints the five rows between
	 * startFormGroup and endFormGroup. The end call sits in a finally block, so the group is
	 * closed even if a row throws.
	 */
	@Override
	public void printComponent(UIServiceComponentWriter writer) throws AdixException {
        UIFormLabelSpec.DocumentationPane documentPane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_FormattingTooltip(contentMessage));
        documentPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Formatting(), AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_FormattingTooltip(contentMessage));
        UIFormLabelSpec formatingFromSpec = new UIFormLabelSpec(documentPane, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Formatting());
		UIFormGroup formatingFormGroup = writer.newFormGroup(formatingFromSpec);
		formatingFormGroup.setId(formattingComponentId.getFormattingGroupId());
		formatingFormGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
		
		try {
			writer.startFormGroup(formatingFormGroup);
			printFontNameComponent(writer);
			printFontSizeComponent(writer);
	        printFontStyleComponent(writer);
	        printFontColorComponent(writer);
	        printBackgroudColorComponent(writer);
		} finally {
			writer.endFormGroup();
		}
		
	}
	/**
	 * Lists font families from the local graphics environment of the JVM running this code. If
	 * that lookup throws, fonts stays null, and the finally block still prints the row with an
	 * empty list before the exception propagates.
	 */
	private void printFontNameComponent(UIServiceComponentWriter writer) throws AdixException {
		String[] fonts = null;
		try {
			//TODO: display available fonts on connected client ?
			fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		} finally {
			printFontNameDropDownList(writer, fonts);
		}
	}
	
	
	/**
	 * Writes a select of the given values inside a form row. Any exception is handed to
	 * UIHelper.processAdixExceptionBeforeEndingComponent, and endFormRow runs in the finally block
	 * whatever the helper does.
	 */
	private void printFontNameDropDownList(UIServiceComponentWriter writer, Object[] values) throws AdixException {
		try {
			UIFormRow fontNameRow = writer.newFormRow();
			fontNameRow.setLabel(new UIFormLabelSpec(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_FontName()));
			fontNameRow.setLabelWidth(labelSize);
			writer.startFormRow(fontNameRow);
			try {
				writer.add("<div").addSafeAttribute("id", formattingComponentId.getFontNameContainerId());
				writer.add(">");
				writer.add("<select").addSafeAttribute("name", formattingComponentId.getFontNameId()).addSafeAttribute("id", formattingComponentId.getFontNameId());
				if (componentsDisabled) {
					writer.add("  disabled='disabled'");
				}
				writer.add(" >");
				// A null array yields a select with no options, but the closing select and div
				// tags are still written by the inner finally block.
				if (values != null) {
			        int size = values.length;
			        for (int i = 0; i < size; i++) {
			        	// Null entries and entries whose string form is empty are skipped, so they
			        	// never become blank options.
			        	if (values[i] != null && !AddonStringUtils.isEmpty(values[i].toString())) {
				        	writer.add("<option").addSafeAttribute("value", values[i].toString());
				            // Uses exact equals against the style's font name. A different case or
				            // spelling leaves every option unselected, so the browser shows the
				            // first one.
				            if (values[i].equals(formatStyle.getFontName())) {
				                writer.add(" selected");
				            }
				            writer.add(">" + values[i] + "</option>");
			        	}
			        }
		        }
			} finally {
				writer.add("</select>");
				writer.add("</div>");
			}
		} catch (Exception ex) {
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		} finally {
			writer.endFormRow();
		}
	}

	/**
	 * Emits one option per integer size from MIN_FONT_SIZE to MAX_FONT_SIZE inclusive. It uses the
	 * same catch-and-finally pattern as the font-name row, so the row is always ended.
	 */
	private void printFontSizeComponent(UIServiceComponentWriter writer) throws AdixException {
		try {
			UIFormRow fontSizeRow = writer.newFormRow();
			fontSizeRow.setLabel(new UIFormLabelSpec(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_FontSize()));
			fontSizeRow.setLabelWidth(labelSize);
			writer.startFormRow(fontSizeRow);
			try {
				writer.add("<div").addSafeAttribute("id", formattingComponentId.getFontSizeContainerId());
				writer.add(">");
				writer.add("<select").addSafeAttribute("name", formattingComponentId.getFontSizeId()).addSafeAttribute("id", formattingComponentId.getFontSizeId());
				if (componentsDisabled) {	
					writer.add("  disabled='disabled'");
				}
				writer.add(" >");
				for (int i = AdixConstants.TEMPLATE_FORMATTING.MIN_FONT_SIZE; i <= AdixConstants.TEMPLATE_FORMATTING.MAX_FONT_SIZE; i++) {
		        	writer.add("<option").addSafeAttribute("value", String.valueOf(i));
					// Only a size inside that range can be pre-selected. A style whose size lies
					// outside it renders with no selected option.
					if (i == formatStyle.getFontSize()) {
						writer.add(" selected");
					}
					writer.add(">").add(i).add("</option>");
		        }
			} finally {
				writer.add("</select>");
				writer.add("</div>");
			}
		} catch (Exception ex) {
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		} finally {
			writer.endFormRow();
		}
	}
	
	/**
	 * Has no catch block, so a failure in a checkbox propagates to printComponent after the
	 * finally block has ended the row.
	 */
	private void printFontStyleComponent(UIServiceComponentWriter writer) {
		try {
			UIFormRow fontStyleRow = writer.newFormRow();
			fontStyleRow.setLabel(new UIFormLabelSpec(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_FontStyle()));
			fontStyleRow.setLabelWidth(labelSize);
			writer.startFormRow(fontStyleRow);
			writer.add("<div").addSafeAttribute("id", formattingComponentId.getFontStylesContainerId());
			writer.add(">");
			printFontStyle(writer, formattingComponentId.getBoldFontStyleId(), "bold", formatStyle.isBold(), AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Bold());
			printFontStyle(writer, formattingComponentId.getItalicFontStyleId(), "italic", formatStyle.isItalic(), AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Italic());
			printFontStyle(writer, formattingComponentId.getUnderlineFontStyleId(), "underline", formatStyle.isUnderline(), AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Underline());
			writer.add("</div>");
		} finally {
			writer.endFormRow();
		}
	}

	/**
	 * Writes one checkbox whose id and name are both fontStyleId and whose value is the fixed
	 * style word. It also writes a label tied to it by the for attribute, so clicking the text
	 * toggles the box.
	 */
	private void printFontStyle(UIServiceComponentWriter writer, String fontStyleId, String value, boolean styleChecked, UserMessageRef labelMessage) {
		writer.add("<div>");
		writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute("name", fontStyleId).addSafeAttribute("id", fontStyleId).addSafeAttribute("value", value);
		if (styleChecked) {
			writer.add(" checked='checked'");
		}
		if (componentsDisabled) {	
			writer.add("  disabled='disabled'");
		}
		writer.add(" />");
		writer.add("<label").addSafeAttribute("for", fontStyleId).add(">");
		writer.addSafeInnerHTML(labelMessage);
		writer.add("</label>");
		writer.add("</div>");
	}
	
	/**
	 * Wraps the font color picker in a row with its own row id and container id, and reports
	 * errors the same way as the select rows.
	 */
	private void printFontColorComponent(UIServiceComponentWriter writer) throws AdixException {
		try {
			UIFormRow fontColorRow = writer.newFormRow();
			fontColorRow.setLabel(new UIFormLabelSpec(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_FontColor()));
			fontColorRow.setLabelWidth(labelSize);
			fontColorRow.setRowId(formattingComponentId.getFontColorMenuRowId());
			writer.startFormRow(fontColorRow);
			writer.add("<div").addSafeAttribute("id", formattingComponentId.getFontColorMenuContainerId());
			writer.add(">");
			printFontColorPalettes(writer, formatStyle.getFontColor());
			writer.add("</div>");
			
		} catch (Exception ex) {
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		} finally {
			writer.endFormRow();
		}
	}
	
	/**
	 * Writes a hidden input carrying the current color code as the submitted value. Next come a
	 * link showing a preview swatch and a hidden palette menu. The hidden input's id is passed to
	 * each palette cell so the page script can update it.
	 */
	private void printFontColorPalettes(UIServiceComponentWriter writer, AdixColor defaultFontColor) {
		writer.add("<input").addSafeAttribute("type", "hidden").addSafeAttribute("name", formattingComponentId.getFontColorId()).addSafeAttribute("id",
				formattingComponentId.getFontColorId()).addSafeAttribute("value", defaultFontColor.getCode());
		if (componentsDisabled) {
			writer.add("  disabled='disabled'");
        }
        writer.add("/>");
        writer.add("<a");
        // Both handlers receive this picker's menu id first and the background menu's id second.
        // The background picker passes them in the reverse order.
        if (componentsDisabled) {  // prevent onclick prior
			writer.addSafeAttribute("onclick", "ebx_addon_DEX_doNothing('" + formattingComponentId.getFontColorMenuId() + "','" + formattingComponentId.getBackgroundColorMenuId() + "');");
        } else {
        	writer.addSafeAttribute("onclick", "ebx_addon_DEX_hideColor('" + formattingComponentId.getFontColorMenuId() + "','" + formattingComponentId.getBackgroundColorMenuId() + "');");
        }
		writer.addSafeAttribute("title", AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_FontColor());
        writer.add(">");
        writer.add("<div").addSafeAttribute("id", formattingComponentId.getFontColorPreviewMenuId()).addSafeAttribute("class", "adix_PreviewMnuColor").add(">");
        // The preview swatch's title combines name and code. For example, a color named Red with
        // code #FF0000 gives the title "Red(#FF0000)".
        writer.add("<em").addSafeAttribute("style", "background-color: " + defaultFontColor.getCode() + ";").addSafeAttribute("title", defaultFontColor.getName() + "(" + defaultFontColor.getCode() + ")").add("></em>");
        writer.add("</div>");
        writer.add("</a>");
        // The menu starts hidden with display: none, so only the preview shows until the link's
        // handler reveals it.
        writer.add(" <div").addSafeAttribute("class", "adix_MnuColor").addSafeAttribute("id", formattingComponentId.getFontColorMenuId()).addSafeAttribute("style","display: none;margin-top: 3px; margin-left: -4px;").add(">");
        printTableColor(writer, formattingComponentId.getFontColorMenuId(), formattingComponentId.getFontColorPreviewMenuId(), formattingComponentId.getBackgroundColorMenuId(), formattingComponentId.getFontColorId());
        writer.add("</div>");
	}
	
	/**
	 * Mirrors printFontColorPalettes with the background ids, reading the color from formatStyle's
	 * background color. It swaps the two menu ids in every handler so each picker names itself
	 * first.
	 */
	private void printBackgroundColorPalettes(UIServiceComponentWriter writer, AdixColor defaultBackgroundColor) {
		writer.add("<input").addSafeAttribute("type", "hidden").addSafeAttribute("name", formattingComponentId.getBackgroundColorId()).addSafeAttribute("id",
				formattingComponentId.getBackgroundColorId()).addSafeAttribute("value", defaultBackgroundColor.getCode());
		if (componentsDisabled) {
        	writer.add("  disabled='disabled'");
        }
        writer.add(" />");
        writer.add("<a");
        if (componentsDisabled) { // prevent onclick prior
	        writer.addSafeAttribute("onclick", "ebx_addon_DEX_doNothing('" + formattingComponentId.getBackgroundColorMenuId() + "','" + formattingComponentId.getFontColorMenuId() + "');");
        } else {
        	writer.addSafeAttribute("onclick", "ebx_addon_DEX_hideColor('" + formattingComponentId.getBackgroundColorMenuId() + "','" + formattingComponentId.getFontColorMenuId() + "');");
        }
        writer.addSafeAttribute("title", AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_BackgroundColor());
        writer.add(">");
        writer.add("<div").addSafeAttribute("id", formattingComponentId.getBackgroundColorPreviewMenuId()).addSafeAttribute("class", "adix_PreviewMnuColor").add(">");
        writer.add("<em").addSafeAttribute("style", "background-color: " + defaultBackgroundColor.getCode() + ";").addSafeAttribute("title", defaultBackgroundColor.getName() + "(" + defaultBackgroundColor.getCode() + ")").add("></em>");
        writer.add("</div>");
        writer.add("</a>");
        writer.add("<div").addSafeAttribute("class", "adix_MnuColor").addSafeAttribute("id", formattingComponentId.getBackgroundColorMenuId()).addSafeAttribute("style","display: none;margin-top: 3px; margin-left: -4px;").add(">");
        printTableColor(writer, formattingComponentId.getBackgroundColorMenuId(), formattingComponentId.getBackgroundColorPreviewMenuId(), formattingComponentId.getFontColorMenuId(), formattingComponentId.getBackgroundColorId());
        writer.add("</div>");
	}

	/**
	 * Writes the shared palette as a table. Each cell's onclick passes the opened and closed menu
	 * ids to ebx_addon_DEX_hideColor. Its onmouseover passes the preview id, the color's code and
	 * name, and the value field id to ebx_addon_DEX_getColor.
	 */
	private void printTableColor(UIServiceComponentWriter writer, String openedMnuColor, String previewColor, String closedMnuColor, String colorValueField) {
		try {
			writer.add("<table").addSafeAttribute("cellspacing", "0").addSafeAttribute("cellpadding", "0").add(">");
			int i = 0;
	        // Both pickers iterate the same singleton palette, so they always offer the same
	        // colors in the same order.
	        Iterator<AdixColor> iColor = AdixColorPalette.getInstance().getColorPalette();
	        while (iColor.hasNext()) {
	        	AdixColor color = iColor.next();
	        	// Null palette entries are skipped before i is incremented, so they do not leave
	        	// gaps in the grid.
	        	if (color == null) {
	        		continue;
	        	}
	        	// 12 colors per table row
	        	try {
		        	// A row opens when i is a multiple of 12. With 24 colors, rows open at i = 0
		        	// and 12.
		        	if (i % 12 == 0) {
		        		writer.add("<tr>");
		        	}
		        	writer.add("<td><a").addSafeAttribute("style", "background-color: " + color.getCode()).addSafeAttribute("href", "#").addSafeAttribute("title", color.getName()).addSafeAttribute("onclick", "ebx_addon_DEX_hideColor('" + openedMnuColor + "','" + closedMnuColor + "');").addSafeAttribute("onmouseover", "ebx_addon_DEX_getColor('" + previewColor + "','" + color.getCode() + "','" + color.getName() + "','" + colorValueField + "');").add("></a></td>");
	        	} finally {
		        	// Runs in a finally block so the row is closed even if writing a cell throws.
		        	// With 24 colors, </tr> is written after i = 11 and i = 23.
		        	if ((i+1) % 12 == 0) {
		        		writer.add("</tr>");
		        	}
	        	}
	        	i++;
	        }
		} finally {
	        writer.add("</table>");
		}
	}
	
	/**
	 * Wraps the background color picker in a row with its own row id and container id, using the
	 * same error handling as the font color row.
	 */
	private void printBackgroudColorComponent(UIServiceComponentWriter writer) throws AdixException {
		try {
			// background color
			UIFormRow fontBackGroundColorRow = writer.newFormRow();
			fontBackGroundColorRow.setLabel(new UIFormLabelSpec(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_BackgroundColor()));
			fontBackGroundColorRow.setLabelWidth(labelSize);
			fontBackGroundColorRow.setRowId(formattingComponentId.getBackgroundColorMenuRowId());
			writer.startFormRow(fontBackGroundColorRow);
			writer.add("<div").addSafeAttribute("id", formattingComponentId.getBackgroundColorMenuContainerId());
			writer.add(">");
			printBackgroundColorPalettes(writer, formatStyle.getBackgroundColor());
			writer.add("</div>");
		} catch (Exception ex) {
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		} finally {
			writer.endFormRow();
		}
	}

	/**
	 * Returns the id holder given at construction, never a new one.
	 */
	@Override
	public FormattingComponentId getTableTemplateComponentId() {
		return formattingComponentId;
	}
}
