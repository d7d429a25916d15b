/*
 * Prevents deleting a table record while any field record still refers to it. Before each delete,
 * the table record's primary key is formatted as a string. Field records of the same dataset are
 * then queried on their table foreign key. A non-empty result throws an error, which aborts the
 * delete.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLFieldDAOBean;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

public final class DMLTableTrigger extends TableTrigger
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
		// The formatted key matches the string form held in a field's FKTable value.
		String theTableRef = table.computePrimaryKey(theContext).format();

		DMLFieldDAOBean theDAOField = new DMLFieldDAOBean(table.getContainerAdaptation());
		theDAOField.setFKTable(theTableRef);
		RequestResult rr = theDAOField.getRequestResult(theDAOField.createSimpleRequest(DataModelPaths._Field._FKTable));
		if (!DataAccessUtils.getInstance().isEmpty(rr))
		{
			// Thrown before the delete, so the table record and its fields stay unchanged.
			throw OperationException.createError(DataModelerErrorMessages.get_Validation_TableCannotBeRemove());
		}
	}

}
