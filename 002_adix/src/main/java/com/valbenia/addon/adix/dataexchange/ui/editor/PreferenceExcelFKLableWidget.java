/*
 * Defines the export-label foreign-key radio editor by supplying the hooks that
 * PreferencePKOrFKWidget.write needs: the field it edits, the linked export-permalink foreign-key
 * field whose edit permission is checked, and FALSE as the value handed to the change script.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

/**
 * Radio button editor for the "export label foreign key" preference, linked to the
 * "export permalink foreign key" preference.
 */
public final class PreferenceExcelFKLableWidget extends PreferencePKOrFKWidget
{
    public PreferenceExcelFKLableWidget(WidgetFactoryContext wfc)
    {
        super(wfc);
    }

    @Override
    protected String getCompareValue()
    {
        // PreferenceExcelFKPermalinkWidget returns TRUE here, so the two editors of one pair give
        // opposite values to the script.
        return AdixConstants.FALSE;
    }
    
    @Override
    protected Path getFieldPath()
    {
        return DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey;
    }

    @Override
    protected Path getEffectFieldPath()
    {
        return DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey;
    }

}
