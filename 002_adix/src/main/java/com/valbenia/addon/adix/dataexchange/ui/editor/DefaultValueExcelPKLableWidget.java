/*
 * Radio widget for the Excel export default that shows primary keys as labels. Its paired field is
 * the primary-key permalink default, and AdixConstants.FALSE is handed to the change script.
 * DefaultValuePKOrFKWidget does the rendering, and the permalink counterpart swaps both paths and
 * passes TRUE.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

public final class DefaultValueExcelPKLableWidget extends DefaultValuePKOrFKWidget
{
	public DefaultValueExcelPKLableWidget(WidgetFactoryContext pContext)
	{
		super(pContext);
	}
	
	@Override
	protected String getCompareValue()
	{
		return AdixConstants.FALSE;
	}
	
	@Override
	protected Path getFieldPath()
	{
		return DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportLabelPrimaryKey;
	}
	
	@Override
	protected Path getEffectFieldPath()
	{
		return DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportPermalinkPrimaryKey;
	}
}
