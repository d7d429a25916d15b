/*
 * Lays out the edit form for a graph template record as one table form row. An anonymous pane
 * writes seven labelled rows, each holding one widget for one template field, in this order: name,
 * table, tooltip, link, association link, synchronization and hover color. It then opens a group
 * for the display options and places the display option widget in a row with an empty label, so
 * only the group title names it. Each start call is closed by its matching end call in nesting
 * order, and the table form row closes last.
 */
package com.valbenia.addon.dmdv.schema.ui.uiform.graphmodel;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;

/**
 * The UI for the graph template table.
 */
public final class GraphTemplateTableUIForm extends UIForm {

	@Override
	public void defineBody(UIFormBody uBody, UIFormContext uContext) {
		UIFormPane uiFormPane = new UIFormPane() {

			@Override
			public void writePane(UIFormPaneWriter writer, UIFormContext context) {
				writer.startTableFormRow();
				writer.startFormRow(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Name);
				writer.addWidget(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Name);
				writer.endFormRow();
				writer.startFormRow(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Table);
				writer.addWidget(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Table);
				writer.endFormRow();
				writer.startFormRow(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Tooltip);
				writer.addWidget(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Tooltip);
				writer.endFormRow();
				writer.startFormRow(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Link);
				writer.addWidget(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Link);
				writer.endFormRow();
				writer.startFormRow(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._AssociationLink);
				writer.addWidget(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._AssociationLink);
				writer.endFormRow();
				writer.startFormRow(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Synchronization);
				writer.addWidget(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._Synchronization);
				writer.endFormRow();
				writer.startFormRow(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._HoverColor);
				writer.addWidget(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._HoverColor);
				writer.endFormRow();
				// define group display options
				UIFormGroup formGroup = writer.newFormGroup(
						DMDVConfigurationPaths.
						_DataModelConfiguration_Templates._DisplayOptionsGroup);
				// The group is set to its expanded display mode.
				formGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
				writer.startFormGroup(formGroup);
				
				// display option
				writer.startFormRow(new UIFormLabelSpec(""));
				writer.addWidget(DMDVConfigurationPaths.
						_DataModelConfiguration_Templates.
						_DisplayOptionsGroup_DisplayOption);
				writer.endFormRow();
				// The group is closed before endTableFormRow, which keeps it nested inside the
				// table form row.
				writer.endFormGroup();
				
				writer.endTableFormRow();
			}
		};
		uBody.setContent(uiFormPane);
	}

}
