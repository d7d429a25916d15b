/*
 * Builds the edit form for a graph model configuration record, plus a script that shows or hides
 * its rows by graph type. defineBody installs a pane that calls the setup helpers in a fixed order
 * inside one table form row, so that order is the order of rows on screen. Each helper gives its
 * row or group an element id from the constants. addJs then writes a displayModelGroup function
 * that looks those ids up through dmdvjQuery. The graph type radio group names that function as
 * its change action, and addJs also calls it once with the stored value so the first display
 * matches the record.
 */
package com.valbenia.addon.dmdv.schema.ui.uiform.graphmodel;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

/**
 * The UI for the graph model configuration record.
 */
public final class GraphModelConfigurationTableUIForm extends UIForm {

	/**
	 * These fragments are joined as DMDVJ_QUERY + id + HIDE or SHOW; for TEMPLATE_ID this gives
	 * dmdvjQuery('#templateID').hide(); and the id must match the one the row was given, or the
	 * selector finds nothing.
	 */
	private static final String SHOW = "').show();";
	private static final String HIDE = "').hide();";
	private static final String DMDVJ_QUERY = "dmdvjQuery('#";
	/**
	 * The setup helpers put these ids on their rows and group, and the generated script reads them
	 * back, so one constant keeps both sides in step.
	 */
	private static final String SELECT_TABLE_DISPLAY_ID = "selectTableDisplayId";
	private static final String TEMPLATE_ID = "templateID";
	private static final String GRAPH_TYPE_ID = "graphTypeId";
	private static final String DATA_SOURCE_ID = "dataSourceId";
	private static final String DISPLAY_IN_DATASET_ID = "displayInDatasetId";
	private static final String DATA_MODE_GROUP_ID = "dataModelGroupId";
	private static final String PUBLICATION_MODE_ID = "publicationModelId";
	private static final String DATA_MODE_ROW_ID = "dataModelRowId";
	
	@Override
	public void defineBody(UIFormBody uBody, UIFormContext uContext) {
		// The pane is given as a lambda; addJs runs after every row has been written, so the
		// script follows the elements it refers to.
		UIFormPane uiFormPane = (writer, context) -> {
		    writer.startTableFormRow();

		    setupName(writer);
		    setupGraphType(writer);
		    setupDataModel(writer);
		    setupDisplayInDataSet(writer);
		    setupPublicationmode(writer);
		    setupTemplate(writer);
		    setupSelectTable(writer);
		    writer.endTableFormRow();
		    addJs(writer, context);
		  };
		uBody.setContent(uiFormPane);
	}

	private void setupName(UIFormPaneWriter writer) {
		writer.startFormRow(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._Name);
		writer.addWidget(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._Name);
		writer.endFormRow();
	}

	private void setupGraphType(UIFormPaneWriter writer) {
		UIFormRow graphTypeRow = writer.newFormRow(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._GraphType);
		// This row gets an id, but the script never toggles it, so the graph type choice stays
		// visible whatever value is selected.
		graphTypeRow.setRowId(GRAPH_TYPE_ID);
		writer.startFormRow(graphTypeRow);
		UIRadioButtonGroup graphType = writer.newRadioButtonGroup(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._GraphType);
		// Changing the selection runs displayModelGroup, the script function that addJs writes
		// into the same pane.
		graphType.setActionOnAfterValueChanged(
				JsFunctionCall.on("displayModelGroup"));
		writer.addWidget(graphType);

		writer.endFormRow();
	}

	private void setupDataModel(UIFormPaneWriter writer) {
		UIFormRow dataSourceRow = writer.newFormRow(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._DataSource);
		// The script shows this row only in its 'false' branch and hides it in the else branch.
		dataSourceRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
		dataSourceRow.setRowId(DATA_SOURCE_ID);
		writer.startFormRow(dataSourceRow);
		writer.addWidget(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._DataSource);
		writer.endFormRow();
	}

	private void setupDisplayInDataSet(UIFormPaneWriter writer) {
		UIFormRow displayInDatasetRow = writer.newFormRow(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._DisplayIndataset);
		displayInDatasetRow.setRowId(DISPLAY_IN_DATASET_ID);
		writer.startFormRow(displayInDatasetRow);
		writer.addWidget(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._DisplayIndataset);
		writer.endFormRow();
	}

	/**
	 * Writes an expanded group holding the publication mode and data model rows; the script hides
	 * or shows the group id and both row ids together, so they change visibility as one.
	 */
	private void setupPublicationmode(UIFormPaneWriter writer) {
		UIFormGroup dataModelGroup = writer.newFormGroup(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._DataModel);
		dataModelGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
		dataModelGroup.setId(DATA_MODE_GROUP_ID);
		writer.startFormGroup(dataModelGroup);
		UIFormRow publictionModelRow = writer.newFormRow(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._DataModel_PublicationMode);
		publictionModelRow.setRowId(PUBLICATION_MODE_ID);
		publictionModelRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
		writer.startFormRow(publictionModelRow);
		writer.addWidget(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._DataModel_PublicationMode);
		writer.endFormRow();
		UIFormRow dataModelRow = writer.newFormRow(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._DataModel_DataModel);
		dataModelRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
		dataModelRow.setRowId(DATA_MODE_ROW_ID);
		writer.startFormRow(dataModelRow);
		writer.addWidget(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._DataModel_DataModel);
		writer.endFormRow();
		writer.endFormGroup();
	}

	private void setupTemplate(UIFormPaneWriter writer) {
		UIFormRow templateRow = writer.newFormRow(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._Templates);
		templateRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
		templateRow.setRowId(TEMPLATE_ID);
		writer.startFormRow(templateRow);
		writer.addWidget(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._Templates);
		writer.endFormRow();
	}

	private void setupSelectTable(UIFormPaneWriter writer) {
		UIFormRow selectTableDisplayRow = writer.newFormRow(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._SelectTableToDisplay);
		selectTableDisplayRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
		selectTableDisplayRow.setRowId(SELECT_TABLE_DISPLAY_ID);
		writer.startFormRow(selectTableDisplayRow);
		writer.addWidget(DMDVConfigurationPaths.
				_DataModelConfiguration_Configuration._SelectTableToDisplay);
		writer.endFormRow();
	}

	/**
	 * Adds the script toggling the rows depending on the selected graph type.
	 */
	private void addJs(UIFormPaneWriter writer, UIFormContext context) {
		writer.addJS("function displayModelGroup(graphType) {");
		// The strict comparison is with the string 'false', so only that exact string takes this
		// branch; the boolean true, the string 'true' or any other value falls to the else branch.
		writer.addJS("if(graphType === 'false') {");
		writer.addJS(DMDVJ_QUERY + DATA_MODE_GROUP_ID + HIDE);
		writer.addJS(DMDVJ_QUERY + PUBLICATION_MODE_ID + HIDE);
		writer.addJS(DMDVJ_QUERY + DATA_MODE_ROW_ID + HIDE);
		writer.addJS(DMDVJ_QUERY + TEMPLATE_ID + HIDE);
		writer.addJS(DMDVJ_QUERY + SELECT_TABLE_DISPLAY_ID + HIDE);
		writer.addJS(DMDVJ_QUERY + DATA_SOURCE_ID + SHOW);
		writer.addJS(DMDVJ_QUERY + DISPLAY_IN_DATASET_ID + SHOW);
		writer.addJS("} else {");
		writer.addJS(DMDVJ_QUERY + DATA_MODE_GROUP_ID + SHOW);
		writer.addJS(DMDVJ_QUERY + PUBLICATION_MODE_ID + SHOW);
		writer.addJS(DMDVJ_QUERY + DATA_MODE_ROW_ID + SHOW);
		writer.addJS(DMDVJ_QUERY + TEMPLATE_ID + SHOW);
		writer.addJS(DMDVJ_QUERY + SELECT_TABLE_DISPLAY_ID + SHOW);
		writer.addJS(DMDVJ_QUERY + DATA_SOURCE_ID + HIDE);
		writer.addJS(DMDVJ_QUERY+ DISPLAY_IN_DATASET_ID + HIDE);
		writer.addJS("}");
		writer.addJS("}");
		// Reads the graph type of the record being edited so the rows start with the right
		// visibility, before any user change.
		Object graphType = context
				.getValueContext()
				.getValue(
						DMDVConfigurationPaths._DataModelConfiguration_Configuration._GraphType);
		// With no stored value the call passes the boolean true, which fails the === 'false' test:
		// the data model group, template and table selection rows are shown, and the data source
		// and display-in-dataset rows are hidden.
		if (graphType == null) {
			writer.addJS("displayModelGroup(true);");
		} else {
			// The value is wrapped in quotes so it reaches the script as a string; a value whose
			// toString is false yields displayModelGroup('false') and takes the hide branch.
			writer.addJS("displayModelGroup('" + graphType.toString() + "');");
		}
	}
}
