package com.onwbp.base.misc;

/** Stands in for the platform's API: com.onwbp.base.misc.Digester, which parameters feed into a digest. */
public interface Digester
{
    void digest(boolean value);

    void digest(int value);
}
