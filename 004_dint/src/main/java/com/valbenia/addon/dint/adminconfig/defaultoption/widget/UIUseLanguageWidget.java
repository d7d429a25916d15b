/*
 * Renders a Boolean field as a checkbox that calls the JavaScript function
 * dint_changeVisibleLanguageOptions after every value change. It also calls that function once at
 * render time with the current value, so the page starts in the matching state.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class UIUseLanguageWidget extends UISimpleCustomWidget
{

  public UIUseLanguageWidget(WidgetFactoryContext context)
  {
    super(context);
  }

  @Override
  public void write(final WidgetWriter writer, final WidgetDisplayContext context)
  {
    // In a table only the standard widget is written, and no script is added.
    if (context.isDisplayedInTable())
    {
      writer.addWidget(Path.SELF);
      return;
    }

    UICheckBox useLanguageCheckBox = writer.newCheckBox(Path.SELF);
    useLanguageCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on("dint_changeVisibleLanguageOptions","this"));
    writer.addWidget(useLanguageCheckBox);

    // The stored Boolean is unboxed and embedded as a string in a one-element array, for example
    // ['true'].
    final boolean checked = (Boolean) context.getValueContext(Path.SELF).getValue();
    writer.addJS("let useLangue = ['" + checked +"'];");
    writer.addJS("dint_changeVisibleLanguageOptions(useLangue);");

    UIResourceUtil.addJS(writer, "adminconfig/defaultoption/widget/use-language.js");
    
  }

}
