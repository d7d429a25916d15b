/*
 * Renders the permissions preference form and the client-side script that keeps its choices
 * consistent. Outside tables, write nests a user profile field and three radio groups (use, modify
 * and delete) inside expand/collapse blocks, borders and form rows. Each opened block is closed in
 * a finally clause. Each radio group calls a script function named with the widget name as suffix,
 * passing its action string. printJSForPermissionsActionPreference then emits that function. When
 * use is set to false, the function sets modify and delete to false. When modify or delete is set
 * to true, it sets use to true. In a table view nothing is written.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * Permissions preference.<br>
 * Displays the user profile and the permitted actions for the Data Exchange entities.
 * <p>
 *
 */
public final class PermissionPreferenceWidget extends UISimpleCustomWidget {

	/**
	 * Constructor
	 * @param context The {@link WidgetFactoryContext}
	 */
	public PermissionPreferenceWidget(final WidgetFactoryContext context) {
		super(context);
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.ui.form.widget.UISimpleCustomWidget#write(com.valbenia.ui.form.widget.WidgetWriter, com.valbenia.ui.form.widget.WidgetDisplayContext)
	 */
	@Override
	public void write(final WidgetWriter writer, final WidgetDisplayContext context) {

		// Nothing is shown when the widget is displayed in a table.
		if (context.isDisplayedInTable()) {
			return;
		}

		// Each nested start call is paired with an end call in its own finally clause, so blocks
		// close in reverse order even on error.
		try {
			// The outer block has an empty title and is opened collapsed or expanded according to
			// the false flag.
			writer.startExpandCollapseBlock(UserMessage.createInfo(""),false);
			try {
				writer.startBorder(false);
				try {
					writer.startTableFormRow();

					this.printUserProfiles(writer);

					try {
						final UIFormLabelSpec.DocumentationPane tooltipAction = new UIFormLabelSpec.DocumentationPane(
								DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_Actions_Label());
						tooltipAction.addBlock(
								DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_Actions_Tooltip());
						writer.startFormRow(
								new UIFormLabelSpec(tooltipAction,
										DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_Actions_Label()
										.formatMessage(writer.getLocale())));

						try {
							writer.startExpandCollapseBlock(UserMessage.createInfo(""),false);
							try {
								writer.startBorder(false);

								try {
									writer.startTableFormRow();

									// The last argument is the action string that the generated
									// script compares against 'use', 'modify' and 'delete'; these
									// strings must match.
									this.printRadioGroup(writer, DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_Actions_UsePreference,
											DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_UseAction_Label(),
											DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_UseAction_Tooltip(),
											"use");

									this.printRadioGroup(writer, DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_Actions_ModifyPreference,
											DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_ModifyAction_Label(),
											DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_ModifyAction_Tooltip(),
											"modify");

									this.printRadioGroup(writer, DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_Actions_DeletePreference,
											DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_DeleteAction_Label(),
											DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_DeleteAction_Tooltip(),
											"delete");

								} finally {
									writer.endTableFormRow();
								}
							} finally {
								writer.endBorder();
							}
						} finally {
							writer.endExpandCollapseBlock();
						}
					} finally {
						writer.endFormRow();
					}
				} finally {
					writer.endTableFormRow();
				}
			} finally {
				writer.endBorder();
			}
		} catch (final Exception ex) {
			if(AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		} finally {
			writer.endExpandCollapseBlock();
		}

		// The script is emitted after the form, whether or not rendering failed.
		this.printJSForPermissionsActionPreference(writer);

	}

	/**
	 * Prints the radio buttons to choose the permissions.
	 * @param writer The {@link WidgetWriter}
	 * @param path The {@link Path}
	 * @param label The {@link UserMessage}
	 * @param tooltip The {@link UserMessage}
	 * @param action The action behind the radio button
	 */
	private void printRadioGroup(
			final WidgetWriter writer,
			final Path path,
			final UserMessage label,
			final UserMessage tooltip,
			final String action) {

		final UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(label);

		documentationPane.addBlock(tooltip);
		try {

			// The steps from index 2 to 4 of the absolute path are appended to SELF, so the radio
			// group addresses its field relative to this widget's node.
			final Path childPath = path.getSubPath(2, 4);

			writer.startFormRow(new UIFormLabelSpec(documentationPane, label));

			final UIRadioButtonGroup widget = writer.newRadioButtonGroup(Path.SELF.add(childPath));

			// The function name is the fixed prefix plus the widget name, which must equal the
			// name declared in printJSForPermissionsActionPreference. This lets each widget
			// instance call its own function.
			widget.setActionOnAfterValueChanged(JsFunctionCall.on("ebx_addon_DEX_checkPermissionsActionsPreference"
					+ writer.getWidgetName(), action));

			writer.addWidget(widget);

		} finally {
			writer.endFormRow();
		}

	}

	/**
	 * Prints the user profile field.
	 *
	 * @param writer The {@link WidgetWriter}
	 */
	private void printUserProfiles(final WidgetWriter writer) {
		// Only the last step of the user profile path is kept, as a path relative to the widget's
		// node.
		final Path profilePath = Path.SELF.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_UserProfile).getLastStep()
				.toSelfPath();

		try {
			final UIFormLabelSpec.DocumentationPane tooltipProfile = new UIFormLabelSpec.DocumentationPane(
					DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_UserProfile_Label());

			tooltipProfile.addBlock(
					DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_UserProfile_Tooltip());

			writer.startFormRow(new UIFormLabelSpec(tooltipProfile,
					DataExchangeInfoMessages.get_Datamodel_Preference_Permissions_UserProfile_Label()));

			// The widget type is left to the best-matching widget for that field.
			final UIWidget widget = writer.newBestMatching(profilePath);
			writer.addWidget(widget);
		} finally {
			writer.endFormRow();
		}
	}

	/**
	 * Prints the Javascript to control the choice of selectable radio buttons.
	 * @param writer The {@link WidgetWriter}
	 */
	private void printJSForPermissionsActionPreference(final WidgetWriter writer) {


		// The same relative sub-paths as in printRadioGroup are prefixed with the widget's path.
		// This gives the script helpers the full path of each radio group's node.
		final Path permissionsActionsUsepreference = writer.getPrefixedPath(
				Path.SELF.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_Actions_UsePreference
						.getSubPath(2, 4)));

		final Path permissionsActionsModifypreference = writer.getPrefixedPath(
				Path.SELF.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_Actions_ModifyPreference
						.getSubPath(2, 4)));

		final Path permissionsActionsDeletepreference = writer.getPrefixedPath(
				Path.SELF.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_Actions_DeletePreference
						.getSubPath(2, 4)));

		writer.addJS(
				"function ebx_addon_DEX_checkPermissionsActionsPreference" + writer.getWidgetName()
				+ "(value, action) {");

		// Retrieve the current permission values.
		writer.addJS("var isUse = ");
		// The current values are read into script variables when the function runs.
		writer.addJS_getNodeValue(permissionsActionsUsepreference);
		writer.addJS(";");

		writer.addJS("var isModify = ");
		writer.addJS_getNodeValue(permissionsActionsModifypreference);
		writer.addJS(";");

		writer.addJS("var isDelete = ");
		writer.addJS_getNodeValue(permissionsActionsDeletepreference);
		writer.addJS(";");

		// Values are compared as the strings 'true' and 'false', not as booleans.
		writer.addJS("if(action === '");
		writer.addJS("use");
		writer.addJS("' && value === 'false') {");
		// When use is set to false, both modify and delete receive that same value, so they become
		// false too.
		writer.addJS_setNodeValue("value", permissionsActionsModifypreference);
		writer.addJS_setNodeValue("value", permissionsActionsDeletepreference);
		writer.addJS("\t\treturn;");
		writer.addJS("}");

		writer.addJS("if((action === '");
		writer.addJS("modify");
		writer.addJS("' || action === '");
		writer.addJS("delete");
		writer.addJS("') && value === 'true') {");
		// When modify or delete is set to true, use receives true; for example, choosing delete =
		// true forces use = true.
		writer.addJS_setNodeValue("value", permissionsActionsUsepreference);
		writer.addJS("return;");
		writer.addJS("}");
		writer.addJS("}");
	}
}
