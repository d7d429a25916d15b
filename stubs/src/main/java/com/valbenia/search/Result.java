package com.valbenia.search;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RecordHighlights;
import com.onwbp.adaptation.Score;

/** Stands in for the platform's API: com.valbenia.search.Result, a record found by a search. */
public interface Result
{
    Adaptation getAdaptation();

    Score getScore();

    /** The fields where the search matched, or null. */
    RecordHighlights getHighlights();
}
