package com.valbenia.addon.adix.dataexchange.ui.imports.importsql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

/**
 * Wait page for the SQL import itself. It polls the IMPORT_SQL progress entry and on success opens
 * the result page.
 */
public final class ImportSQLWait extends DEXWait<DEXContextState> {

	/**
	 * Instantiates a new import wait.
	 *
	 * @param stateParam the state param
	 */
	public ImportSQLWait(final DEXContextState stateParam) {
		super(stateParam);
	}

	/**
	 * Gets the next page if ok.
	 *
	 * @return the next page if ok
	 */
	@Override
	protected String getNextPageIfOK() {
		// A successful import opens the result page; the failure target comes from DEXWait.
		return this.getServiceContext().getURLForIncludingResource(
			DEXUIHelper.getInstance().getURLForAction(DEXPageAction.IMPORT_SQL_RESULT.getValue()));
	}

	/**
	 * Gets the page action.
	 *
	 * @return the page action
	 */
	@Override
	protected DEXPageAction getPageAction() {
		return DEXPageAction.IMPORT_SQL_WAIT;
	}

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	@Override
	protected ProgressInformationCache.Key getKey() {
		// The IMPORT_SQL type is shared with the column-mapping page and the result page, which
		// read the same entry.
		return new ProgressInformationCache.Key(this.getServiceContext().getSession().getUserReference(), ProgressType.IMPORT_SQL);
	}

	/**
	 * Gets the default waiting message.
	 *
	 * @return the default waiting message
	 */

	@Override
	protected UserMessage getDefaultWaitingMessage() {
		return DataExchangeInfoMessages.get_Ui_Message_Import_DefaultSQLWaitingMessage();
	}

}
