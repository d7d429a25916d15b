package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureContext;

import java.util.Locale;

/**
 * The procedure to realize the purge of an application. 
 * Information on the App stay, only SemanticModel, DataModel or both are deleted. 
 */
public final class PurgationProcedure extends DeletionCommonProcedure { 
	
    /**
     * Instantiates a new Purgation procedure.
     * 
     * @param dtexProgressInformation  the {@link CommonProgressInformation} to use for before execute
     * @param applicationByTypeRecord  the {@link Adaptation} application by type record to delete
     * @param locale                   The locale of current session
     * @throws DataExchangeException   the data exchange exception
     */
    public PurgationProcedure(final CommonProgressInformation dtexProgressInformation, final Adaptation applicationByTypeRecord, final Locale locale) throws DataExchangeException {
    	// The name passed here is handed to the common deletion procedure along with the record
    	// whose information is purged.
    	super(dtexProgressInformation, applicationByTypeRecord, locale, "purgeInformation");
  	    
        
    }

	/**
	 * Runs the purge with all privileges and triggers disabled.
	 */
	@Override
	public void execute(final ProcedureContext procedureContext) throws Exception {
		// All privileges are granted and triggers disabled for the purge, the same as for
		// deletion.
		procedureContext.setAllPrivileges(true);
        procedureContext.setTriggerActivation(false);
        
        doDeletion(procedureContext);
        
	}

    @Override
    public int estimateNumberOfRecords() {
    	// Only the data-model type counts the data model alone. Every other type, semantic-only
    	// and UNKNOWN included, adds the semantic model count.
    	if(adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
          return estimateNumberOfRecordsForDataModel();
    	} else {
		  return estimateNumberOfRecordsForDataModel() + estimateNumberOfRecordsForSemanticModel();	
    	}
    }

	@Override
	public String getWaitingMessage() {
		// For both models, the label lists object classes and tables, joined by a comma.
		if(adminItemSpec.getGenerationDeletionActionType().isSemanticModelAndDataModel()) {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Button_Purge().formatMessage(locale), DataExchangeInfoMessages.get_Ui_Administrationitems_ObjectClass().formatMessage(locale)+", "+DataExchangeInfoMessages.get_Ui_Administrationitems_Table().formatMessage(locale)).formatMessage(locale);
		} else if(adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Button_Purge().formatMessage(locale), DataExchangeInfoMessages.get_Ui_Administrationitems_Table().formatMessage(locale)).formatMessage(locale);
		} else {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Button_Purge().formatMessage(locale), DataExchangeInfoMessages.get_Ui_Administrationitems_Table().formatMessage(locale)).formatMessage(locale);
		}
	}
    
}
