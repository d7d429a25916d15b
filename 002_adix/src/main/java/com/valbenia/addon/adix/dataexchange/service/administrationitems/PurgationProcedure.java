/*
 * Purges removed information for an application-by-type record by running the shared deletion
 * logic with the PURGE_REMOVED_INFORMARION action. execute raises privileges and switches off
 * trigger activation before calling doDeletion. estimateNumberOfRecords and getWaitingMessage both
 * branch on the generation deletion action type held in adminItemSpec.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.common.DeletionServiceAction;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

public final class PurgationProcedure extends DeletionCommonProcedure
{

	public PurgationProcedure(CommonProgressInformation dtexProgressInformation, Adaptation applicationByTypeRecord, Session session) throws DataExchangeException
	{
		// The fixed action constant is the only thing set here that sets this procedure apart from
		// other users of the deletion base.
		super(dtexProgressInformation, applicationByTypeRecord, session, DeletionServiceAction.PURGE_REMOVED_INFORMARION);
	}

    @Override
    public void execute(ProcedureContext procedureContext) throws Exception
    {
    	procedureContext.setAllPrivileges(true);
    	// Triggers are disabled so the deleted records do not fire table triggers while the purge
    	// runs.
    	procedureContext.setTriggerActivation(false);
    	doDeletion(procedureContext);
    }
    
    @Override
    public int estimateNumberOfRecords()
    {
    	// A data-model-only action counts data model records alone; any other type adds the
    	// semantic model estimate, e.g. 10 data model and 4 semantic model records give 14.
    	if(adminItemSpec.getGenerationDeletionActionType().isDataModel()){
    		return estimateNumberOfRecordsForDataModel();
    	}
    	else{
    		return estimateNumberOfRecordsForDataModel() + estimateNumberOfRecordsForSemanticModel();
    	}
    }
    
	@Override
	public String getWaitingMessage() {
		if(this.adminItemSpec.getGenerationDeletionActionType().isSemanticModelAndDataModel())
    	{
    		// With both models selected, the object class and table labels are joined with a
    		// comma, and every label is formatted in the session locale.
    		return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Button_Purge().formatMessage(session.getLocale()), DataExchangeInfoMessages.get_Ui_Administrationitems_ObjectClass().formatMessage(session.getLocale())+", "+DataExchangeInfoMessages.get_Ui_Administrationitems_Table().formatMessage(session.getLocale())).formatMessage(session.getLocale());
    	}
    	else if(this.adminItemSpec.getGenerationDeletionActionType().isDataModel())
    	{
    		return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Button_Purge().formatMessage(session.getLocale()), DataExchangeInfoMessages.get_Ui_Administrationitems_Table().formatMessage(session.getLocale())).formatMessage(session.getLocale());
    	}
    	else
    	{
    		// Any remaining action type gets the same table-only message as the data model case.
    		return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Button_Purge().formatMessage(session.getLocale()), DataExchangeInfoMessages.get_Ui_Administrationitems_Table().formatMessage(session.getLocale())).formatMessage(session.getLocale());
    	}
	}
	
}
