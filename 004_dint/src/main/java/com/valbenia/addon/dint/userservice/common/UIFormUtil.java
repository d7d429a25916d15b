package com.valbenia.addon.dint.userservice.common;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormWriter;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.WidgetWriter;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.Collection;

/**
 * Static helpers that write form widgets and hand-built HTML fragments into user service panes.
 * The private constructor keeps the class from being instantiated.
 */
@SuppressWarnings({ "unused" })
public class UIFormUtil {

	// non-instantiable class
	private UIFormUtil() {
	}

	/**
	 * @param writer {@link UserServicePaneWriter}
	 * @param fieldPath {@link Path}
	 * @param widthInPixels width of the text box
	 * @param leftMarginInPx ignored
	 */
	public static UITextBox addTextBox(UserServicePaneWriter writer, Path fieldPath, int widthInPixels,
			@SuppressWarnings("unused") int leftMarginInPx) {
		// leftMarginInPx is never read. Only the width is applied, in pixels, so 200 gives a 200px
		// wide box.
		final UITextBox textbox = writer.newTextBox(fieldPath);
		textbox.setWidth(new Size(widthInPixels, Size.Unit.PIXEL));
		return textbox;
	}

	public static UIFormGroup createUIFormGroup(final UserServicePaneWriter writer, final UserMessage label,
			final UserMessage tooltip) {
		// The one label serves two roles: it is the documentation pane's title and the group's
		// visible label. The tooltip becomes the pane's description.
		UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane();
		documentationPane.setTitle(label);
		documentationPane.setDescription(tooltip);
		UIFormGroup group = writer.newFormGroup(new UIFormLabelSpec(documentationPane, label));
		// Every group built here starts collapsed, so its content stays hidden until the user
		// expands it.
		group.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);
		return group;
	}

	/**
	 * @param writer {@link UserServicePaneWriter}
	 * @param name
	 * @param id
	 * @param value
	 */
	public static void addHiddenInputWithValue(final UserServicePaneWriter writer, String name, String id,
			String value) {
		final StringBuilder builder = new StringBuilder();
		// Writes one hidden input. For example, name "a", id "b" and value "c" give <input
		// type='hidden' name='a' id='b' value='c' >.
		builder.append("<input type='hidden' name='").append(name);
		builder.append("' id='").append(id);
		builder.append("' value='")
				.append(value == null ? null : StringEscapeUtils.escapeHtml4(value).replace("'", "&#39;"))
				.append("' >");
		writer.add(builder.toString());
	}

	/**
	 * @param writer
	 * @param name
	 * @param id
	 */
	public static void addHiddenInput(final UserServicePaneWriter writer, String name, String id) {
		final StringBuilder builder = new StringBuilder();
		builder.append("<input type='hidden' name='").append(name);
		// Same markup with no value attribute. By HTML rules such an input posts an empty value
		// until script sets one.
		builder.append("' id='").append(id).append("' >");
		writer.add(builder.toString());
	}

	/**
	 * @param writer
	 * @param nameAndId
	 */
	public static void addHiddenInput(final UserServicePaneWriter writer, String nameAndId) {
		// Name and id are the same string, so the field posts under the key that scripts use to
		// look it up.
		addHiddenInput(writer, nameAndId, nameAndId);
	}

	/**
	 * @param writer {@link WidgetWriter}
	 * @param id
	 * @param name
	 * @param value
	 */
	public static void addNumberInput(final WidgetWriter writer, String id, String name, int value) {
		StringBuilder builder = new StringBuilder();
		builder.append(
				"<input style='border: 1px solid #E0E0E0; border-radius: 4px; line-height: 17px; padding: 5px 10px; font-size: 14px; width: 30px;' type='number' name='")
				.append(name);
		// min='0' keeps the browser's spinner from going below zero. The starting value is the int
		// passed in.
		builder.append("' id='").append(id).append("' value='").append(value).append("' min='0'>");
		writer.add(builder.toString());
	}

	/**
	 * @param writer {@link UIFormWriter}
	 * @param fieldPath field {@link Path}
	 */
	public static void addFormRow(UIFormWriter writer, Path fieldPath) {
		// Writes one full row: the node's label, then its default widget. startFormRow and
		// endFormRow must stay paired.
		writer.startFormRow(fieldPath);
		writer.addWidget(fieldPath);
		writer.endFormRow();
	}


	/**
	 * @param writer {@link UIFormWriter}
	 * @param fieldPath {@link Path}
	 * @param options options to display
	 */
	public static void addDropDownList(UIFormWriter writer, final Path fieldPath, String[] options,
			final UserMessage[] userMessageRefs) {

		// A null options array writes nothing, not even an empty row.
		if (options == null)
			return;
		// start a form row: to display the bundling fields (which has a nomenclature) label on the left of the screen
		writer.startFormRow(fieldPath);
		// show the dropdown list on the right
		writer.addWidget(createUICombox(writer, fieldPath, options, userMessageRefs));
		// end the form row
		writer.endFormRow();
	}

	/**
	 * @param writer {@link UIFormWriter}
	 * @param fieldPath {@link Path}
	 * @param options options to display
	 */
	public static UIComboBox createUICombox(UIFormWriter writer, final Path fieldPath, String[] options,
			final UserMessage[] userMessageRefs) {

		// add a Combox ui control, please make sure the field "fieldPath" is a type of String/Enum. If it is a boolean type, the combo box
		// won't appear
		UIComboBox comboBox = writer.newComboBox(fieldPath);
		// create nomenclature from the options and their messages
		Nomenclature<String> valueList = createOptions(options, userMessageRefs);
		// The box offers the given options instead of the node's own value list.
		comboBox.setSpecificNomenclature(valueList);
		return comboBox;
	}

	public static Nomenclature<String> createOptions(String[] options, final UserMessage[] userMessageRefs) {
		// Without messages, each option is its own label, so "CSV" shows as "CSV". With messages,
		// entry i labels option i, so userMessageRefs needs at least options.length entries; extra
		// entries are ignored. options must not be null.
		Nomenclature<String> valueList = new Nomenclature<>();
		if (userMessageRefs == null || userMessageRefs.length == 0) {
			for (String option : options) {
				valueList.addItemValue(option, option);
			}

		} else {
			int length = options.length;
			for (int i = 0; i < length; i++) {
				String option = options[i];
				UserMessage um = userMessageRefs[i];
				valueList.addItemWithMessage(option, um);
			}
		}

		return valueList;
	}

	/**
	 * @param writer
	 * @param fieldPath
	 * @param valueList
	 * @param size
	 * @return
	 */
	public static UIComboBox addUICombox(UIFormWriter writer, final Path fieldPath, Nomenclature<String> valueList,
			final Size size) {
		// add a Combox ui control, please make sure the field "fieldPath" is a type of String/Enum. If it is a boolean type, the combo box
		// won't appear
		UIComboBox comboBox = writer.newComboBox(fieldPath);
		comboBox.setWidth(size);
		// Unlike newUICombox, this also writes the box into the form as a row.
		comboBox.setSpecificNomenclature(valueList);
		// display it on the screen
		writer.addFormRow(comboBox);

		return comboBox;

	}

	/**
	 * @param writer
	 * @param fieldPath
	 * @param valueList
	 * @param size
	 * @return
	 */
	public static UIComboBox newUICombox(UIFormWriter writer, final Path fieldPath, Nomenclature<String> valueList,
			final Size size) {
		// add a Combox ui control, please make sure the field "fieldPath" is a type of String/Enum. If it is a boolean type, the combo box
		// won't appear
		UIComboBox comboBox = writer.newComboBox(fieldPath);
		comboBox.setWidth(size);
		comboBox.setSpecificNomenclature(valueList);
		// Nothing is written to the form here. The caller has to place the returned box.
		return comboBox;

	}

	/**
	 * @param writer {@link UIFormWriter}
	 * @param fieldPath {@link Path}
	 */
	public static void addCustomRadioCheckBoxGroup(UIFormWriter writer, final Path fieldPath, String[] options,
			final UserMessage[] messages) {

		// A null options array writes nothing. When options is present, messages must be non-null
		// and hold at least as many entries, since messages[i] labels options[i].
		if (options == null)
			return;

		writer.startFormRow(fieldPath);

		UIRadioButtonGroup radioButtonGroup = writer.newRadioButtonGroup(fieldPath);
		final Nomenclature<String> value = new Nomenclature<>();
		int i = 0;
		for (String option : options) {
			value.addItemWithMessage(option, messages[i]);
			++i;
		}
		radioButtonGroup.setSpecificNomenclature(value);
		// One column puts each option on its own line.
		radioButtonGroup.setColumnsNumber(1);
		writer.addWidget(radioButtonGroup);
		writer.endFormRow();
	}

	/**
	 * @param writer
	 * @param label
	 * @param groupBoxName
	 * @param id
	 * @param checked
	 * @param disabled
	 * @param uiWidgetsForCheckBox
	 */
	public static void addCustomRadioCheckBox(final UIFormWriter writer, String label, String groupBoxName, final String id,
			final boolean checked, final boolean disabled,
			final UIWidget... uiWidgetsForCheckBox) {
		StringBuilder builder = new StringBuilder();
		// The label opened here wraps the radio and stays open until the last chunk. Any widgets
		// written in between therefore sit inside it, between the radio and the text.
		builder.append("<tr><td>");
		builder.append("<label").append(" class=\"ebx_RadioButton_Label\"").append(" for = \"").append(id).append("\"").append(">");
		// The radio posts its id as its value, so the group name carries the id of the chosen
		// option. Radios that share groupBoxName exclude one another.
		builder.append("<input").append(" name = \"").append(groupBoxName).append("\"").append(" id = \"").append(id).append("\"")
				.append(" value = \"").append(id).append("\"").append(" class=\"ebx_radioCustom\"").append(" type = \"radio\"");
		if (checked)
			builder.append(" checked");
		if (disabled)
			builder.append(" disabled");
		builder.append(">");
		builder.append("<i class=\"ebx_radioDisplay\">").append("&nbsp;").append("</i>");
		writer.add(builder.toString());

		// With a null or empty widget list, the label holds only the radio and its text.
		if (uiWidgetsForCheckBox != null) {
			for (UIWidget widget : uiWidgetsForCheckBox) {
				writer.addWidget(widget);
			}
		} 

		// The first chunk has already been written, so the builder is emptied and reused for the
		// closing part.
		builder.setLength(0);
		// The label text is HTML-escaped, so "A & B" is written as "A &amp; B".
		builder.append(StringEscapeUtils.escapeHtml4(label)).append("</label>").append("</td></tr>");
		writer.add(builder.toString());
	}

	/**
	 * @param writer
	 * @param requiredFields
	 */
	public static void addWidgetFormRows(final UserServicePaneWriter writer, final Collection<Path> requiredFields) {
		// Writes one row per path, in the collection's iteration order. An empty collection writes
		// nothing.
		for (Path path : requiredFields) {
			writer.startFormRow(path);
			writer.addWidget(path);
			writer.endFormRow();
		}
	}

	/**
	 * @param writer
	 * @param label
	 * @param groupBoxName
	 * @param id
	 * @param checked
	 * @param disabled
	 * @param hasCustomInput
	 * @param inputValue
	 */
	public static void addCustomRadioCheckBox(final UIFormWriter writer, String label, String groupBoxName, final String id,
			final boolean checked, final boolean disabled, final boolean hasCustomInput, final String inputValue) {
		StringBuilder builder = new StringBuilder();
		builder.append("<tr><td>");
		builder.append("<label").append(" class=\"ebx_RadioButton_Label\"").append(" for = \"").append(id).append("\"").append(">");
		builder.append("<input").append(" name = \"").append(groupBoxName).append("\"").append(" id = \"").append(id).append("\"")
				.append(" value = \"").append(id).append("\"").append(" class=\"ebx_radioCustom\"").append(" type = \"radio\"");
		if (checked)
			builder.append(" checked");
		if (disabled)
			builder.append(" disabled");
		builder.append(">");
		builder.append("<i class=\"ebx_radioDisplay\">").append("&nbsp;").append("</i>");
		writer.add(builder.toString());

		// The text input takes the radio's id as its name, so its value posts under that id.
		// maxlength 1 limits entry to a single character.
		if (hasCustomInput) {
			writer.add("<input");
			writer.addSafeAttribute("type", "text");
			writer.addSafeAttribute("class", "ebx_APV");
			writer.addSafeAttribute("name", id);
			writer.addSafeAttribute("value", inputValue);
			writer.addSafeAttribute("maxlength", "1");
			writer.addSafeAttribute("style", "width: 48px;");
			writer.add(">");
		}

		builder.setLength(0);
		// The label text is HTML-escaped, so "A & B" is written as "A &amp; B".
		builder.append(StringEscapeUtils.escapeHtml4(label)).append("</label>").append("</td></tr>");
		writer.add(builder.toString());
	}

	/**
	 * @param title usermessage
	 * @param description user message
	 * @param mandatory boolean 
	 * @return
	 */
	public static UIFormLabelSpec createUIFormLabelSpec(UserMessage title, UserMessage description,boolean mandatory) {
		// title is used three times: to build the pane, as the pane's title, and as the visible
		// label. description goes only into the pane.
		UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(title);
		doc.setTitle(title);
		doc.setDescription(description);
		UIFormLabelSpec specFileUpload = new UIFormLabelSpec(doc, title);
		
		// The mandatory indicator is shown only when requested.
		if(mandatory) {
			specFileUpload.setMandatoryIndicator();
		}
		return specFileUpload;
	}

	/**
	 * @param writer
	 * @param name
	 * @param id
	 * @param value
	 */
	public static void addHiddenInput(final WidgetWriter writer, String name, String id,String value) {
		// WidgetWriter variant of the hidden input with a value, with the same markup.
		final StringBuilder builder = new StringBuilder();
		builder.append("<input type='hidden' name='").append(name);
		builder.append("' id='").append(id);
		builder.append("' value='").append(value).append("' >");
		writer.add(builder.toString());
	}
}
