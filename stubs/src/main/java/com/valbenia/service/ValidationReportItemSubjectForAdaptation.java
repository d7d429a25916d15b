package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.service.ValidationReportItemSubjectForAdaptation. */
public interface ValidationReportItemSubjectForAdaptation
{
    Adaptation getAdaptation();

    /** The node the item is about, or null for the whole dataset or record. */
    SchemaNode getSchemaNode();
}
