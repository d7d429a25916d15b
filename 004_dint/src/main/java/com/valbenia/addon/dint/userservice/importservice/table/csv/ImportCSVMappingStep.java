/*
 * Supplies the CSV-import specifics to the shared table mapping step: the button label, the
 * confirm and error messages, the object key, and simulation turned on. Display setup is left to
 * the parent, after which the file held by the current option is deleted even if that setup threw.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.mapping.TableMappingStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

final class ImportCSVMappingStep extends TableMappingStep
{
	ImportCSVMappingStep(TableStepContext stepContext, ImportCSVServiceHandler serviceHandler)
	{
		super(stepContext, serviceHandler);
	}
	
	/**
	 * The finally block runs the deletion whether or not the parent's display setup completes. It
	 * also assumes getOption returns an ImportCSVOption; any other option type would fail the cast
	 * with a ClassCastException.
	 */
	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config)
	{
		try
		{
			super.setupDisplay(context, config);
		}
		finally
		{
			ImportCSVOption importCSVOption = (ImportCSVOption) getOption();
			importCSVOption.getFile().delete();
		}
	}
	
	@Override
	protected UserMessage getExecuteButtonLabel()
	{
		return DintInfoMessages.get_Dint_Service_Button_Import();
	}

	@Override
	protected ObjectKey getObjectKey()
	{
		return UserServiceConstant.IMPORT_CSV_OBJECTKEY;
	}
	
	/**
	 * Used when options have changed and the user is asked to confirm saving. The next method
	 * covers confirming an update.
	 */
	@Override
	protected UserMessage getSaveConfirmMessage() {
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
	}
	
	@Override
	protected UserMessage getUpdateConfirmMessage() {
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
	}
	
	@Override
	protected UserMessage getSourceOrTargetDeletedMessage()
	{
		return DintErrorMessages.get_Dint_Service_Import_SourceOrTargetTableDeleted();
	}
	
	@Override
	protected UserMessage getEmptyMappingTabMessage()
	{
		return DintErrorMessages.get_Dint_Service_Import_EmptyMappingTab();
	}

	/**
	 * Opts this step in to simulation; what simulation enables is decided by the parent step.
	 */
	@Override
	protected boolean enableSimulation() {
		return true;
	}

}
