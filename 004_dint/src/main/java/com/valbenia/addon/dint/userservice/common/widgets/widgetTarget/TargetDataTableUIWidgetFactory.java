/*
 * Creates TargetDataTableUIWidget instances from the dataspace and dataset paths and a session,
 * all set beforehand through setters. The session may stay null, and then the widget lists tables
 * without checking permissions. setup does nothing.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetTarget;

import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class TargetDataTableUIWidgetFactory implements UIWidgetFactory<TargetDataTableUIWidget> {

    private Path pathDataspace;
    private Path pathDataset;
    private Session session;

    @Override
    public TargetDataTableUIWidget newInstance(WidgetFactoryContext wfc) {
        return new TargetDataTableUIWidget(wfc, this.pathDataspace, this.pathDataset, this.session);
    }

    @Override
    public void setup(WidgetFactorySetupContext wfsc) {
    }

    public void setPathDataspace(Path pathDataspace) {
        this.pathDataspace = pathDataspace;
    }

    public void setPathDataset(Path pathDataset) {
        this.pathDataset = pathDataset;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
