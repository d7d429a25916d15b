/*
 * Creates TargetDataSetUIWidget instances from the exclusion map and three sibling paths, which
 * are supplied through setters. newInstance passes the current field values straight to the
 * widget, so the setters must run first; a field that was never set reaches the widget as null.
 * setup does nothing.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetTarget;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.util.Map;

public class TargetDataSetUIWidgetFactory implements UIWidgetFactory<TargetDataSetUIWidget> {

    private Map<String, String> currentDataSet;
    private Path pathDataspace;
    private Path pathDataset;
    private Path pathDatasetAfter;

    @Override
    public TargetDataSetUIWidget newInstance(WidgetFactoryContext wfc) {
        return new TargetDataSetUIWidget(wfc, this.currentDataSet, this.pathDataspace, this.pathDataset,
                this.pathDatasetAfter);
    }

    @Override
    public void setup(WidgetFactorySetupContext wfsc) {
    }

    public void setCurrentDataSet(Map<String, String> currentDataSet) {
        this.currentDataSet = currentDataSet;
    }

    public void setPathDataspace(Path pathDataspace) {
        this.pathDataspace = pathDataspace;
    }

    public void setPathDataset(Path pathDataset) {
        this.pathDataset = pathDataset;
    }

    public void setPathDatasetAfter(Path pathDatasetAfter) {
        this.pathDatasetAfter = pathDatasetAfter;
    }
}
