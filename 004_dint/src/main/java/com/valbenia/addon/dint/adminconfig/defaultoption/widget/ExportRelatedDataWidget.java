/*
 * Renders the related-data export settings as a custom widget. In form mode it writes two rows,
 * each a checkbox that turns an export direction on plus a drop-down choosing its level from 1 to
 * 5. It then adds a checkbox for including snapshots and finally a stylesheet. In table mode it
 * reads the two checkbox values through the display context and writes a one-line summary only for
 * directions that are switched on. Every field is addressed by appending the sub-path from step 3
 * onward of its Excel configuration path to Path.SELF.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import static com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport.*;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class ExportRelatedDataWidget extends UISimpleCustomWidget{

    public ExportRelatedDataWidget(WidgetFactoryContext context) {
        super(context);
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext displayContext) {
        if(displayContext.isDisplayedInTable()){
            writeUIDisplayInTable(writer, displayContext);
        }else{
            writeFormUI(writer);
        }
    }

    /**
     * The call order sets the on-screen order: referenced tables, then tables referencing the
     * selected record, then snapshots; the CSS is added after all markup is written.
     */
    private void writeFormUI(WidgetWriter writer){
        writerReferencedTables(writer);
        writerTablesReferenceSelectedRecord(writer);
        writerSnapshots(writer);

        UIResourceUtil.addCSS(writer, "widget/export-related-data.css");
    }

    private void writerSnapshots(WidgetWriter writer){
        // Unlike the two direction rows, the snapshot checkbox is not wrapped in an item div and
        // has no level; its label carries a tooltip.
        UICheckBox uiCheckBox = writer.newCheckBox(Path.SELF.add(_Excel_ExportRelatedData_IncludeSnapshotReferencingTable.getSubPath(3)));
        writer.addWidget(uiCheckBox);

        addLabel(writer,
            DintInfoMessages.get_Dint_Service_ExportCSV_ExportRelatedData_Snapshots_Tooltip(),
            DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_Snapshots());
    }

    private void writeUIDisplayInTable(WidgetWriter writer, WidgetDisplayContext displayContext) {
        writeExportRelatedItem(writer, displayContext,
            Path.SELF.add(_Excel_ExportRelatedData_ExportReferencedTables_Active.getSubPath(3)),
            DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo(),
            Path.SELF.add(_Excel_ExportRelatedData_ExportReferencedTables_Level.getSubPath(3)));

        writeExportRelatedItem(writer, displayContext,
            Path.SELF.add(_Excel_ExportRelatedData_ExportTablesReferenceSelectedRecord_Active.getSubPath(3)),
            DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences(),
            Path.SELF.add(_Excel_ExportRelatedData_ExportTablesReferenceSelectedRecord_Level.getSubPath(3)));
    }

    /**
     * Treats an unset value as false: a null Boolean at the path returns false, so a never-saved
     * checkbox hides its summary instead of failing on unboxing.
     */
    private static boolean isSelected(WidgetDisplayContext displayContext, Path relatedPath) {
        ValueContext context = displayContext.getValueContext();
        Boolean isSelected = (Boolean)context.getValue(relatedPath);
        if(isSelected == null){
            return false;
        }
        return isSelected;
    }

    private void writerTablesReferenceSelectedRecord(WidgetWriter writer){
        // This id wraps only this row, setting it apart from the referenced-tables row, which gets
        // no outer wrapper.
        writer.add("<div id='exportRelatedData__exportTablesReferenceSelectedRecord'>");
        createUIReferenceInput(writer,
            Path.SELF.add(_Excel_ExportRelatedData_ExportTablesReferenceSelectedRecord_Active.getSubPath(3)),
            Path.SELF.add(_Excel_ExportRelatedData_ExportTablesReferenceSelectedRecord_Level.getSubPath(3)),
            DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences(),
            DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences_Tooltip());
        writer.add("</div>");
    }

    /**
     * Writes one item div holding, in order, the checkbox, its plain label, the level drop-down
     * inside a span and the level label. The tooltip passed in is attached to the level label, not
     * to the first label.
     */
    private void createUIReferenceInput(WidgetWriter writer, Path checkbox, Path dropdownlist, UserMessage label, UserMessage tooltip){
        writer.add("<div class='exportRelatedData__item'>");

        // add a widget
        UICheckBox uiCheckBox = writer.newCheckBox(checkbox);
        writer.addWidget(uiCheckBox);

        addLabel(writer, null, label);

        writer.add("<span class='exportRelatedData__level'>");
        UIDropDownList downList = writer.newDropDownList(dropdownlist);
        // The level choices are fixed in code: values 1 through 5, each shown as its own digit,
        // set as this list's specific nomenclature.
        Nomenclature<Integer> nomenclature = new Nomenclature<>();
        nomenclature.addItemValue(1, "1");
        nomenclature.addItemValue(2, "2");
        nomenclature.addItemValue(3, "3");
        nomenclature.addItemValue(4, "4");
        nomenclature.addItemValue(5, "5");
        downList.setSpecificNomenclature(nomenclature);
        // Four characters wide, enough for a single-digit level.
        downList.setWidth(new Size(4, Size.Unit.CHARACTER));
        writer.addWidget(downList);

        writer.add("</span>");

        addLabel(writer, tooltip, DintInfoMessages.get_Dint_Admin_Config_Export_Related_Data_Level());

        writer.add("</div>");
    }

    /**
     * Builds a label spec whose documentation pane holds the tooltip as its description and writes
     * it at the current position in the output.
     */
    private void addLabel(WidgetWriter writer, UserMessage tooltip, UserMessage label){
        // label with a tooltip
        UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane();
        documentationPane.setDescription(tooltip);
        UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentationPane, label);
        writer.addUILabel(labelSpec);
    }

    private void writerReferencedTables(WidgetWriter writer) {
        createUIReferenceInput(writer,
            Path.SELF.add(_Excel_ExportRelatedData_ExportReferencedTables_Active.getSubPath(3)),
            Path.SELF.add(_Excel_ExportRelatedData_ExportReferencedTables_Level.getSubPath(3)),
            DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo(),
            DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo_Tooltip());
    }

    private void writeExportRelatedItem(WidgetWriter writer, WidgetDisplayContext displayContext,
        Path referencePath, UserMessage referenceLabel,
        Path levelPath){
        // Writes nothing unless the checkbox value is true. Otherwise it emits one div: the label,
        // a colon, the displayed checkbox value, then the level message and the displayed level in
        // parentheses. For example, active true and level 3 give "<label>: <displayed value> (
        // <level message><displayed 3> ) ".
        if(!isSelected(displayContext, referencePath)){
            return;
        }

        writer.add("<div>");

        writer.add(referenceLabel);

        writer.add(": ");
        writer.addUIDisplayValue(referencePath);

        writer.add(" ( ");

        writer.add(DintInfoMessages.get_Dint_Admin_Config_Export_Related_Data_Level());
        writer.addUIDisplayValue(levelPath);
        writer.add(" ) ");

        writer.add("</div>");
    }
}
