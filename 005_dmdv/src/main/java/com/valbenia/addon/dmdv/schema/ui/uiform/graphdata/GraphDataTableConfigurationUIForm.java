/*
 * Builds a tabbed form for table configuration. The home tab lists the table's identity and label
 * fields, plus the association link fields except when a record is being created. The node-style
 * tab holds an expanded default-style group (style row plus icon widgets), an expanded
 * conditional-style group with five node style rows, and a node template row. The main tab is
 * added as the home tab before the node-style tab is added.
 */
package com.valbenia.addon.dmdv.schema.ui.uiform.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.ui.GraphDataTableIconUIBuilder;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWithTabs;
import com.valbenia.ui.form.UIFormPaneWriter;

import java.util.Locale;

public final class GraphDataTableConfigurationUIForm extends UIForm {

	@Override
	public void defineBody(final UIFormBody body, final UIFormContext context) {
		UIFormPaneWithTabs tableConfigurationTabs = new UIFormPaneWithTabs();

		defineMainTab(tableConfigurationTabs);
		defineNodeStyleTab(tableConfigurationTabs, context);

		body.setContent(tableConfigurationTabs);
	}

	private void defineNodeStyleTab(final UIFormPaneWithTabs tableConfigurationTabs,
			final UIFormContext context) {
		// The pane reads the icon type through the outer context captured from defineBody, but
		// takes its locale from the subContext it is given.
		UIFormPane nodeStyleTab = new UIFormPane() {

			@Override
			public void writePane(final UIFormPaneWriter writer, final UIFormContext subContext) {
				writer.startTableFormRow();

				Locale locale = subContext.getLocale();

				UIFormGroup defaultStyleGroup = writer.newFormGroup(
						new UIFormLabelSpec(
								DMDVInfoMessages.get_Dmdv_Ui_Html_Graph_Table_Configuration_Default_Style()
										.formatMessage(locale)));
				// EXPANDED makes the group render open rather than collapsed.
				defaultStyleGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
				defaultStyleGroup.getId();
				writer.startFormGroup(defaultStyleGroup);
				writer.addFormRow(
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style);

				// Read from the form's outer context, not the pane's subContext.
				String iconTypeValue = (String) context.getValueContext()
						.getValue(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
				// Without a stored icon type, the builder gets the STANDARD name, so it always
				// receives a value.
				if (iconTypeValue == null) {
					iconTypeValue = IconType.STANDARD.name();
				}
				GraphDataTableIconUIBuilder iconUIBuilder = new GraphDataTableIconUIBuilder();
				// The icon widgets are written inside the default-style group, before it is
				// closed.
				iconUIBuilder.write(writer, iconTypeValue);

				writer.endFormGroup();

				// The conditional group is opened only after the default group is closed, so the
				// two groups are siblings, not nested.
				defineConditionStyleGroup(writer, locale);

				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_NodeTemplate);

				writer.endTableFormRow();
				subContext.getValueContext().getValue(Path.SELF);
			}

			// Writes the five conditional node style rows inside their own expanded group.
			private void defineConditionStyleGroup(final UIFormPaneWriter writer, final Locale locale) {
				UIFormGroup conditionalStyleGroup = writer
						.newFormGroup(new UIFormLabelSpec(
								DMDVInfoMessages.get_Dmdv_Ui_Html_Graph_Table_Configuration_Conditional_Style()
										.formatMessage(locale)));
				conditionalStyleGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
				writer.startFormGroup(conditionalStyleGroup);

				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BackgroundColor);
				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_LabelColor);
				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderColor);
				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderStyle);
				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderWidth);
				writer.endFormGroup();
			}
		};

		// The tab title is localized with the locale of the context passed to defineBody.
		tableConfigurationTabs.addTab(DMDVInfoMessages
				.get_Dmdv_Ui_Html_Graph_Table_Configuration_Node_Style().formatMessage(context.getLocale()),
				nodeStyleTab);
	}

	private void defineMainTab(final UIFormPaneWithTabs tableConfigurationTabs) {
		UIFormPane uiFormPane = new UIFormPane() {

			@Override
			public void writePane(final UIFormPaneWriter writer, final UIFormContext context) {
				writer.startTableFormRow();
				writer.addFormRow(
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration);
				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._IsStartingPoint);
				writer.addFormRow(
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel);
				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._LocalizedLabel);
				writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._ProgrammaticLabel);

				// Association link rows appear only on an existing record; they are omitted while
				// the record is being created.
				if (!context.isCreatingRecord()) {
					writer.addFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._AssLinkConfigurationTargetTable);
					writer.addFormRow(
							DMDVConfigurationPaths._DataConfiguration_TableConfiguration._AssLinkConfigurationSourceTable);
				}

				writer.endTableFormRow();
			}
		};

		// Registered as the home tab, so it appears first.
		tableConfigurationTabs.addHomeTab(uiFormPane);
	}
}
