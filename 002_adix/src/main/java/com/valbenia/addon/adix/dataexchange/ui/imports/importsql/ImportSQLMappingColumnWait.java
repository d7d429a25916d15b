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
 * Wait page shown while the column mapping is prepared. On success it opens the column-mapping
 * page; on failure it goes straight to the result page.
 */
public final class ImportSQLMappingColumnWait extends DEXWait<DEXContextState> {

	/**
	 * Instantiates a new import mapping wait.
	 *
	 * @param stateParam the state param
	 */
	public ImportSQLMappingColumnWait(final DEXContextState stateParam) {
		super(stateParam);
	}

	/**
	 * Gets the next page if ko.
	 *
	 * @return the next page if ko
	 */
	@Override
	protected String getNextPageIfKO() {
		// On failure the mapping page is skipped and the result page shows the outcome.
		return this.getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.IMPORT_SQL_RESULT.getValue()));
	}

	/**
	 * Gets the next page if ok.
	 *
	 * @return the next page if ok
	 */
	@Override
	protected String getNextPageIfOK() {
		return this.getServiceContext()
				.getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.IMPORT_SQL_MAPPING_COLUMN.getValue()));
	}

	/**
	 * Gets the page action.
	 *
	 * @return the page action
	 */
	@Override
	protected DEXPageAction getPageAction() {
		return DEXPageAction.IMPORT_SQL_MAPPING_COLUMN_WAIT;
	}

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	@Override
	protected ProgressInformationCache.Key getKey() {
		// This is the MAPPING_COLUMN_IMPORT_SQL entry that the column-mapping page and the result
		// page remove.
		return new ProgressInformationCache.Key(this.getServiceContext().getSession().getUserReference(), ProgressType.MAPPING_COLUMN_IMPORT_SQL);
	}

	/**
	 * Gets the default waiting message.
	 *
	 * @return the default waiting message
	 */

	@Override
	protected UserMessage getDefaultWaitingMessage() {
		return DataExchangeInfoMessages.get_Ui_Label_Import_MappingSQLColumn_DefaultWaitingMessage();
	}
}
