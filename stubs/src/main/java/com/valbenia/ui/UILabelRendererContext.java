package com.valbenia.ui;

import com.onwbp.adaptation.Adaptation;

/** Stands in for the platform's API: com.valbenia.ui.UILabelRendererContext, what a label renderer writes a record's label through. */
public interface UILabelRendererContext extends UIBodyWriter
{
    Adaptation getOccurrence();
}
