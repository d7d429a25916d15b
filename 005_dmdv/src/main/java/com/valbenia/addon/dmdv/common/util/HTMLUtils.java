/*
 * Holds string constants for HTML tag fragments, class lists, platform-specific class names and
 * inline styles, and builds opening tags that carry optional style, class and id attributes. Each
 * build method passes an unclosed tag prefix such as "<td " to buildTag, which adds the attributes
 * in the order style, class, id and then appends ">". Closing tags come from the constants, so
 * callers assemble the markup themselves by concatenating strings.
 */
package com.valbenia.addon.dmdv.common.util;

public final class HTMLUtils {

	public static final String TABLE_CONST = "table";

	public static final String FIELD_CONST = "field";

	public static final String TBODY_OPEN_ELEMENT = "<tbody>";

	public static final String TBODY_CLOSE_ELEMENT = "</tbody>";

	/**
	 * The "OPENED" forms end in a space with no ">", so buildTag can add attributes after them,
	 * while the "OPEN" forms are complete tags without attributes.
	 */
	public static final String TD_OPENED_ELEMENT = "<td ";

	public static final String TD_OPEN_ELEMENT = "<td>";

	public static final String TD_CLOSE_ELEMENT = "</td>";

	public static final String A_OPENED_ELEMENT = "<a ";

	public static final String A_CLOSE_ELEMENT = "</a>";

	public static final String TR_OPENED_ELEMENT = "<tr ";

	public static final String TR_OPEN_ELEMENT = "<tr>";

	public static final String TR_CLOSE_ELEMENT = "</tr>";

	public static final String TABLE_OPENED_ELEMENT = "<table ";

	public static final String TABLE_CLOSE_ELEMENT = "</table>";

	public static final String DIV_OPENED_ELEMENT = "<div ";

	public static final String DIV_CLOSE_ELEMENT = "</div>";

	public static final String SPAN_OPENED_ELEMENT = "<span ";

	public static final String SPAN_CLOSE_ELEMENT = "</span>";

	/**
	 * buildTag appends this after the attributes to finish an opening tag.
	 */
	public static final String CLOSE_ELEMENT = ">";

	public static final String STYLE_ELEMENT = "style";

	public static final String CLASS_ELEMENT = "class";

	public static final String ID_ELEMENT = "id";

	public static final String HTML_SPACE = "&nbsp";

	public static final String LABEL_CLOSE_ELEMENT = "</label>";
	
	public static final String LABEL_OPEN_ELEMENT = "<label>";

	/**
	 * Values for the class attribute, several of them holding multiple space-separated class
	 * names.
	 */
	public static final class Class {

		public static final String YGTV_CHILDREN = "ygtvchildren";

		public static final String TABLE_FIELD_STYLE = "ygtvtable ygtvdepth1 ygtv-collapsed ygtv-highlight0 ebx_TreeNodeWithIcon ebx_wizardLineEnable";

		public static final String TR_FIELD_STYLE = "ygtvrow";

		public static final String TD_FIELD_STYLE = "ygtvcell ygtvblankdepthcell";

		public static final String TD_FIELD_CONTENT_STYLE = "ygtvcell ygtvhtml ygtvcontent";

		public static final String SPACER = "ygtvspacer";

		public static final String TABLE_WIDGET_STYLE = "ygtvtable ygtvdepth1 ygtv-highlight0 ebx_Group ebx_TreeNodeWithIcon ebx_wizardLineUnable";

		public static final String SPAN_STYLE = "ebx_wizardLineWithIcon";

		public static final String OVERLAY_STYLE = "yui-module yui-overlay";

		public static final String BD = "bd";

	}

	/**
	 * Class names with the ebx_ prefix, used for attributes, keys, input wizards and the wizard
	 * tree.
	 */
	public static final class EBX {

		public static final String EBX_ATTRIBUTE = "ebx_attribute";

		public static final String EBX_FOREIGN_KEY = "ebx_foreign_key";
		
		public static final String EBX_PRIMARY_KEY = "ebx_primary_key";

		public static final String EBX_INPUT_WIZARD = "ebx_InputTextWizard";
		
		public static final String EBX_INPUT_WIZARDS = "ebx_inputTextWizards";
		
		public static final String EBX_TREE_DIV = "ebx_wizardTreeDiv";

		public static final String EBX_TREE_PANE = "ebx_wizardTreePane";

	}

	/**
	 * Inline declarations meant for the style attribute.
	 */
	public static final class Style {

		public static final String DISPLAY_NONE = "display:none";

		public static final String LEFT_10PX = "padding-left: 10px;";

		public static final String BORDER_COLLAPSE = "border-collapse: collapse;";

		public static final String TD_FIELD_STYLE = "ygtvcell ygtvtn";

		public static final String RELATIVE = "position:relative";

		public static final String HIDDEN = "visibility:hidden;";

		public static final String Z_INDEX_2 = "z-index: 2;";

		public static final String TEXT_FONT = "color: #505050;font-style: normal;";

	}

	public static String buildTable(final String style, final String classInfo, final String id) {
		return buildTag(TABLE_OPENED_ELEMENT, style, classInfo, id);
	}

	public static String buildSpan(final String style, final String classInfo, final String id) {
		return buildTag(SPAN_OPENED_ELEMENT, style, classInfo, id);
	}

	public static String buildDiv(final String style, final String classInfo, final String id) {
		return buildTag(DIV_OPENED_ELEMENT, style, classInfo, id);
	}

	public static String buildTr(final String style, final String classInfo, final String id) {
		return buildTag(TR_OPENED_ELEMENT, style, classInfo, id);
	}

	public static String buildTd(final String style, final String classInfo, final String id) {
		return buildTag(TD_OPENED_ELEMENT, style, classInfo, id);
	}

	public static String buildA(final String style, final String classInfo, final String id) {
		return buildTag(A_OPENED_ELEMENT, style, classInfo, id);
	}

	/**
	 * A null style, class or id is left out; for example, buildTd(null, "ygtvcell", null) gives
	 * "<td class='ygtvcell'>".
	 */
	public static String buildTag(final String tag, final String style, final String classInfo, final String id) {
		StringBuilder result = new StringBuilder();
		result.append(tag);
		addAttribute(result, style, STYLE_ELEMENT);
		addAttribute(result, classInfo, CLASS_ELEMENT);
		addAttribute(result, id, ID_ELEMENT);
		result.append(CLOSE_ELEMENT);
		return result.toString();
	}

	/**
	 * Writes name='value' with no separator before it and inserts the value as given. A null value
	 * writes nothing, while an empty string still writes name=''.
	 */
	public static void addAttribute(final StringBuilder result, final String info, final String attribute) {
		if (info != null) {
			result.append(attribute);
			result.append("=");
			result.append("'");
			result.append(info);
			result.append("'");
		}
	}

}
