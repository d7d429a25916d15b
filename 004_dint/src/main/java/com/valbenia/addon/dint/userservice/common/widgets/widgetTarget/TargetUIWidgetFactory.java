/*
 * Creates target widgets that all share the settings held by the factory: a data map, four paths
 * and a session. A caller fills these through the setters before the form asks for widgets,
 * because each widget gets the values current at the moment it is created. Each new widget
 * receives the next element index and is recorded in a list the caller can read back. The setup
 * step does nothing.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetTarget;

import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TargetUIWidgetFactory implements UIWidgetFactory<TargetUIWidget> {

    /**
     * Post-incremented on each newInstance call, so the first widget gets 0, the second 1, and so
     * on; nothing in this class resets it.
     */
    private int elementIndex = 0;
    private Map<String, String> currentDataSet;
    /**
     * getTargetUIWidgets hands out this same list rather than a copy, so it keeps growing with
     * later widgets.
     */
    private List<TargetUIWidget> targetUIWidgets = new ArrayList<>();

    private Path pathDataspace;
    private Path pathDataset;
    private Path pathDatasetAfter;
    private Path pathTable;
    private Session session;

    @Override
    public TargetUIWidget newInstance(WidgetFactoryContext context) {
        TargetUIWidget targetUIWidget = new TargetUIWidget(context, currentDataSet, pathDataspace, pathDataset, pathDatasetAfter, pathTable, elementIndex++, session);
        targetUIWidgets.add(targetUIWidget);
        return targetUIWidget;
    }

    @Override
    public void setup(WidgetFactorySetupContext widgetFactorySetupContext) {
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

    public void setPathTable(Path pathTable) {
        this.pathTable = pathTable;
    }

    public List<TargetUIWidget> getTargetUIWidgets() {
        return targetUIWidgets;
    }

    public void setSession(Session session) {
        this.session = session;
    }

}
