/*
 * Adapts the shared import result page to SQL imports. The forward button goes back to the
 * IMPORT_SQL page, and the same import-external-database message serves as both its label and its
 * tooltip. The results are read under the IMPORT_SQL progress type. Cleanup drops the session's
 * MAPPING_COLUMN_IMPORT_SQL progress entry as well.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.importsql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.dto.ImportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.imports.DEXImportResultUI;

public final class ImportSQLResultUI extends DEXImportResultUI<ImportSQLContextState> {

	public ImportSQLResultUI(final ImportSQLContextState stateParam) {
		super(stateParam);
	}
	
	@Override
	protected String getPageActionForActionForwardButton() {
		// This is the same IMPORT_SQL action that the column-mapping page's Previous button
		// targets, so a new import starts at the configuration step.
		return DEXPageAction.IMPORT_SQL.getValue();
	}

	@Override
	protected UserMessage getLabelActionForwardButton() {
		return DataExchangeInfoMessages.get_Ui_Button_ImportAnExternalDataBase();
	}

	@Override
	protected UserMessage getTooltipActionForwardButton() {
		return DataExchangeInfoMessages.get_Ui_Button_ImportAnExternalDataBase();
	}

	@Override
	protected ProgressType getProgressType() {
		return ProgressType.IMPORT_SQL;
	}
	
	@Override
	protected void removeMappingProgress() {
		// The key is built from the session and MAPPING_COLUMN_IMPORT_SQL, matching what
		// ImportSQLMappingColumnUI removes in its finally block.
		ProgressInformationCache.getInstance()
		.remove(ProgressInformationCache.getKey(this.getServiceContext().getSession(), ProgressType.MAPPING_COLUMN_IMPORT_SQL));
	}

}
