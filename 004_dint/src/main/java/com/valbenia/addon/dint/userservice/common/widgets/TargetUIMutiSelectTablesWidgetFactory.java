/*
 * Factory that makes the multi-select table widget build TargetUIMutiSelectTablesWidget instances,
 * whose validation writes the posted selection to the field.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class TargetUIMutiSelectTablesWidgetFactory
    extends UIMutiSelectTablesWidgetFactory {
    @Override
    public UIMutiSelectTablesWidget newInstance(final WidgetFactoryContext factoryContext) {
        return new TargetUIMutiSelectTablesWidget(factoryContext);
    }

    /**
     * Overrides the parent setup with a no-op.
     */
    @Override
    public void setup(final WidgetFactorySetupContext context) {
    }
}
