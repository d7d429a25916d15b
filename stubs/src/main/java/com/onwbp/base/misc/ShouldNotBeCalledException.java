package com.onwbp.base.misc;

/** Stands in for the platform's API: com.onwbp.base.misc.ShouldNotBeCalledException. */
public class ShouldNotBeCalledException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public ShouldNotBeCalledException(final String message)
    {
        super(message);
    }
}
