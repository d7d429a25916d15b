/*
 * Renders one target entry of a transfer form inside a border, as four rows in order: dataspace,
 * dataset, dataset-after and tables. The dataspace, dataset and table rows are built by their
 * factories from the same sibling paths. This lets the dataset list follow the chosen dataspace
 * and the table list follow the chosen dataspace and dataset. Each of those three rows ends with
 * an empty div whose id joins a warning prefix with elementIndex, which keeps the ids distinct
 * between entries. The write also emits script that hides the delete button of the first entry in
 * the target list, and it keeps the table widget's ids for the getters.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetTarget;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Map;

public class TargetUIWidget extends UISimpleCustomWidget {

    private final Map<String, String> currentDataSet;
    /**
     * Label column width, in pixels, shared by the labelled rows.
     */
    private static int LABEL_SIZE = 180;
    private final Path pathDataspace;
    private final Path pathDataset;
    private final Path pathDatasetAfter;
    private final Path pathTable;

    /**
     * Position of this entry; it is used only to make the warning div ids unique.
     */
    private final int elementIndex;

    /**
     * Copied from the table widget during write; null before write.
     */
    private String checkBoxSelectAllId;
    private String selectTableOptionId;

    public final static String DATASPACE_WARNING_DIV = "dataspace_warning_div";
    public final static String DATASET_WARNING_DIV = "dataset_warning_div";
    public final static String TABLE_WARNING_DIV = "table_warning_div";
    /**
     * Forms prefix_index, e.g. getWarningDivId(TABLE_WARNING_DIV, 2) gives table_warning_div_2.
     */
    private final static String WARING_DIV_FORMAT = "%s_%s";

    private final Session session;

    public TargetUIWidget(WidgetFactoryContext wfc, Map<String, String> currentDataSet,
            Path pathDataspace, Path pathDataset, Path pathDatasetAfter, Path pathTable,
            int elementIndex, Session session) {
        super(wfc);
        this.currentDataSet = currentDataSet;
        this.pathDataspace = pathDataspace;
        this.pathDataset = pathDataset;
        this.pathDatasetAfter = pathDatasetAfter;
        this.pathTable = pathTable;

        this.elementIndex = elementIndex;

        this.session = session;
    }

    @Override
    public void write(WidgetWriter aw, WidgetDisplayContext wdc) {

        writeJS(aw);

        aw.startBorder(false);
        aw.startTableFormRow();

        // The call order sets the row order on screen; the table row comes last, and its ids are
        // read there.
        this.writeTargetDataspaceUIWidget(aw, wdc);
        this.writeTargetDatasetUIWidget(aw, wdc);
        this.writeTargetDatasetAfterUIWidget(aw, wdc);
        this.writeTargetDataTableUIWidget(aw, wdc);

        aw.endTableFormRow();
        aw.endBorder();
    }

    private void writeJS(WidgetWriter aw) {

        // Builds the id of the occurrence list from the parent's widget name between the prefixes
        // ebx_Occurence_ and __targeteditor_.
        String listTargets = "ebx_Occurence_"+ aw.getWidgetName(aw.getPrefixedPath(Path.PARENT)) + "__targeteditor_";
        aw.addJS("hiddenFirstButtonDeleteInTarget();");

        // Selects the button directly under the first li of that list, so only the first target
        // entry loses its delete button.
        aw.addJS("function hiddenFirstButtonDeleteInTarget() { document.querySelector('#"+listTargets+" li:first-child > button').style.display = 'none'; }");

    }

    private void writeTargetDataTableUIWidget(WidgetWriter aw, WidgetDisplayContext wdc) {

        // Table Formage Row
        final UIFormRow tableRow = aw.newFormRow();
        tableRow.setLabelWidth(new Size(LABEL_SIZE, Size.Unit.PIXEL));

        final UIFormLabelSpec labelSpecTable = new UIFormLabelSpec(
                DintInfoMessages.get_Dint_Service_DataTransfer_Target_Tabel_Label());
        labelSpecTable.setMandatoryIndicator();

        tableRow.setLabel(labelSpecTable);

        aw.startFormRow(tableRow);

        TargetDataTableUIWidgetFactory factoryTables = new TargetDataTableUIWidgetFactory();
        factoryTables.setPathDataspace(this.pathDataspace);
        factoryTables.setPathDataset(this.pathDataset);
        factoryTables.setSession(this.session);

        // The table widget is bound to pathTable, while its dataspace and dataset come from the
        // paths given to the factory.
        TargetDataTableUIWidget widgetTable = (TargetDataTableUIWidget) aw.newCustomWidget(this.pathTable, factoryTables);
        aw.addWidget(widgetTable);

        // Read right after addWidget; the values are null if the table widget has not rendered a
        // multi-select by then.
        this.checkBoxSelectAllId = widgetTable.getSelectAllCheckBoxId();
        this.selectTableOptionId = widgetTable.getSelectTableOptionId();

        this.addHTMLDiv(aw, getWarningDivId(TABLE_WARNING_DIV, this.elementIndex));

        aw.endFormRow();
    }

    private void writeTargetDataspaceUIWidget(WidgetWriter aw, WidgetDisplayContext wdc) {

        // DataSpace Formage Row
        final UIFormRow dataspaceRow = aw.newFormRow();
        dataspaceRow.setLabelWidth(new Size(LABEL_SIZE, Size.Unit.PIXEL));

        final UIFormLabelSpec labelSpecDataspace = new UIFormLabelSpec(
                DintInfoMessages.get_Dint_Service_DataTransfer_Target_Dataspace_Label());
        labelSpecDataspace.setMandatoryIndicator();

        dataspaceRow.setLabel(labelSpecDataspace);
        aw.startFormRow(dataspaceRow);

        final UIWidgetFactory<TargetDataSpaceUIWidget> factoryDataSpace = new TargetDataSpaceUIWidgetFactory();
        final TargetDataSpaceUIWidget widgetDataSpace = (TargetDataSpaceUIWidget) aw
                .newCustomWidget(this.pathDataspace, factoryDataSpace);
        aw.addWidget(widgetDataSpace);

        this.addHTMLDiv(aw, getWarningDivId(DATASPACE_WARNING_DIV, this.elementIndex));

        aw.endFormRow();
    }

    private void writeTargetDatasetUIWidget(WidgetWriter aw, WidgetDisplayContext wdc) {

        // DataSet Formage Row
        final UIFormRow dataSetRow = aw.newFormRow();
        dataSetRow.setLabelWidth(new Size(LABEL_SIZE, Size.Unit.PIXEL));

        final UIFormLabelSpec labelSpecDataset = new UIFormLabelSpec(
                DintInfoMessages.get_Dint_Service_DataTransfer_Target_Dataset_Label());
        labelSpecDataset.setMandatoryIndicator();

        dataSetRow.setLabel(labelSpecDataset);
        aw.startFormRow(dataSetRow);

        TargetDataSetUIWidgetFactory factoryDataSet = new TargetDataSetUIWidgetFactory();
        factoryDataSet.setCurrentDataSet(this.currentDataSet);
        factoryDataSet.setPathDataspace(this.pathDataspace);
        factoryDataSet.setPathDataset(this.pathDataset);
        factoryDataSet.setPathDatasetAfter(this.pathDatasetAfter);

        TargetDataSetUIWidget widgetDataSet = (TargetDataSetUIWidget) aw.newCustomWidget(this.pathDataset, factoryDataSet);
        aw.addWidget(widgetDataSet);

        this.addHTMLDiv(aw, getWarningDivId(DATASET_WARNING_DIV, this.elementIndex));
        aw.endFormRow();
    }

    // Row holding the dataset-after value, identified by its widget name
    private void writeTargetDatasetAfterUIWidget(WidgetWriter aw,
            WidgetDisplayContext wdc) {

        // Uses the node's default widget; no custom factory is involved.
        final UIFormRow uiFormRow = aw.newFormRow(this.pathDatasetAfter);
        // The row id is the dataset-after widget name, the same kind of id the dataset widget
        // hides on page load, which matches here when both resolve to the same node.
        uiFormRow.setRowId(aw.getWidgetName(this.pathDatasetAfter));

        aw.startFormRow(uiFormRow);
        aw.addWidget(this.pathDatasetAfter);
        aw.endFormRow();
    }

    /**
     * Public and static, so code that only has an index can rebuild the same div id.
     */
    public static String getWarningDivId(String warningDiv, int elementIndex) {
        return String.format(WARING_DIV_FORMAT, warningDiv, elementIndex);
    }

    /**
     * Writes an empty div carrying only the given id.
     */
    private void addHTMLDiv(WidgetWriter aw, String htmlId) {

        String htmlElement = "<div id='%s'></div>";
        aw.add(String.format(htmlElement, htmlId));
    }

    public String getCheckBoxSelectAllId() {
        return checkBoxSelectAllId;
    }

    public String getSelectTableOptionId() {
        return selectTableOptionId;
    }

    public int getElementIndex() {
        return elementIndex;
    }
}
