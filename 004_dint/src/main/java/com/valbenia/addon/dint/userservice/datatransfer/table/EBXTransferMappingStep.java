/*
 * Adapts the generic table mapping step to the transfer service. It supplies the transfer button
 * label, object key and confirmation and error messages. After the inherited display setup, it
 * attaches warning messages that the handler computes from the current transfer option. The
 * handler is also kept with its EBXTransferServiceHandler type so that its transfer-specific
 * warning method can be called.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.mapping.TableMappingStep;
import com.valbenia.schema.Path;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

final class EBXTransferMappingStep extends TableMappingStep
{
	private final EBXTransferServiceHandler handler;
	
	EBXTransferMappingStep(TableStepContext stepContext, EBXTransferServiceHandler serviceHandler)
	{
		super(stepContext, serviceHandler);
		this.handler = serviceHandler;
	}
	
    @Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
			UserServiceDisplayConfigurator config)
	{
		// The inherited display setup runs first, and warnings are added afterwards to value
		// contexts under this step's object key.
		super.setupDisplay(context, config);
		showWarningMessages(context);
	}

	private void showWarningMessages(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
	{
		// The option comes from the shared configuration singleton for this context, so the
		// warnings reflect the settings of the current display.
		EBXTransferDataOption option = EBXTransferOptionConfiguration.getInstance().getOption(context);
		
		int index = 0;
		for(UserMessage message : handler.getWarningMessageForGraphicalMapping(option))
		{
			// Each warning is attached as a message to a value context found by this step's object
			// key and a path built from the fixed prefix.
			context.getValueContext(getObjectKey(), Path.parse("baseWarningPermissionHiddenField" + index))
			.addMessage(message);
		}
	}

	@Override
	protected UserMessage getExecuteButtonLabel()
	{
		return DintInfoMessages.get_Dint_Service_Button_Transfer();
	}

	@Override
	protected ObjectKey getObjectKey()
	{
		// showWarningMessages uses the same key to look up the value contexts it adds warnings to.
		return UserServiceConstant.TRANSFER_DATA_OBJECTKEY;
	}

	@Override
	protected UserMessage getSaveConfirmMessage()
	{
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChangeToSave();
	}

	@Override
	protected UserMessage getUpdateConfirmMessage()
	{
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChange();
	}

	@Override
	protected UserMessage getSourceOrTargetDeletedMessage()
	{
		return DintErrorMessages.get_Dint_Service_Transfer_SourceOrTargetTableDeleted();
	}

	@Override
	protected UserMessage getEmptyMappingTabMessage()
	{
		return DintErrorMessages.get_Dint_Service_Transfer_EmptyMappingTab();
	}
}
