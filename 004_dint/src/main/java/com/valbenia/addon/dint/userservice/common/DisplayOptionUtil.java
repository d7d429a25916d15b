/*
 * Writes the form row for choosing a list separator: radio options for line return, space and tab,
 * plus a custom option that carries a text box bound to the input separator path. All four options
 * share the radio group name listSeparator, so the browser keeps one of them selected. The custom
 * option is checked when none of the three flags is set.
 */
package com.valbenia.addon.dint.userservice.common;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.userservice.UserServicePaneWriter;

public final class DisplayOptionUtil {

    private DisplayOptionUtil() {
    }

	public static void addListSeparatorFormRow(UserServicePaneWriter writer, boolean choseLineReturnForListSeparator,
			boolean choseSpaceForListSeparator, boolean choseTabForListSeparator) {
		writer.startFormRow(UserServiceConstant.LIST_SEPARATOR_PATH);
		writer.add("<div class=\"ebx_FieldDecorator\">");
		writer.add("<div class=\"ebx_RadioButtonGroup\">");
		writer.add("<table>");
		writer.add("<tbody>");
		UIFormUtil.addCustomRadioCheckBox(writer,
				DintInfoMessages.get_Dint_Service_Import_LineReturn().formatMessage(writer.getSession().getLocale()),
				"listSeparator", "lineReturnListSeparator", choseLineReturnForListSeparator, false);
		UIFormUtil.addCustomRadioCheckBox(writer,
				DintInfoMessages.get_Dint_Service_Import_Space().formatMessage(writer.getSession().getLocale()),
				"listSeparator", "spaceListSeparator", choseSpaceForListSeparator, false);
		UIFormUtil.addCustomRadioCheckBox(writer,
				DintInfoMessages.get_Dint_Service_Import_Tab().formatMessage(writer.getSession().getLocale()),
				"listSeparator", "tabListSeparator", choseTabForListSeparator, false);

		// The narrow text box is passed into the fourth radio option, so it renders beside that
		// option, which has an empty label.
		UITextBox inputListSeparatorTextBox = writer.newTextBox(UserServiceConstant.INPUT_LIST_SEPARATOR_PATH);
		inputListSeparatorTextBox.setWidth(UserServiceConstant.UI.PIXEL_48);
		UIFormUtil.addCustomRadioCheckBox(writer, "", "listSeparator", "inputListSeparator", !choseLineReturnForListSeparator
				&& !choseSpaceForListSeparator && !choseTabForListSeparator, false, inputListSeparatorTextBox);
		writer.add("</tbody>");
		writer.add("</table>");
		writer.add("</div>");
		writer.add("</div>");
		writer.endFormRow();
	}
}
