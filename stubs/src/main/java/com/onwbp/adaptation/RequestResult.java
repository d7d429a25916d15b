package com.onwbp.adaptation;

/** Stands in for the platform's API: com.onwbp.adaptation.RequestResult. */
public interface RequestResult extends AutoCloseable
{
    /** The next record, or null when there is none left. */
    Adaptation nextAdaptation();

    int getSize();

    boolean isEmpty();

    boolean isSizeGreaterOrEqual(int size);

    Request getRequest();

    AdaptationTable getTable();

    @Override
    void close();
}
