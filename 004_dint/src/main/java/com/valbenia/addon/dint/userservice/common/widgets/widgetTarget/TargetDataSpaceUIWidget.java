/*
 * Renders a dataspace selector for its own node. When the value changes, the selector calls
 * onLoadPage, a script function written alongside it that clicks the element with id
 * dintButtonLoad. Ajax value synchronization is switched off for the selector.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetTarget;

import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIDataspaceSelector;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class TargetDataSpaceUIWidget extends UISimpleCustomWidget {

    /**
     * This single name is used for both the change action and the script function declaration, so
     * the two stay matched.
     */
    private static String ON_LOAD_PAGE = "onLoadPage";

    public TargetDataSpaceUIWidget(WidgetFactoryContext wfc) {
        super(wfc);
    }

    @Override
    public void write(WidgetWriter aw, WidgetDisplayContext wdc) {

        final UIDataspaceSelector dataspaceSelector = aw.newDataspaceSelector(Path.SELF);

        dataspaceSelector.setActionOnAfterValueChanged(
                JsFunctionCall.on(ON_LOAD_PAGE));
        dataspaceSelector.setAjaxValueSynchEnabled(false);
        aw.addWidget(dataspaceSelector);

        this.writerJS(aw);
    }

    private void writerJS(WidgetWriter aw) {
        aw.add("<script>");

        aw.add("function " +ON_LOAD_PAGE+ "() {");
        aw.add("document.getElementById('dintButtonLoad').click()");
        aw.add("}");

        aw.add("</script>");
    }
}
