/*
 * Widget factory that builds a new list separator widget for each context given; setup is empty,
 * so no setup-time configuration or validation takes place.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class UIListSeparatorCSVWidgetFactory implements UIWidgetFactory<UIListSeparatorCSVWidget> {

    @Override
    public UIListSeparatorCSVWidget newInstance(WidgetFactoryContext wfc) {
        return new UIListSeparatorCSVWidget(wfc);
    }

    @Override
    public void setup(WidgetFactorySetupContext wfsc) {

    }

}
