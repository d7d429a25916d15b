/*
 * Renders the target dataset drop-down for one transfer entry. It lists the datasets of the
 * dataspace held in a sibling field, minus the dataset that currentDataSet maps to that dataspace.
 * When a dataset is already chosen, client script copies it into the sibling dataset-after field,
 * and that field's element is hidden once the page loads. Changing the selection calls
 * dintButtonLoad, a script function written here that clicks the element with id dintButtonLoad.
 * Every sibling value is read through Path.PARENT, so the widget must sit beside the dataspace,
 * dataset and dataset-after nodes.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetTarget;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TargetDataSetUIWidget extends UISimpleCustomWidget {

    /**
     * Maps a dataspace name to the one dataset left out of that dataspace's list; it comes from
     * the factory and is only read here.
     */
    private final Map<String, String> currentDataSet;
    private final Path pathDataspace;
    private final Path pathDataset;
    private final Path pathDatasetAfter;

    public TargetDataSetUIWidget(WidgetFactoryContext wfc, Map<String, String> currentDataSet, Path pathDataspace,
            Path pathDataset, Path pathDatasetAfter) {
        super(wfc);

        this.currentDataSet = currentDataSet;
        this.pathDataspace = pathDataspace;
        this.pathDataset = pathDataset;
        this.pathDatasetAfter = pathDatasetAfter;
    }

    @Override
    public void write(WidgetWriter aw, WidgetDisplayContext wdc) {

        // Both values are read from the parent record, so they reflect what the sibling fields
        // hold when the form is rendered.
        String dataSpace = (String) wdc.getValueContext().getValue(Path.PARENT.add(pathDataspace));
        String dataset = (String) wdc.getValueContext().getValue(Path.PARENT.add(pathDataset));
        Path path = Path.SELF;
        Path pathDataSetAfter = Path.PARENT.add(this.pathDatasetAfter);

        if (!StringUtils.isEmpty(dataset)) {
            String widgetName = aw.getWidgetName(pathDataSetAfter);
            aw.addJS_cr();
            aw.addJS("const " + widgetName + " = \'" + toJsStringContent(dataset) + "\';");
            aw.addJS_setNodeValue(widgetName, aw.getPrefixedPath(pathDataSetAfter));
        }

        // An empty dataspace gives an empty list; remove drops the first matching name only and
        // does nothing when that name is absent.
        List<String> datasets = getDataSetInDataSpace(dataSpace);
        if (this.currentDataSet.containsKey(dataSpace)) {
            datasets.remove(this.currentDataSet.get(dataSpace));
        }

        UIDropDownList dropDownList = aw.newDropDownList(Path.SELF);
        Nomenclature<String> nomenclature = new Nomenclature<>();
        Iterator<String> dataSet = datasets.iterator();
        while (dataSet.hasNext()) {
            String name = dataSet.next();
            // Each dataset name serves as both the stored value and the shown label.
            nomenclature.addItemValue(name, name);
        }
        dropDownList.setSpecificNomenclature(nomenclature);
        dropDownList.setActionOnAfterValueChanged(
                JsFunctionCall.on("dintButtonLoad"));

        aw.addWidget(dropDownList);

        this.writerJS(aw);

        // Uses the same dataset-after widget name as the script above, so the element that is
        // hidden is the one that receives the copied value.
        this.hiddenDataSetAfter(aw, aw.getWidgetName(pathDataSetAfter));
    }

    private static String toJsStringContent(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * The hiding waits for DOMContentLoaded, so the element with that id exists before its style
     * is changed.
     */
    private void hiddenDataSetAfter(WidgetWriter aw, String widgetName) {
        aw.add("<script>");
        aw.add("document.addEventListener(\"DOMContentLoaded\", function(event) { ");
        aw.add("document.getElementById(\"" + widgetName + "\").style.display = \'none\';");
        aw.add("});");
        aw.add("</script>");
    }

    /**
     * Returns a new empty list for a blank name rather than asking the reader.
     */
    private List<String> getDataSetInDataSpace(String dataSpace) {

        if (AddonStringUtils.isEmpty(dataSpace)) {
            return new ArrayList<>();
        }

        return EBXContainerReader.getAllDatasetsOfDataspace(dataSpace);
    }

    /**
     * Declares a global dintButtonLoad function, the change action set on the drop-down; it needs
     * an element with id dintButtonLoad somewhere on the page.
     */
    private void writerJS(WidgetWriter aw) {
        aw.add("<script>");

        aw.add("function dintButtonLoad() {");
        aw.add("document.getElementById('dintButtonLoad').click()");
        aw.add("}");

        aw.add("</script>");
    }
}
