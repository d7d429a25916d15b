/*
 * Defines the export-permalink primary-key radio editor by supplying the hooks that
 * PreferencePKOrFKWidget.write needs: the field it edits, the linked export-label primary-key
 * field whose edit permission is checked, and TRUE as the value handed to the change script.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

/**
 * Radio button editor for the "export permalink primary key" preference, linked to the
 * "export label primary key" preference.
 */
public final class PreferenceExcelPKPermalinkWidget extends PreferencePKOrFKWidget
{
    public PreferenceExcelPKPermalinkWidget(WidgetFactoryContext wfc)
    {
        super(wfc);
    }

    @Override
    protected String getCompareValue()
    {
        // PreferenceExcelPKLableWidget returns FALSE here, so the two editors of one pair give
        // opposite values to the script.
        return AdixConstants.TRUE;
    }
    
    @Override
    protected Path getFieldPath()
    {
        return DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey;
    }

    @Override
    protected Path getEffectFieldPath()
    {
        return DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey;
    }

}
