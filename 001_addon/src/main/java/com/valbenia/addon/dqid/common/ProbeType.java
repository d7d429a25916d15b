/*
 * Holds a single constant, TRIGGER; parse returns it only for its exact code and otherwise throws
 * IllegalArgumentException, null included.
 */
package com.valbenia.addon.dqid.common;

/**
 *
 * A class representing Probe Type.
 *
 */
public final class ProbeType
{

    private final String value;

    public static final ProbeType TRIGGER = new ProbeType("[ON] pb01");

    private ProbeType(String value)
    {
        this.value = value;
    }

    public static ProbeType parse(String value)
    {
        if (TRIGGER.value.equals(value))
        {
            return TRIGGER;
        }

        throw new IllegalArgumentException();
    }

    public String getValue()
    {
        return this.value;
    }

}
