/*
 * Guards field records through table triggers. Before a create or modify, two checks run. No other
 * field of the same table may share the XSD name and XSD path under a different name. A
 * primary-key field must not use a password, HTML content or text type. After a create, modify or
 * delete, the referenced table record is looked up in the same dataset, and an error is raised if
 * it is missing.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLFieldDAOBean;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTableDAOBean;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

public final class FieldTableTrigger extends TableTrigger
{
	@Override
	public void handleBeforeCreate(BeforeCreateOccurrenceContext bcoc) throws OperationException
	{
		ValueContext valueContext = bcoc.getOccurrenceContext();
		// The duplicate check runs first, so a record that breaks both rules reports the duplicate
		// error.
		hasDuplicateXSDName(valueContext);
		checkDataTypeOfPrimaryKeyField(valueContext);
	}

	@Override
	public void handleBeforeModify(BeforeModifyOccurrenceContext bmoc) throws OperationException
	{
		ValueContext valueContext=bmoc.getOccurrenceContext();
		// The same two checks run against the modified values of the record.
		hasDuplicateXSDName(bmoc.getOccurrenceContext());
		checkDataTypeOfPrimaryKeyField(valueContext);
	}

	@Override
	public void handleAfterCreate(AfterCreateOccurrenceContext bmoc) throws OperationException
	{
		// Each after-event checks that the field's referenced table record exists.
		checkPrimaryKeysForTable(bmoc.getOccurrenceContext());
	}


	@Override
	public void handleAfterDelete(AfterDeleteOccurrenceContext bmoc) throws OperationException
	{
		checkPrimaryKeysForTable(bmoc.getOccurrenceContext());
	}

	@Override
	public void handleAfterModify(AfterModifyOccurrenceContext bmoc) throws OperationException
	{
		checkPrimaryKeysForTable(bmoc.getOccurrenceContext());
	}

	@Override
	public void setup(TriggerSetupContext tsc)
	{

	}

	/**
	 * Parses the field's FKTable value as a primary key string and looks it up in the table
	 * records of the field's dataset. If no record matches, it throws the invalid-referenced-table
	 * error.
	 */
	private void checkPrimaryKeysForTable(ValueContext valueContext) throws OperationException
	{
		String fkTable = (String) valueContext.getValue(DataModelPaths._Field._FKTable);
		DMLTableDAOBean theDAOTable = new DMLTableDAOBean(valueContext.getAdaptationTable().getContainerAdaptation());

		Adaptation f = theDAOTable.getContainerTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkTable));
		if (f == null)
		{
			throw OperationException.createError(DataModelerErrorMessages.get_Validation_ReferencedTableIsInvalid());
		}

		f.getValidationReport();
	}

	/**
	 * Queries the field table for records with the same FKTable, XsdName and XsdPath whose Name
	 * differs from the current name. Excluding the current name stops a modified record from
	 * matching itself. Example: if field "A" in table T has XSD name x at path p, creating field
	 * "B" with x and p in T fails.
	 */
	private void hasDuplicateXSDName(ValueContext valueContext) throws OperationException
	{
		String currentName = (String) valueContext.getValue(DataModelPaths._Field._Name);

		DMLFieldDAOBean theDAO = new DMLFieldDAOBean(valueContext.getAdaptationTable());
		theDAO.setFKTable((String) valueContext.getValue(DataModelPaths._Field._FKTable));
		theDAO.setXSDName((String) valueContext.getValue(DataModelPaths._Field._XsdName));
		theDAO.setXSDPath((String) valueContext.getValue(DataModelPaths._Field._XsdPath));
		StringBuilder thePredicate = theDAO.createSimpleRequest(DataModelPaths._Field._FKTable, DataModelPaths._Field._XsdName,
				DataModelPaths._Field._XsdPath);
		// The name condition is appended by hand because it uses inequality, which the simple
		// request only builds as equality.
		thePredicate.append(" and ");
		thePredicate.append(DataModelPaths._Field._Name.format());
		thePredicate.append(" != ");
		// The name is encoded as a delimited XPath string literal, so quotes in it cannot break
		// the predicate.
		thePredicate.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(currentName));

		RequestResult theRequestResult = theDAO.getRequestResult(thePredicate);
		if (DMLUtils.getInstance().isResultEmpty(theRequestResult))
		{
			return;
		}

		throw OperationException.createError(DataModelerErrorMessages.get_Validation_ExistedARecordFieldWithSameValues());
	}

	private void checkDataTypeOfPrimaryKeyField(ValueContext valueContext) throws OperationException
	{
		try
		{
			Boolean isPK = (Boolean) valueContext.getValue(DataModelPaths._Field._IsPrimaryKey);
			if (!isPK)
			{
				return;
			}

			String value = (String) valueContext.getValue(DataModelPaths._Field._Type);
			// An unrecognized type raises a DataModelException, which is turned into an
			// OperationException with the same user message below.
			FieldType fieldType = FieldType.parse(value);
			// Password, HTML content and text types are rejected for key fields. Every other
			// parsed type is accepted.
			if (fieldType.isPassword() || fieldType.isHTMLContent() || fieldType.isText())
			{
				throw OperationException.createError(DataModelerErrorMessages.get_Validation_DataTypeCannotUseByPrimaryKey());
			}
		}
		catch (DataModelException ex)
		{
			throw OperationException.createError(ex.getUserMessage());
		}
	}
}
