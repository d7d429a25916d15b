/*
 * Final screen of the save flow, shown after the checks pass or a deletion is confirmed. It
 * renders no form, only a script that calls startPersistTemplate() on the parent of the service's
 * container window.
 */
package com.valbenia.addon.dint.userservice.preference;

import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class TemplateResultStep implements TemplateDisplayStep {

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> displayContext, UserServiceDisplayConfigurator configurator) {
		configurator.setContent(this::writeContent);
	}

	private void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		writer.addJS("ebx_getContainerWindow(window).parent.startPersistTemplate();");
	}
}
