/*
 * Renders the export-label settings as a custom widget with two modes: a read-only summary when
 * shown in a table and an editable form otherwise. Both modes walk the same four settings in the
 * same order: primary key, foreign key, enumeration and static enumeration. Each setting is
 * addressed by the sub-path from step 3 onward of its Excel export-label configuration path. Each
 * one is handed, with its localized texts, to a helper inherited from ExportLabelCSVWidget.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import static com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport.*;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * Defines how to label the table data, foreign key, enumeration in exported file.
 *
 * @see ExportLabelCSVWidget
 */
public class ExportLabelWidget extends ExportLabelCSVWidget {

    /**
     * The factory context goes straight to the parent; this class keeps no state of its own.
     */
    public ExportLabelWidget(WidgetFactoryContext context){
        super(context);
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext displayContext) {
        // The display context decides the mode, so one widget class serves both table cells and
        // the full form.
        if(displayContext.isDisplayedInTable()){
            writeUIDisplayInTable(writer, displayContext);
        }else{
            writeFormUI(writer);
        }
    }

    /**
     * Passes the display context on so each summary item can read the current values; here the
     * sub-paths are given as they are, without a Path.SELF prefix.
     */
    private void writeUIDisplayInTable(WidgetWriter writer, WidgetDisplayContext displayContext){
        //Export Primary Key Label
        writeExportLabelItem(writer, displayContext,
            _Excel_ExportLabel_ExportPrimaryKeyLabel.getSubPath(3),
            DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());

        //Export Foreign Key Label
        writeExportLabelItem(writer, displayContext,
            _Excel_ExportLabel_ExportForeignKeyLabel.getSubPath(3),
            DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());

        //Export Enum Label
        writeExportLabelItem(writer, displayContext,
            _Excel_ExportLabel_ExportEnumLabel.getSubPath(3),
            DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());

        //Export Static Enum Label
        writeExportLabelItem(writer, displayContext,
            _Excel_ExportLabel_ExportStaticEnumLabel.getSubPath(3),
            DintInfoMessages.get_Dint_Service_ExportEXCEL_Option_FromStaticEnumeration());
    }

    /**
     * Each input's path is the sub-path appended to Path.SELF, so it is resolved from the node
     * this widget is bound to. Arguments go as path, then tooltip, then label. The
     * static-enumeration row uses the Excel option messages rather than CSV ones.
     */
    private void writeFormUI(WidgetWriter writer){
        //Export Primary Key Label option
        createUIReferenceInput(writer,
            Path.SELF.add(_Excel_ExportLabel_ExportPrimaryKeyLabel.getSubPath(3)),
            DintInfoMessages.get_Dint_Service_ExportCSV_PkLabel_Tooltip(),
            DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());

        //Export Foreign Key Label option
        createUIReferenceInput(writer,
            Path.SELF.add(_Excel_ExportLabel_ExportForeignKeyLabel.getSubPath(3)),
            DintInfoMessages.get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(),
            DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());

        //Export Enum Label option
        createUIReferenceInput(writer,
            Path.SELF.add(_Excel_ExportLabel_ExportEnumLabel.getSubPath(3)),
            DintInfoMessages.get_Dint_Service_ExportCSV_EnumLabel_Tooltip(),
            DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());

        //Export Static Enum Label option
        createUIReferenceInput(writer,
            Path.SELF.add(_Excel_ExportLabel_ExportStaticEnumLabel.getSubPath(3)),
            DintInfoMessages.get_Dint_Service_ExportEXCEL_Option_FromStaticEnumerationTooltip(),
            DintInfoMessages.get_Dint_Service_ExportEXCEL_Option_FromStaticEnumeration());
    }
}
