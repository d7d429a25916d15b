/*
 * Deletes an application's semantic model, data model or both, through the shared doDeletion
 * routine of DeletionCommonProcedure. The action type in the inherited adminItemSpec picks which
 * case applies. It also selects both the waiting message and the record estimate, so the three
 * branches in those two methods must stay aligned.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureContext;

import java.util.Locale;

/**
 * The procedure that deletes the semantic model, the data model or both of an application. 
 *
 */
public final class DeletionProcedure extends DeletionCommonProcedure {


    /**
     * Instantiates a new Deletion procedure.
     * 
     * @param dtexProgressInformation  the {@link CommonProgressInformation} to use for before execute
     * @param applicationByTypeRecord  the {@link Adaptation} application by type record to delete
     * @param locale                   The locale of current session
     * @throws DataExchangeException   the data exchange exception
     */
    public DeletionProcedure(final CommonProgressInformation dtexProgressInformation, final Adaptation applicationByTypeRecord, final Locale locale) throws DataExchangeException {
    	// Passes the fixed key "deleteModel" to the shared base constructor, together with the
    	// progress holder, the record and the locale.
    	super(dtexProgressInformation, applicationByTypeRecord, locale, "deleteModel");
    }
    
	
	@Override
	public void execute(final ProcedureContext procedureContext) {
		
		// All privileges and disabled triggers are set before doDeletion runs. This lets the
		// removal go through without permission checks and without triggers firing on each deleted
		// record.
		procedureContext.setAllPrivileges(true);
	    procedureContext.setTriggerActivation(false);
	    doDeletion(procedureContext);
		
	}

	@Override
	public String getWaitingMessage() {
		// Any type that is neither semantic model nor data model, including the combined one,
		// falls to the last branch and gets the combined label.
		if(adminItemSpec.getGenerationDeletionActionType().isSemanticModel()) {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Deletion().formatMessage(locale), DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModel().formatMessage(locale)).formatMessage(locale);
		} else if(adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Deletion().formatMessage(locale), DataExchangeInfoMessages.get_Ui_Administrationitems_DataModel().formatMessage(locale)).formatMessage(locale);
		} else {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Deletion().formatMessage(locale), DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticAndDataModel().formatMessage(locale)).formatMessage(locale);
		}
	}
	
	@Override
	public int estimateNumberOfRecords() {
		// Counts primary keys from the inherited dataMappingSpec. For example, 3 object classes
		// and 5 properties give 8 for a semantic-model deletion. The last branch also adds fields
		// and tables, so 3+5+4+2 gives 14.
		if(adminItemSpec.getGenerationDeletionActionType().isSemanticModel()) {
			return dataMappingSpec.getPkObjectClasses().size() + dataMappingSpec.getPkProperties().size();
		} else if(adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
			return dataMappingSpec.getPkFields().size() + dataMappingSpec.getPkTables().size();
		} else {
			return dataMappingSpec.getPkObjectClasses().size() + dataMappingSpec.getPkProperties().size() + dataMappingSpec.getPkFields().size() + dataMappingSpec.getPkTables().size();
		}
	}


}
