/*
 * Waiting page shown between the SQL export configuration and the column mapping. It gives the
 * base wait page its page action and a progress key of the current user reference plus
 * MAPPING_COLUMN_EXPORT_SQL. It also supplies the default waiting message and the
 * EXPORT_SQL_MAPPING URL to open on success.
 */
package com.valbenia.addon.adix.dataexchange.ui.export.exportSQL;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

public final class ExportSQLMappingWait extends DEXWait<DEXContextState>
{

	public ExportSQLMappingWait(
		DEXContextState contextState)
	{
		super(contextState);
	}

	@Override
	protected String getNextPageIfOK()
	{
		return this.getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(
			DEXPageAction.EXPORT_SQL_MAPPING.getValue()));
	}

	@Override
	protected DEXPageAction getPageAction()
	{
		return DEXPageAction.EXPORT_SQL_MAPPING_WAIT;
	}

	/**
	 * The key pairs the user reference with MAPPING_COLUMN_EXPORT_SQL, the entry type that the
	 * mapping page removes after rendering.
	 */
	@Override
	protected ProgressInformationCache.Key getKey()
	{
		return new ProgressInformationCache.Key(this.getServiceContext().getSession().getUserReference(),
			ProgressType.MAPPING_COLUMN_EXPORT_SQL);
	}

	@Override
	protected UserMessage getDefaultWaitingMessage()
	{
		return DataExchangeInfoMessages.get_Ui_Label_Import_MappingSQLColumn_DefaultWaitingMessage();
	}
}
