/*
 * Keeps the root path, the drop-down, error and warning paths and the options map given at
 * construction. newInstance passes them, unchanged, to each new UISimulationCustomizeWidget. setup
 * does nothing.
 */
package com.valbenia.addon.dint.userservice.common.widgets.simulation;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.util.Map;

public class UISimulationCustomizeWidgetFactory implements UIWidgetFactory<UISimulationCustomizeWidget> {
    private final Path root;
    private final Map<Integer, String> options;
    private final Path dropdownListPath;
    private final Path errorPath;
    private final Path warningPath;

    /**
     * The options map comes last here but third in the widget constructor; newInstance reorders
     * the arguments to match.
     */
    public UISimulationCustomizeWidgetFactory(Path root, Path dropdownListPath, Path errorPath, Path warningPath, Map<Integer, String> options) {
        this.root = root;
        this.dropdownListPath = dropdownListPath;
        this.errorPath = errorPath;
        this.warningPath = warningPath;
        this.options = options;
    }

    @Override
    public UISimulationCustomizeWidget newInstance(WidgetFactoryContext context) {
        return new UISimulationCustomizeWidget(root, context, options, dropdownListPath, errorPath, warningPath);
    }

    /**
     * Nothing to prepare; every value is fixed by the constructor.
     */
    @Override
    public void setup(WidgetFactorySetupContext setupContext) {

    }
}
