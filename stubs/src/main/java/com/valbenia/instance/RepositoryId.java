package com.valbenia.instance;

import java.io.Serializable;
import java.util.Arrays;

/** Stands in for the platform's API: com.valbenia.instance.RepositoryId (the identifier of a repository). */
public final class RepositoryId implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final byte[] bytes;

    public RepositoryId(final byte[] bytes)
    {
        this.bytes = bytes.clone();
    }

    public String formatToHexString()
    {
        final StringBuilder sb = new StringBuilder();
        for (final byte b : this.bytes)
        {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof RepositoryId && Arrays.equals(this.bytes, ((RepositoryId) obj).bytes);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString()
    {
        return this.formatToHexString();
    }
}
