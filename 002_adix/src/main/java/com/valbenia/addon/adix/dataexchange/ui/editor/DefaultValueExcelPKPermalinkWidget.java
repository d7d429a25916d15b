/*
 * Radio widget for the Excel export default that shows primary keys as permalinks. Its paired
 * field is the primary-key label default, and AdixConstants.TRUE is handed to the change script.
 * DefaultValuePKOrFKWidget does the rendering, and the label counterpart swaps both paths and
 * passes FALSE.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

public final class DefaultValueExcelPKPermalinkWidget extends DefaultValuePKOrFKWidget
{
	public DefaultValueExcelPKPermalinkWidget(WidgetFactoryContext pContext)
	{
		super(pContext);
	}
	
	@Override
	protected String getCompareValue()
	{
		return AdixConstants.TRUE;
	}
	
	@Override
	protected Path getFieldPath()
	{
		return DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportPermalinkPrimaryKey;
	}
	
	@Override
	protected Path getEffectFieldPath()
	{
		return DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportLabelPrimaryKey;
	}
}
