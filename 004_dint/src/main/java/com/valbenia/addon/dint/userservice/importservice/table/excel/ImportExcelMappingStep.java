/*
 * Specializes the generic table mapping step for importing an Excel file into a table. It supplies
 * the import-specific button label, object key, confirmation and error messages, and always
 * enables simulation. Display setup is delegated to the parent step, after which the uploaded
 * Excel file held by the step's option is deleted. The step's option must be an ImportExcelOption,
 * or the cast during display setup fails.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.mapping.TableMappingStep;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

final class ImportExcelMappingStep
		extends TableMappingStep
{
	/* ********************************************
	 * CONSTRUCTORS
	 **********************************************/

	/**
	 * Constructor.
	 * 
	 * @param pStepContext the step context
	 * @param pServiceHandler the service handler
	 */
	ImportExcelMappingStep(TableStepContext pStepContext, ImportExcelServiceHandler pServiceHandler)
	{
		super(pStepContext, pServiceHandler);
	}

	/* ********************************************
	 * METHODS
	 **********************************************/

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setupDisplay(
			final UserServiceSetupDisplayContext<TableViewEntitySelection> pContext,
			final UserServiceDisplayConfigurator pConfig)
	{
		// The finally block deletes the file whether the parent setup returns normally or throws.
		try
		{
			super.setupDisplay(pContext, pConfig);
		}
		finally
		{
			// If the option is not an ImportExcelOption, the ClassCastException thrown here
			// replaces any exception from the parent setup, because it is raised inside finally.
			final ImportExcelOption option = (ImportExcelOption) this.getOption();
			// The boolean returned by File.delete is ignored, so a file that cannot be removed
			// leaves no trace in the flow.
			option.getFile().delete();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected UserMessage getExecuteButtonLabel()
	{
		return DintInfoMessages.get_Dint_Service_Button_Import();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ObjectKey getObjectKey()
	{
		return UserServiceConstant.IMPORT_EXCEL_OBJECTKEY;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected UserMessage getSaveConfirmMessage()
	{
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected UserMessage getUpdateConfirmMessage()
	{
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected UserMessage getSourceOrTargetDeletedMessage()
	{
		return DintErrorMessages.get_Dint_Service_Import_SourceOrTargetTableDeleted();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected UserMessage getEmptyMappingTabMessage()
	{
		return DintErrorMessages.get_Dint_Service_Import_EmptyMappingTab();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean enableSimulation()
	{
		// Returning true unconditionally turns simulation on for every Excel import mapping step.
		return true;
	}
}
