/*
 * Renders the two cells that set where an Excel data table starts: a row and a column. write picks
 * the mode. In a form it emits one table form row holding two small labelled text boxes. In a
 * table display it writes each label followed by its read-only value inside its own div. Both
 * modes reach the row and column by taking the last step of each full configuration path and
 * adding it to Path.SELF. The fields are therefore resolved relative to the node this widget is
 * bound to.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class DataTableStartsAtWidget extends UISimpleCustomWidget
{

    public DataTableStartsAtWidget(WidgetFactoryContext widgetFactoryContext)
    {
        super(widgetFactoryContext);
    }

    @Override
    public void write(WidgetWriter widgetWriter, WidgetDisplayContext context)
    {
        // Table cells get read-only text, while the form gets editable inputs.
        if (context.isDisplayedInTable())
        {
            writeUIDisplayInTable(widgetWriter);
        }
        else
        {
            writeFormUI(widgetWriter);
        }
    }

    private void writeFormUI(WidgetWriter widgetWriter)
    {
        // Both text boxes sit inside this one table form row, so the start and end calls must stay
        // paired around them.
        widgetWriter.startTableFormRow();

        // Only the last step of the full path is added to Path.SELF. This works because row and
        // column are direct children of the node the widget renders.
        writeTextBox(widgetWriter,
                Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_DataTableStartsAt_Row.getLastStep()),
                DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_Line().formatMessage(widgetWriter.getLocale()));
        writeTextBox(widgetWriter,
                Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_DataTableStartsAt_Column.getLastStep()),
                DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_Column().formatMessage(widgetWriter.getLocale()));

        widgetWriter.endTableFormRow();
    }

    private static void writeUIDisplayInTable(WidgetWriter widgetWriter)
    {
        // The label and the value are written in separate calls, so the opening and closing div
        // tags surround the display value.
        String labelLine = "<div>";

        labelLine += DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_Line().formatMessage(widgetWriter.getLocale()) + ": ";
        widgetWriter.add(labelLine);

        widgetWriter.addUIDisplayValue(Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_DataTableStartsAt_Row.getLastStep()));

        widgetWriter.add("</div>");

        labelLine = "<div>";

        labelLine += DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_Column().formatMessage(widgetWriter.getLocale()) + ": ";
        widgetWriter.add(labelLine);

        widgetWriter.addUIDisplayValue(Path.SELF.add(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_DataTableStartsAt_Column.getLastStep()));

        widgetWriter.add("</div>");
    }

    private void writeTextBox(WidgetWriter widgetWriter, Path textBoxPath, String formLabel)
    {
        // The label text is used both as the pane title and as its only documentation block.
        DocumentationPane documentationPane = new DocumentationPane(formLabel);
        documentationPane.addBlock(formLabel);

        UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentationPane, formLabel);
        // This only shows the mandatory marker on the label. Nothing in this method checks that a
        // value is present.
        labelSpec.setMandatoryIndicator();

        widgetWriter.startFormRow(labelSpec);

        UITextBox fieldTextBox = widgetWriter.newTextBox(textBoxPath);
        // The width is set to four characters, which is enough for short row numbers or column
        // references.
        fieldTextBox.setWidth(new Size(4, Size.Unit.CHARACTER));
        widgetWriter.addWidget(fieldTextBox);
        widgetWriter.endFormRow();
    }

}
