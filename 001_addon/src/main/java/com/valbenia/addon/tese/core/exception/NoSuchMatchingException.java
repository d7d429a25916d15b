/*
 * Checked exception holding only a name, read back with getName; its Throwable message stays null.
 */
package com.valbenia.addon.tese.core.exception;

public final class NoSuchMatchingException extends Exception
{

    private final String name;

    public NoSuchMatchingException(final String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

}
