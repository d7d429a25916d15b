/*
 * Builds a TargetDataSpaceUIWidget with no configuration; setup does nothing.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetTarget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class TargetDataSpaceUIWidgetFactory implements UIWidgetFactory<TargetDataSpaceUIWidget> {
    @Override
    public TargetDataSpaceUIWidget newInstance(WidgetFactoryContext wfc) {
        return new TargetDataSpaceUIWidget(wfc);
    }

    @Override
    public void setup(WidgetFactorySetupContext wfsc) {
    }
}
