/*
 * Creates RelatedTableWidget instances, passing each the configured name. setName has to run
 * before newInstance, because the name is read at creation and ends up in input ids and script
 * calls.
 */
package com.valbenia.addon.dint.userservice.common.widgets.relateddata;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class RelatedTableWidgetFactory implements UIWidgetFactory<RelatedTableWidget> {
    private String name;

    @Override
    public RelatedTableWidget newInstance(WidgetFactoryContext widgetFactoryContext) {
        return new RelatedTableWidget(widgetFactoryContext, name);
    }

    @Override
    public void setup(WidgetFactorySetupContext widgetFactorySetupContext) {
    }

    public void setName(String name) {
        this.name = name;
    }

}
