// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import com.onwbp.base.text.UserMessage;
import com.valbenia.ui.UIBodyWriter;

/**
 * A context that writes through a pane writer of the in-memory host (an ajax component's response, a
 * hierarchy label): its HTML and JavaScript output is the writer's.
 */
abstract class HostBodyWriter implements UIBodyWriter
{
    final HostPaneWriter writer;

    HostBodyWriter(final HostPaneWriter writer)
    {
        this.writer = writer;
    }

    @Override
    public UIBodyWriter add(final String aString)
    {
        this.writer.add(aString);
        return this;
    }

    @Override
    public UIBodyWriter add(final int anInt)
    {
        this.writer.add(anInt);
        return this;
    }

    @Override
    public UIBodyWriter add(final UserMessage aMessage)
    {
        this.writer.add(aMessage);
        return this;
    }

    @Override
    public UIBodyWriter add_cr()
    {
        this.writer.add_cr();
        return this;
    }

    @Override
    public UIBodyWriter add_cr(final String aString)
    {
        this.writer.add_cr(aString);
        return this;
    }

    @Override
    public UIBodyWriter addJS(final String aScript)
    {
        this.writer.addJS(aScript);
        return this;
    }

    @Override
    public UIBodyWriter addJS_cr()
    {
        this.writer.addJS_cr();
        return this;
    }

    @Override
    public UIBodyWriter addJS_cr(final String aScript)
    {
        this.writer.addJS_cr(aScript);
        return this;
    }

    @Override
    public UIBodyWriter addSafeAttribute(final String aName, final String aValue)
    {
        this.writer.addSafeAttribute(aName, aValue);
        return this;
    }

    @Override
    public UIBodyWriter addSafeAttribute(final String aName, final UserMessage aValue)
    {
        this.writer.addSafeAttribute(aName, aValue);
        return this;
    }

    @Override
    public UIBodyWriter addSafeInnerHTML(final String aText)
    {
        this.writer.addSafeInnerHTML(aText);
        return this;
    }

    @Override
    public UIBodyWriter addSafeInnerHTML(final UserMessage aMessage)
    {
        this.writer.addSafeInnerHTML(aMessage);
        return this;
    }
}
