/*
 * A single shared object that writes the HTML skeleton of a modal dialog into a user-service pane
 * and then attaches the dialog's script and stylesheet. Private helpers can also write a title, a
 * body text and a default Save submit button, whose handler returns the PROCESSING event outcome.
 */
package com.valbenia.addon.dint.userservice.display.modal;

import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

/**
 * The Class UserTemplateModal.
 */
public class UserTemplateModal {
	
	/** The instance. */
	private static final UserTemplateModal INSTANCE = new UserTemplateModal();
	
	/**
	 * Gets the single instance of UserTemplateModal.
	 *
	 * @return single instance of UserTemplateModal
	 */
	public static UserTemplateModal getInstance() {
		// The instance is created once, when the class is initialised, so every call returns the
		// same object.
		return INSTANCE;
	}
	
	/**
	 * Instantiates a new user template modal.
	 */
	private UserTemplateModal() {
		  // Ensure singleton
	}
	
	/**
	 * Sets the display
	 *
	 * @param writer the writer
	 * @param context the context
	 */
	public void setupDisplay(UserServicePaneWriter writer, UserServicePaneContext context) {
		
		// The nested divs opened from here on must stay balanced: the last two closing tags end
		// the content block and then this outer container.
		writer.add("<div id='user-template-modal' class='modal'>");
		
	    // Modal content
		writer.add("<div class='modal-content'>");
		// Header
		writer.add("<div class='modal-header'>");
		// The &times; entity renders the multiplication sign used as the close mark.
		writer.add("<span class='close'>&times;</span>");
		writer.add("<h2>Modal Header</h2>");
		writer.add("</div>");
		
		// Content
		writer.add("<div class='modal-body'>");
		writer.add("<p>Some text in the Modal Body</p>");
		writer.add("</div>");
		
		// Footer
		writer.add("<div class='modal-footer'>");
		writer.add("<h3>Modal Footer</h3>");
		writer.add("</div>");
		
		writer.add("</div>");
		
		writer.add("</div>");
		
		// The script and stylesheet are added after the markup has been written.
		UIResourceUtil.addJS(writer, "components/user-template-modal.js");
		
		UIResourceUtil.addCSS(writer, "components/user-template-modal.css");
	}
	
	private void writeButtons(UserServicePaneWriter writer) {
    // The method reference binds the button to onSave, and setDefaultButton makes it the pane's
    // default button.
    UIButtonSpecNavigation saveButton = writer.newSubmitButton("Save", this::onSave);
    saveButton.setDefaultButton(true);
    writer.addButton(saveButton);
	}
	
	private void writeTitle(UserServicePaneWriter writer) {
    writer.add("Title");
	}
	
	private void writeContent(UserServicePaneWriter writer) {
    writer.add("Noi dung");
	}
	
	/**
	 * The event context is ignored and the same constant outcome is always returned.
	 */
	private UserServiceEventOutcome onSave(UserServiceEventContext ctx) {
    return DisplayStep.EventOutcome.PROCESSING;
	}
}
