/*
 * Prevents deleting a data model record while any table record still points to it. Before each
 * delete, the deleted record's primary key is formatted as a string. That string is used to query
 * the table records of the same dataset by their data-model foreign key. A non-empty result throws
 * an error, which aborts the delete.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTableDAOBean;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

public final class DMLDataModelTrigger extends TableTrigger
{

	@Override
	public void setup(TriggerSetupContext tsc)
	{

	}

	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext bdoc) throws OperationException
	{
		ValueContext theContext = bdoc.getOccurrenceContext();
		AdaptationTable table = theContext.getAdaptationTable();
		// The formatted key is the form stored in the foreign key field, so it can be compared
		// directly in the query.
		String theTableRef = table.computePrimaryKey(theContext).format();

		DMLTableDAOBean theDAOTable = new DMLTableDAOBean(table.getContainerAdaptation());
		theDAOTable.setFKDataModel(theTableRef);
		RequestResult rr = theDAOTable.getRequestResult(theDAOTable.createSimpleRequest(DataModelPaths._Table._FKDataModel));
		if (!DataAccessUtils.getInstance().isEmpty(rr))
		{
			// Thrown before the delete, so the record stays unchanged.
			throw OperationException.createError(DataModelerErrorMessages.get_Validation_DataModelCannotBeRemove());
		}
	}

}
