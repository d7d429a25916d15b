/*
 * First page of the permission export service. It shows a configuration form holding a single text
 * box for the file name, and on submit moves on to the wait step. The writer is pointed at the
 * export object before the field is built, so the text box is created for the file-name path of
 * that object.
 */
package com.valbenia.addon.adix.dataexchange.ui.export.permission;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.exports.permission.ExportPermissionUserServiceContext;
import com.valbenia.addon.common.userservice.ServiceUI;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

public final class ExportPermissionConfigurationUI extends ServiceUI<ExportPermissionUserServiceContext> {

	@Override
	public void writePane(UserServicePaneContext context, UserServicePaneWriter writer) {
		// Done first because the text box below is created from a path, and setCurrentObject
		// selects the object that path belongs to.
		writer.setCurrentObject(DEXConstants.EXPORT_PERMISSION_SERVICE._ExportPermissionObjectKey);
		CommonMappingUIHelper.INSTANCE.printTitleForUserservice(writer,
				DataExchangeInfoMessages.get_Ui_Title_Configuration(), "", true);
		writer.add("<div class='ebx_ContainerWithText'>");
		writer.add("<div id='block_content'>");
		// The nested finally blocks close the form row and both divs even if building the text box
		// throws, so the written markup stays balanced.
		try {
			writer.startTableFormRow();
			try {
				final UITextBox fileNameTextBox = writer
						.newTextBox(DEXConstants.EXPORT_PERMISSION_SERVICE._FileNamePath);
				writer.addFormRow(fileNameTextBox);
			} finally {
				writer.endTableFormRow();
			}
		} finally {			
			writer.add("</div>");
			writer.add("</div>");
		}
	}

	@Override
	public UserServiceEventOutcome processEvent(UserServiceEventContext anEventContext) {
		// Any event leads to the wait step; the file name entered is not checked here.
		return DEXConstants.EXPORT_PERMISSION_SERVICE.Action.EXPORT_PERMISSION_WAIT;
	}

	@Override
	protected UIFormLabelSpec getTitlePage() {
		return new UIFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Export_Permission_Service_Label());
	}	
	
	@Override
	public void setCloseBottom(UserServiceDisplayConfigurator displayConfigurator) {
		// Only a cancel button is placed on the left of this page.
		displayConfigurator.setLeftButtons(new UIButtonSpec[]{getCancelButton(displayConfigurator)});
	}

	@Override
	protected UserMessage getSubmitButtonLabel() {
		return DataExchangeInfoMessages.get_Ui_Button_Export();
	}

	@Override
	protected UserMessage getSubmitButtonTooltip() {
		return DataExchangeInfoMessages.get_Ui_Button_Tooltip_Export();	}
}
