package com.onwbp.adaptation;

/** Stands in for the platform's API: com.onwbp.adaptation.AdaptationFilter. */
public interface AdaptationFilter
{
    boolean accept(Adaptation record);
}
