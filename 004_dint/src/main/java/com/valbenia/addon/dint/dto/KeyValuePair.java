/*
 * Holds one string key with its string value as a mutable bean; nothing here prevents a null key
 * or the same key in several pairs.
 */
package com.valbenia.addon.dint.dto;

/**
 * A key and its value, e.g. a property of a messaging connector.
 */
public class KeyValuePair
{
    private String key;
    private String value;

    public KeyValuePair()
    {
    }

    public KeyValuePair(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return this.key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
