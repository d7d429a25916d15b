/*
 * Renders the final screen of the table export service, once the export has succeeded or failed.
 * setupDisplay wires the help link and the buttons, stores the selected table and registers
 * writeContent as the pane content. When the pane is drawn, writeContent writes a shared result
 * header and then calls the subclass's writeUIContent. Subclasses read the table through getTable,
 * which is only filled in after setupDisplay has run. The right button restarts the service with
 * START_OVER_AGAIN, and the single left button either closes the service or, inside a perspective,
 * goes to the default service.
 */
package com.valbenia.addon.dint.userservice.display.step.result;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.help.LinksToDocumentation;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UserServiceUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * Abstract implementation of the {@link DisplayStep} with 
 * common processing for Export Table user service.
 */
public abstract class AbstractExportTableResultStep implements DisplayStep<TableViewEntitySelection> {

	/**
	 * Inline CSS declarations that writeContent passes to UserServiceUtil.addDiv to style the
	 * result header.
	 */
	public static final String FONT_SIZE_24 = "font-size: 24px";
	public static final String PADDING_BOT_16 = "padding-bottom: 16px";
	// the source table to export
	private AdaptationTable table;

	/**
	 * This method allows to display specific result related to the outcome of the export process.
	 * @param aContext The user service pane context.
	 * @param aWriter Pane writer.
	 */
	public abstract void writeUIContent(final UserServicePaneContext aContext, final UserServicePaneWriter aWriter);

	/**
	 * Marks this step as the result stage of the service, whatever the outcome of the export was.
	 */
	@Override
	public final EventOutcome getEventOutcome(){
		return EventOutcome.RESULT;
	}

	@Override
	public final void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
			UserServiceDisplayConfigurator aConfig) {
		// Points the contextual help at the documentation index, resolved for the current session.
		aConfig.setURLForContextualHelp(LinksToDocumentation.DOCUMENTATION_INDEX.getURL(aConfig, aContext.getSession()));

		// The button's handler returns START_OVER_AGAIN, so pressing it starts the whole export
		// flow again.
		final UIButtonSpecNavigation exportAnotherFileButton = aConfig.newNextButton(this::onExportAnotherFilePressed);
		exportAnotherFileButton.setLabel(DintInfoMessages.get_Dint_Service_Button_ExportAnotherFile());
		aConfig.setLeftButtons(createLeftButtons(aConfig, aContext));
		aConfig.setRightButtons(new UIButtonSpec[] { exportAnotherFileButton });
		// The table must be captured here, before the pane renders, because subclasses'
		// writeUIContent reads it through getTable.
		table = aContext.getEntitySelection().getTable();
		// The callback runs later, when the pane is written, not during setup.
		aConfig.setContent(this::writeContent);

	}

	private UIButtonSpecNavigation[] createLeftButtons(UserServiceDisplayConfigurator aConfig,
			UserServiceSetupDisplayContext<TableViewEntitySelection> aContext) {
		final List<UIButtonSpec> theLeftButtons = new ArrayList<>();
		final UIButtonSpecNavigation closeButton = aConfig.newCloseButton();
		closeButton.setDefaultButton(true);
		// Exactly one left button is added: a perspective-aware close action when the current
		// perspective has section items, and the plain close button otherwise.
		if (aContext.getCurrentPerspective().getSectionItems().size() > 0) {
			theLeftButtons.add(createCloseButtonPerspective(aConfig, aContext));
		} else {
			theLeftButtons.add(closeButton);
		}

		// Converts the list into the array form that setLeftButtons takes.
		return theLeftButtons.stream().toArray(UIButtonSpecNavigation[]::new);
	}


	/**
	 * Builds a default close action that leaves this service for the default service on the same
	 * table, instead of simply closing.
	 */
	private UIButtonSpecNavigation createCloseButtonPerspective(UserServiceDisplayConfigurator aConfig,
			UserServiceSetupDisplayContext<TableViewEntitySelection> aContext) {
		final UIButtonSpecNavigation closeButtonPerspective = aConfig.newActionButton(DintInfoMessages.get_Dint_Addon_Ui_Button_Close_Label(), new UserServiceEvent() {
			@Override
			public UserServiceEventOutcome processEvent(UserServiceEventContext eventContext) {
				// Reads the table again from the setup context that this anonymous event captured,
				// rather than from the stored field.
				return UserServiceNext.nextService(ServiceKey.DEFAULT_SERVICE, aContext.getEntitySelection().getTable());
			}
		});

		closeButtonPerspective.setDefaultButton(true);
		return closeButtonPerspective;
	}

	/**
	 * Getter for the {@link AdaptationTable}.
	 * @return source {@link AdaptationTable}
	 */
	public final AdaptationTable getTable() {
		// Stays null until setupDisplay has assigned it.
		return table;
	}

	private void writeContent(UserServicePaneContext aContext, UserServicePaneWriter aWriter) {
		// The header is 24px high with 16px of padding below it, written before any subclass
		// content.
		List<String> theAttributes = Arrays.asList(FONT_SIZE_24, PADDING_BOT_16);
		UserServiceUtil.addDiv(aWriter, theAttributes, DintInfoMessages.get_Dint_Service_ResultHeader());
		// Subclass output always appears under the shared header.
		writeUIContent(aContext, aWriter);
	}


	private UserServiceEventOutcome onExportAnotherFilePressed(final UserServiceEventContext aContext) {
		return EventOutcome.START_OVER_AGAIN;
	}


}
