package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.ImportSpecMode, how an import treats existing records. */
public final class ImportSpecMode
{
    public static final ImportSpecMode INSERT = new ImportSpecMode("I", "Insert");

    public static final ImportSpecMode UPDATE = new ImportSpecMode("U", "Update");

    public static final ImportSpecMode UPDATE_OR_INSERT = new ImportSpecMode("UI", "Update or insert");

    public static final ImportSpecMode REPLACE = new ImportSpecMode("R", "Replace");

    private static final ImportSpecMode[] ALL = { INSERT, UPDATE, UPDATE_OR_INSERT, REPLACE };

    private final String code;

    private final String label;

    private ImportSpecMode(final String code, final String label)
    {
        this.code = code;
        this.label = label;
    }

    /** Reads the code that format writes. */
    public static ImportSpecMode parse(final String code)
    {
        for (final ImportSpecMode mode : ALL)
        {
            if (mode.code.equals(code))
            {
                return mode;
            }
        }
        throw new IllegalArgumentException("Not an import mode: " + code);
    }

    public String format()
    {
        return this.code;
    }

    public String getLabel()
    {
        return this.label;
    }

    public boolean isInsert()
    {
        return this == INSERT;
    }

    public boolean isUpdate()
    {
        return this == UPDATE;
    }

    public boolean isUpdateOrInsert()
    {
        return this == UPDATE_OR_INSERT;
    }

    public boolean isReplace()
    {
        return this == REPLACE;
    }

    @Override
    public String toString()
    {
        return this.label;
    }
}
