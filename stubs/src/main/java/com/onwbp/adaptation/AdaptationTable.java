package com.onwbp.adaptation;

import java.util.Date;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValueContextForUpdate;

/** Stands in for the platform's API: com.onwbp.adaptation.AdaptationTable. */
public interface AdaptationTable
{
    Adaptation getContainerAdaptation();

    Path getTablePath();

    SchemaNode getTableNode();

    SchemaNode getTableOccurrenceRootNode();

    Path[] getPrimaryKeySpec();

    /** The table's reference as text: dataspace, dataset and table path. */
    String toPublicReference();

    PrimaryKey computePrimaryKey(Adaptation record);

    PrimaryKey computePrimaryKey(Object[] values);

    PrimaryKey computePrimaryKey(ValueContext valueContext);

    PrimaryKey computePrimaryKey(ValueContextForUpdate valueContext);

    boolean isPrimaryKeyComplete(ValueContextForUpdate valueContext);

    Adaptation lookupAdaptationByPrimaryKey(PrimaryKey primaryKey);

    Adaptation lookupAdaptationByPrimaryKey(PrimaryKey primaryKey, boolean includeOcculting);

    Adaptation lookupFirstRecordMatchingPredicate(String xpathPredicate);

    Request createRequest();

    RequestResult createRequestResult(String xpathPredicate);

    RequestResult createRequestResult(String xpathPredicate, RequestSortCriteria sortCriteria);

    ValidationReport getValidationReport();

    /** When the table was last validated; null if it never was. */
    Date getTimeOfLastValidation();
}
