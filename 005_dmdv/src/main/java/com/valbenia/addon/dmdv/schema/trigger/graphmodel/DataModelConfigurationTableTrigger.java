/*
 * Validates and normalizes graph-model configuration records before they are created or modified,
 * then rejects duplicates. validateData branches on the graph type flag. A true or null value
 * requires publication mode, data model, template and a table-to-display selection, checks the
 * data model's packaging against the publication mode, and clears the data-source fields. A false
 * value requires a data source that resolves to a CustomGraphModelFactory and clears the
 * data-model fields. Both hooks validate first, so the duplicate query sees normalized values; on
 * modify, duplicates are re-checked only when the data model changed.
 */
package com.valbenia.addon.dmdv.schema.trigger.graphmodel;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.extension.CustomGraphModelFactory;
import com.valbenia.addon.dmdv.schema.trigger.DMDVGeneralTableTrigger;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Locale;

public final class DataModelConfigurationTableTrigger extends DMDVGeneralTableTrigger {

	@Override
	public Path getUuidPath() {
		return DMDVConfigurationPaths._DataModelConfiguration_Configuration._Uuid;
	}

	/**
	 * Throws on the first missing or inconsistent field, naming that field's label in the session
	 * locale, so the order of the checks decides which message the user sees. It also writes into
	 * vContext, clearing the fields of the branch not taken.
	 */
	private void validateData(ValueContextForUpdate vContext, Locale locale) throws OperationException {

		Boolean graphType = (Boolean) vContext.getValue(
				DMDVConfigurationPaths._DataModelConfiguration_Configuration._GraphType);

		// A null graph type is handled exactly like true, the data-model branch.
		if (graphType == null || graphType) {

			Boolean isEmbedded = (Boolean) vContext
					.getValue(DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_PublicationMode);

			if (isEmbedded == null) {
				throw OperationException
						.createError(DMDVErrorMessages.get_Triggers_Model_Field_Is_Mandatory(
								vContext.getNode(DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_PublicationMode)
										.getLabel(locale)));
			}

			String dataModel = (String) vContext
					.getValue(DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_DataModel);

			if (AddonStringUtils.isEmpty(dataModel)) {
				throw OperationException.createError(
						DMDVErrorMessages
								.get_Triggers_Model_Field_Is_Mandatory(vContext
										.getNode(DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_DataModel)
										.getLabel(locale)));
			}

			String template = (String) vContext.getValue(DMDVConfigurationPaths._DataModelConfiguration_Configuration._Templates);

			if (AddonStringUtils.isEmpty(template)) {
				throw OperationException.createError(
						DMDVErrorMessages.get_Triggers_Model_Field_Is_Mandatory(vContext
								.getNode(DMDVConfigurationPaths._DataModelConfiguration_Configuration._Templates)
								.getLabel(locale)));
			}

			Object isSelectTableToDisplay = vContext
					.getValue(DMDVConfigurationPaths._DataModelConfiguration_Configuration._SelectTableToDisplay);

			if (isSelectTableToDisplay == null) {
				throw OperationException.createError(DMDVErrorMessages.get_Triggers_Model_Field_Is_Mandatory(vContext
						.getNode(DMDVConfigurationPaths._DataModelConfiguration_Configuration._SelectTableToDisplay)
						.getLabel(locale)));
			}

			// Parsing only happens after the emptiness check above, so dataModel is non-empty
			// here.
			SchemaLocation schemaLocation = SchemaLocation.parse(dataModel);

			// The packaging flag and the publication flag must differ. For example, a data model
			// packaged in a module (true) with isEmbedded true is rejected, and one not packaged
			// in a module (false) with isEmbedded false is rejected too.
			if (schemaLocation.isPackagedInModule() == isEmbedded.booleanValue()) {
				throw OperationException
						.createError(DMDVErrorMessages.get_Graph_Model_Configuration_Wrong_Publication_Mode_Data_Model_Error());
			}

			// A null graph type is kept as the data-model type it is taken for, so that the
			// duplicate check below and the queries on the graph type find the record.
			vContext.setValue(Boolean.TRUE, DMDVConfigurationPaths._DataModelConfiguration_Configuration._GraphType);
			// Fields that belong to the data-source branch are cleared, so the record keeps only
			// values for its own graph type.
			vContext.setValue("", DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataSource);
			vContext.setValue(Boolean.FALSE, DMDVConfigurationPaths._DataModelConfiguration_Configuration._DisplayIndataset);
		} else {

			String dataSource = (String) vContext.getValue(
					DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataSource);

			if (AddonStringUtils.isEmpty(dataSource)) {
				throw OperationException.createError(DMDVErrorMessages
						.get_Triggers_Model_Field_Is_Mandatory(vContext
								.getNode(DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataSource)
								.getLabel(locale)));
			}
			// Looks up the object registered for the data-source name; anything null or not a
			// CustomGraphModelFactory is rejected, and the message names the expected type.
			Object diagramGenerator = DataAccess.getInstance()
					.getClassForName(dataSource);

			if (diagramGenerator == null || !(CustomGraphModelFactory.class
					.isInstance(diagramGenerator))) {
				throw OperationException
						.createError(DMDVErrorMessages
								.get_Constraint_Graph_Model_Configuration_Invalid_Class(
										CustomGraphModelFactory.class.toString()));
			}

			// Emptying the data model here makes notHasDuplicationDataModel return true early, so
			// data-source configurations never go through the duplicate query.
			vContext.setValue("", DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_DataModel);
			vContext.setValue(null, DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_PublicationMode);
			vContext.setValue("", DMDVConfigurationPaths._DataModelConfiguration_Configuration._Templates);
			vContext.setValue(null,
					DMDVConfigurationPaths._DataModelConfiguration_Configuration._SelectTableToDisplay);
		}
	}

	@Override
	public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException {

		validateData(context.getOccurrenceContextForUpdate(), context.getSession().getLocale());

		// Runs after validateData, which has already set the graph type to TRUE whenever a data
		// model is present; the query below relies on that.
		if (!notHasDuplicationDataModel(context)) {
			throw OperationException
					.createError(DMDVErrorMessages.get_Graph_Model_Configuration_Duplicate_Error());
		}
	}

	@Override
	public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException {

		validateData(context.getOccurrenceContextForUpdate(), context.getSession().getLocale());

		ValueChange valueChange = context.getChanges().getChange(
				DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_DataModel);

		// Without a change to the data model, the duplicate query is skipped entirely.
		if (valueChange == null) {
			return;
		}

		if (!notHasDuplicationDataModel(context)) {
			throw OperationException
					.createError(DMDVErrorMessages.get_Graph_Model_Configuration_Duplicate_Error());
		}
	}

	/**
	 * Returns true when the data model is empty, or when the table request built from the graph
	 * type and data model finds no rows.
	 */
	private boolean notHasDuplicationDataModel(TableTriggerExecutionContext context) {

		String dataModel = (String) context.getOccurrenceContext()
				.getValue(DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_DataModel);

		if (AddonStringUtils.isEmpty(dataModel)) {
			return true;
		}
		// Not null here: a non-empty data model only survives validateData in the branch that sets
		// the graph type to TRUE.
		Boolean graphType = (Boolean) context.getOccurrenceContext()
				.getValue(DMDVConfigurationPaths._DataModelConfiguration_Configuration._GraphType);

		String query = DataAccessUtils.getInstance().formatRequest(
				DMDVRequestManager.CHECK_DUPLICATE_GRAPH_MODEL_CONFIGURATION,
				new String[] { graphType.toString(), dataModel });

		AdaptationTable adaptationTable = context.getTable();
		RequestResult rr = adaptationTable.createRequestResult(query);
		// The finally block closes the request result even if isEmpty throws.
		try {
			return rr.isEmpty();
		} finally {
			rr.close();
		}
	}
}
