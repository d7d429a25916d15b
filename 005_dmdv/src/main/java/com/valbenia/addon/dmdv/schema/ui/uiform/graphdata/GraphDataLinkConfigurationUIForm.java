/*
 * Builds a two-tab form for link configuration: a home tab with the link fields and a link-style
 * tab. The relationship-type combo box calls the emitted JavaScript function displayLinkStyle,
 * which hides the style tab's header for any key other than 'line' and shows it otherwise. A
 * second script sets the tab's initial visibility from the stored relationship type when the home
 * pane is written.
 */
package com.valbenia.addon.dmdv.schema.ui.uiform.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWithTabs;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIComboBox;

public final class GraphDataLinkConfigurationUIForm extends UIForm {

	/**
	 * Opening half of a selector. With the tab id appended it reads
	 * dmdvjQuery("li[id$='linkStyleTab']"), matching the list item whose id ends with the tab id.
	 */
	private static final String DMDVJ_QUERY_LI_ID = "dmdvjQuery(\"li[id$='"; //$NON-NLS-1$
	/**
	 * Used both as the tab's id and inside the JavaScript selectors, so the two must stay equal
	 * for show and hide to find the tab.
	 */
	private static String linkStyleTabID = "linkStyleTab"; //$NON-NLS-1$

	@Override
	public void defineBody(UIFormBody body, UIFormContext context) {

		UIFormPaneWithTabs linkConfigurationTabs = new UIFormPaneWithTabs();

		UIFormPane uiFormPane = createHomeTab();
		UIFormPane linkStylePane = createLinkStyleTab();

		linkConfigurationTabs.addHomeTab(uiFormPane);

		UIFormPaneWithTabs.Tab linkStyleTab = new UIFormPaneWithTabs.Tab(linkStylePane);
		// The id is what the generated selectors match on; without it the scripts would find no
		// element.
		linkStyleTab.setId(linkStyleTabID);
		linkStyleTab.setTitle(new UIFormLabelSpec(
				DMDVInfoMessages.get_Dmdv_Ui_Html_Graph_Link_Configuration_Link_Style()
						.formatMessage(context.getLocale())));

		linkConfigurationTabs.addTab(linkStyleTab);

		body.setContent(linkConfigurationTabs);
	}

	/**
	 * Writes the link fields in order, with the relationship type built by hand between the FK
	 * configuration and the orientation rows.
	 */
	private UIFormPane createHomeTab() {
		return (writer, context) -> {

			writer.startTableFormRow();
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._FkConfiguration);

			setupRelationShipType(writer);

			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkOrientation);
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._AutomaticDisplay);
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Filter);

			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ContextMenuLabel);
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel);
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LocalizedLabel);
			writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ProgrammaticLabel);
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path);

			writer.endTableFormRow();
			// The scripts are written after the rows, once the home pane's table is closed.
			addJs(writer, context);
		};
	}

	/**
	 * Built manually instead of with addFormRow, so the combo box can carry an after-change
	 * action.
	 */
	private void setupRelationShipType(final UIFormPaneWriter writer) {
		UIFormRow relationShipFormRow = writer.newFormRow(
				DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType);
		writer.startFormRow(relationShipFormRow);
		UIComboBox relationShipCombobox = writer.newComboBox(
				DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType);
		// Each value change calls displayLinkStyle with the chosen value, whose key property the
		// function reads.
		relationShipCombobox.setActionOnAfterValueChanged(JsFunctionCall.on("displayLinkStyle")); //$NON-NLS-1$
		writer.addWidget(relationShipCombobox);
		writer.endFormRow();
	}

	private void addJs(final UIFormPaneWriter writer, UIFormContext context) {
		// Javascript function call when the link Type changes
		writer.addJS("function displayLinkStyle(linkType) {"); //$NON-NLS-1$
		// A null selection shows the tab; any key other than 'line' hides it.
		writer.addJS("if(linkType !== null && linkType.key !== 'line') {"); //$NON-NLS-1$
		writer.addJS(DMDVJ_QUERY_LI_ID + linkStyleTabID + "']\").hide();"); //$NON-NLS-1$
		writer.addJS("} else {"); //$NON-NLS-1$
		writer.addJS(DMDVJ_QUERY_LI_ID + linkStyleTabID + "']\").show();"); //$NON-NLS-1$
		writer.addJS("}"); //$NON-NLS-1$
		writer.addJS("}"); //$NON-NLS-1$

		// Code to initialize the state of the tab
		String graphType = (String) context.getValueContext()
				.getValue(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType);
		// On the initial render, only a stored value of "containment", in any case, hides the tab;
		// any other value, including null, shows it.
		if (graphType != null && graphType.equalsIgnoreCase("containment")) { //$NON-NLS-1$
			writer.addJS(DMDVJ_QUERY_LI_ID + linkStyleTabID + "']\").hide();"); //$NON-NLS-1$
		} else {
			writer.addJS(DMDVJ_QUERY_LI_ID + linkStyleTabID + "']\").show();"); //$NON-NLS-1$
		}
	}

	/**
	 * The style tab holds two rows: the link style and the programmatic style.
	 */
	private UIFormPane createLinkStyleTab() {
		return (writer, context) -> {

			writer.startTableFormRow();
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle);
			writer.addFormRow(
					DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_ProgrammaticStyle);

			writer.endTableFormRow();
		};
	}
}
