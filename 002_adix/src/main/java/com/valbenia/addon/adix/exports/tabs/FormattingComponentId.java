/*
 * Derives every DOM id and form field name used by the formatting section from a single prefix.
 * This lets several formatting sections on one page coexist when their prefixes differ. All values
 * are fixed in the constructor, and each getter only returns one of them. The set of container ids
 * lists the five wrappers around the editable controls, so callers can target them all at once.
 */
package com.valbenia.addon.adix.exports.tabs;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FormattingComponentId implements TableTemplateComponentId {
	private final String fontNameId;
	private final String fontNameContainerId;
	private final String fontSizeId;
	private final String fontSizeContainerId;
	private final String boldFontStyleId;
	private final String italicFontStyleId;
	private final String underlineFontStyleId;
	private final String fontStylesContainerId;
	private final String fontColorMenuId;
	private final String fontColorMenuRowId;
	private final String fontColorId;
	private final String fontColorMenuContainerId;
	private final String fontColorPreviewMenuId;
	private final String backgroundColorMenuId;
	private final String backgroundColorMenuRowId;
	private final String backgroundColorPreviewMenuId;
	private final String backgroundColorId;
	private final String backgroundColorMenuContainerId;
	private final String formattingGroupId;
	private final Set<String> elementIdsDisabled;

	/**
	 * Prefix "tpl" gives "tpl_fontName", "tpl_fontName_container", "tpl_mnuFontColor_container"
	 * and "tpl__mnuBackgroundColor", the last with two underscores. A null prefix is concatenated
	 * as "null_".
	 */
	public FormattingComponentId(String prefix) {
		String tmpPrefix = prefix + "_";
		formattingGroupId = tmpPrefix + "formatting_group";
		fontNameId = tmpPrefix + "fontName";
		fontNameContainerId = fontNameId + "_container";
		fontSizeId = tmpPrefix + "fontSize";
		fontSizeContainerId = fontSizeId + "_container";
		boldFontStyleId = tmpPrefix + "bold";
		italicFontStyleId = tmpPrefix + "italic";
		underlineFontStyleId = tmpPrefix + "underline";
		fontStylesContainerId = tmpPrefix + "fontStyles_container";
		fontColorMenuRowId = tmpPrefix + "mnuFontColorId";
		fontColorMenuId = tmpPrefix + "mnuFontColor";
		fontColorPreviewMenuId = tmpPrefix + "previewColor_mnuFontColor";
		// The background menu id is used by both pickers' click handlers and as the base of its
		// container id. Any change must keep all of these in step.
		backgroundColorMenuId = tmpPrefix + "_mnuBackgroundColor";
		backgroundColorPreviewMenuId = tmpPrefix + "previewColor_mnuBackgroundColor";
		fontColorId = tmpPrefix + "fontColor";
		backgroundColorId = tmpPrefix + "backgroundColor";
		backgroundColorMenuRowId = tmpPrefix + "mnuBackgroundColorId";
		fontColorMenuContainerId = fontColorMenuId + "_container";
		backgroundColorMenuContainerId = backgroundColorMenuId + "_container";
		// Using a LinkedHashSet keeps the containers in the order added: font name, size, styles,
		// font color, background color.
		elementIdsDisabled = new LinkedHashSet<String>();
		elementIdsDisabled.add(fontNameContainerId);
		elementIdsDisabled.add(fontSizeContainerId);
		elementIdsDisabled.add(fontStylesContainerId);
		elementIdsDisabled.add(fontColorMenuContainerId);
		elementIdsDisabled.add(backgroundColorMenuContainerId);
	}

	/**
	 * Returns the stored set itself rather than a copy.
	 */
	@Override
	public Set<String> getElemenentIdsDisabled() {
		return elementIdsDisabled;
	}
	
	/**
	 * Used as both the name and the id of the font select, so it is also the request parameter
	 * carrying the chosen font.
	 */
	public String getFontNameId() {
		return fontNameId;
	}

	public String getFontSizeId() {
		return fontSizeId;
	}

	public String getBoldFontStyleId() {
		return boldFontStyleId;
	}

	public String getItalicFontStyleId() {
		return italicFontStyleId;
	}

	public String getUnderlineFontStyleId() {
		return underlineFontStyleId;
	}

	public String getFontColorMenuId() {
		return fontColorMenuId;
	}

	public String getFontColorMenuRowId() {
		return fontColorMenuRowId;
	}

	/**
	 * Names the hidden input that holds the chosen font color code, which makes this the submitted
	 * parameter name for that color.
	 */
	public String getFontColorId() {
		return fontColorId;
	}

	public String getFontColorPreviewMenuId() {
		return fontColorPreviewMenuId;
	}

	public String getBackgroundColorMenuId() {
		return backgroundColorMenuId;
	}

	public String getBackgroundColorMenuRowId() {
		return backgroundColorMenuRowId;
	}

	public String getBackgroundColorPreviewMenuId() {
		return backgroundColorPreviewMenuId;
	}

	public String getBackgroundColorId() {
		return backgroundColorId;
	}

	public String getFormattingGroupId() {
		return formattingGroupId;
	}

	public String getFontNameContainerId() {
		return fontNameContainerId;
	}

	public String getFontStylesContainerId() {
		return fontStylesContainerId;
	}

	public String getFontColorMenuContainerId() {
		return fontColorMenuContainerId;
	}

	public String getBackgroundColorMenuContainerId() {
		return backgroundColorMenuContainerId;
	}

	public String getFontSizeContainerId() {
		return fontSizeContainerId;
	}
}
