/*
 * Renders the same three export-label checkboxes as the CSV widget, but bound to the SQL export
 * option paths. It reuses the inherited createUIReferenceInput and writeExportLabelItem helpers,
 * along with the CSV message texts for labels and tooltips.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class ExportLabelSQLWidget extends ExportLabelCSVWidget
{

    public ExportLabelSQLWidget(WidgetFactoryContext paramWidgetFactoryContext)
    {
        super(paramWidgetFactoryContext);
    }

    /**
     * The parent's write calls its own private methods, which use the CSV paths. Overriding write
     * here sends both modes to the SQL versions below.
     */
    @Override
    public void write(WidgetWriter widgetWriter, WidgetDisplayContext context)
    {
        if (context.isDisplayedInTable())
        {
            writeUIDisplayInTable(widgetWriter, context);
        }
        else
        {
            writeFormUI(widgetWriter);
        }
    }

    private void writeUIDisplayInTable(WidgetWriter widgetWriter, WidgetDisplayContext context)
    {
        // Each call shows a line only when its SQL option is true. The path is given without
        // Path.SELF because the helper adds it.
        writeExportLabelItem(
                widgetWriter,
                context,
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel_ExportPrimaryKeyLabel.getSubPath(3),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
        writeExportLabelItem(
                widgetWriter,
                context,
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel_ExportForeignKeyLabel.getSubPath(3),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
        writeExportLabelItem(
                widgetWriter,
                context,
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel_ExportEnumLabel.getSubPath(3),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
    }

    private void writeFormUI(WidgetWriter widgetWriter)
    {
        // The paths are made relative with Path.SELF here, because createUIReferenceInput binds
        // the checkbox to the path exactly as it is passed.
        createUIReferenceInput(
                widgetWriter,
                Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel_ExportPrimaryKeyLabel.getSubPath(3)),
                DintInfoMessages.get_Dint_Service_ExportCSV_PkLabel_Tooltip(),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
        createUIReferenceInput(
                widgetWriter,
                Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel_ExportForeignKeyLabel.getSubPath(3)),
                DintInfoMessages.get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
        createUIReferenceInput(
                widgetWriter,
                Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel_ExportEnumLabel.getSubPath(3)),
                DintInfoMessages.get_Dint_Service_ExportCSV_EnumLabel_Tooltip(),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
    }
}
