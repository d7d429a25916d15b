/*
 * Widget factory returning a new delimiter widget for each context; its setup method is empty and
 * configures nothing.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class UIDelimiterWidgetFactory implements UIWidgetFactory<UIDelimiterWidget> {

    @Override
    public UIDelimiterWidget newInstance(WidgetFactoryContext wfc) {
        return new UIDelimiterWidget(wfc);
    }

    @Override
    public void setup(WidgetFactorySetupContext wfsc) {

    }

}
