/*
 * Creates RelatedTablesWidget instances for the form framework. The setters configure label, name,
 * tooltip and the snapshot flag, and newInstance hands their current values to the widget
 * constructor. The setters therefore have to be called before the framework asks for an instance.
 * setup does nothing.
 */
package com.valbenia.addon.dint.userservice.common.widgets.relateddata;

import com.onwbp.base.text.UserMessage;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class RelatedTablesWidgetFactory implements UIWidgetFactory<RelatedTablesWidget>
{
    private UserMessage label;

    /**
     * Needs to be set: the widget builds its ids and JavaScript calls from it, and a null name
     * would produce calls such as null.setLevel.
     */
    private String name;

    private UserMessage tooltip;

    private boolean enableSnapshot;

    @Override
    public RelatedTablesWidget newInstance(
            WidgetFactoryContext context)
    {
        return new RelatedTablesWidget(context, label, name, tooltip, enableSnapshot);
    }

    /**
     * No setup work is needed; all configuration comes through the setters.
     */
    @Override
    public void setup(
            WidgetFactorySetupContext setupContext)
    {

    }

    public void setLabel(
            UserMessage label)
    {
        this.label = label;
    }

    public void setName(
            String name)
    {
        this.name = name;
    }

    public void setTooltip(
            UserMessage tooltip)
    {
        this.tooltip = tooltip;
    }

    public void setEnableSnapshot(boolean enableSnapshot) {
        this.enableSnapshot = enableSnapshot;
    }

}
