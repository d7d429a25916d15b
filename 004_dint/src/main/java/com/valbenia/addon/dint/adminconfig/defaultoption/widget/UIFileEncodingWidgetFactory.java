/*
 * Widget factory that creates a new file encoding widget for each context it receives; its setup
 * step is empty, so nothing is set up or checked beforehand.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class UIFileEncodingWidgetFactory implements UIWidgetFactory<UIFileEncodingWidget> {

    @Override
    public UIFileEncodingWidget newInstance(WidgetFactoryContext context) {
        return new UIFileEncodingWidget(context);
    }

    @Override
    public void setup(WidgetFactorySetupContext setupWidgetContext) {

    }

}
