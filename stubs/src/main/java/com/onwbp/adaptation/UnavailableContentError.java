package com.onwbp.adaptation;

/** Stands in for the platform's API: com.onwbp.adaptation.UnavailableContentError. */
public class UnavailableContentError extends RuntimeException
{
    private static final long serialVersionUID = 1L;
}
