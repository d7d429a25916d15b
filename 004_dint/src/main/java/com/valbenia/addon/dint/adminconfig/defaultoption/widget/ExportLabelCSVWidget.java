/*
 * Renders three checkboxes for exporting primary key, foreign key and enumeration labels under the
 * CSV export options. In a form, each checkbox goes in an exportLabel__item div with a label whose
 * tooltip comes from its description. In a table display, only options whose value is true are
 * listed, with their label and display value. The subclass reuses the protected helpers and passes
 * SQL paths instead.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class ExportLabelCSVWidget extends UISimpleCustomWidget
{

    public ExportLabelCSVWidget(WidgetFactoryContext paramWidgetFactoryContext)
    {
        super(paramWidgetFactoryContext);
    }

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

    private void writeFormUI(WidgetWriter widgetWriter)
    {
        // getSubPath(3) cuts the full configuration path down to a sub-path. Adding it to
        // Path.SELF addresses each checkbox relative to the node this widget renders.
        createUIReferenceInput(
                widgetWriter,
                Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel_ExportPrimaryKeyLabel.getSubPath(3)),
                DintInfoMessages.get_Dint_Service_ExportCSV_PkLabel_Tooltip(),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
        createUIReferenceInput(
                widgetWriter,
                Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel_ExportForeignKeyLabel.getSubPath(3)),
                DintInfoMessages.get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
        createUIReferenceInput(
                widgetWriter,
                Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel_ExportEnumLabel.getSubPath(3)),
                DintInfoMessages.get_Dint_Service_ExportCSV_EnumLabel_Tooltip(),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
    }

    /**
     * The paths passed here have no Path.SELF prefix, because writeExportLabelItem adds it.
     */
    private void writeUIDisplayInTable(WidgetWriter widgetWriter, WidgetDisplayContext context)
    {

        writeExportLabelItem(
                widgetWriter,
                context,
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel_ExportPrimaryKeyLabel.getSubPath(3),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
        writeExportLabelItem(
                widgetWriter,
                context,
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel_ExportForeignKeyLabel.getSubPath(3),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
        writeExportLabelItem(
                widgetWriter,
                context,
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel_ExportEnumLabel.getSubPath(3),
                DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
    }

    /**
     * The path given here must already be relative to the widget node, as the form callers build
     * it with Path.SELF.
     */
    protected void createUIReferenceInput(WidgetWriter widgetWriter, Path inputPath, UserMessage tooltip, UserMessage label)
    {
        widgetWriter.add("<div class='exportLabel__item'>");

        // The checkbox is bound to the given path, so toggling it edits that boolean node
        // directly.
        UICheckBox checkboxWidget1 = widgetWriter.newCheckBox(inputPath);
        widgetWriter.addWidget(checkboxWidget1);

        addLabel(widgetWriter, tooltip, label);
        widgetWriter.add("</div>");
    }

    protected void addLabel(WidgetWriter widgetWriter, UserMessage tooltip, UserMessage label)
    {
        DocumentationPane document = new UIFormLabelSpec.DocumentationPane();
        // The tooltip becomes the pane description, which the label shows as its documentation.
        document.setDescription(tooltip);

        UIFormLabelSpec labelSpec = new UIFormLabelSpec(document, label);
        widgetWriter.addUILabel(labelSpec);
    }

    protected void writeExportLabelItem(
            WidgetWriter widgetWriter,
            WidgetDisplayContext context,
            Path labelPath,
            UserMessage message)
    {
        ValueContext valueContext = context.getValueContext();
        // The node is read as a Boolean. A null value is treated like false, so unset options
        // print nothing.
        Boolean chValue = (Boolean) valueContext.getValue(Path.SELF.add(labelPath));
        // Only options that are switched on produce a line. When none are set, the cell stays
        // empty.
        if (null != chValue && chValue.booleanValue())
        {
            String labelLine = "<div>";
            widgetWriter.add(labelLine);
            widgetWriter.add(message);
            widgetWriter.add(": ");
            widgetWriter.addUIDisplayValue(Path.SELF.add(labelPath));

            widgetWriter.add("</div>");
        }
    }
}
