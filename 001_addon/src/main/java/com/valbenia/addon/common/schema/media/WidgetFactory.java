package com.valbenia.addon.common.schema.media;

import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

import java.util.Objects;

/**
 * <p>
 * Factory that will produce the {@link UIListCustomWidget} for the Common Media Type Add-on.
 * </p>
 * <p>
 * Delegates to the configured factory, or produces a widget that writes nothing when none is configured.
 * </p>
 */
public final class WidgetFactory implements UIWidgetFactory<UIListCustomWidget>
{

    /**
     * Delegate configured once through set(). Until then newInstance falls back to a widget that
     * writes nothing.
     */
    private static UIWidgetFactory<? extends UIListCustomWidget> widgetFactory;

    /**
     * A null throws NullPointerException and a second factory throws IllegalStateException.
     */
    static synchronized void set(UIWidgetFactory<? extends UIListCustomWidget> factory)
    {
        Objects.requireNonNull(factory);
        if (widgetFactory == null) {
            widgetFactory = factory;
        } else {
            throw new IllegalStateException("A UIWidgetFactory has already been configured.");
        }
    }

    /**
     * Checks if an {@link UIWidgetFactory} has been configured.
     *
     * @implNote Synchronized like {@link WidgetFactory#set(UIWidgetFactory)}.
     */
    static synchronized boolean isRegistered()
    {
        return widgetFactory != null;
    }

    /**
     * Intentionally empty: no setup is performed here.
     */
    @Override
    public void setup(WidgetFactorySetupContext setupContext)
    {
    }

    @Override
    public UIListCustomWidget newInstance(final WidgetFactoryContext context)
    {
        // Without a delegate, return a widget that renders nothing rather than failing the form.
        if (widgetFactory == null)
        {
            return new UIListCustomWidget(context)
            {
                @Override
                public void write(WidgetWriterForList writer, WidgetDisplayContext context)
                {
                    // Don't write anything
                }
            };
        }
        return widgetFactory.newInstance(context);
    }

}
