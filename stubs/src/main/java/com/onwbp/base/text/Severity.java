package com.onwbp.base.text;

/** Stands in for the platform's API: com.onwbp.base.text.Severity. */
public final class Severity
{
    public static final Severity INFO = new Severity("info", 1);
    public static final Severity WARNING = new Severity("warning", 2);
    public static final Severity ERROR = new Severity("error", 3);
    public static final Severity FATAL = new Severity("fatal", 4);

    private final String label;
    private final int level;

    private Severity(final String label, final int level)
    {
        this.label = label;
        this.level = level;
    }

    public boolean isInfo()
    {
        return this == INFO;
    }

    public boolean isWarning()
    {
        return this == WARNING;
    }

    public boolean isError()
    {
        return this == ERROR;
    }

    public boolean isEqualOrMoreSevereThan(final Severity other)
    {
        return this.level >= other.level;
    }

    public String getLabel()
    {
        return this.label;
    }

    @Override
    public String toString()
    {
        return this.label;
    }
}
