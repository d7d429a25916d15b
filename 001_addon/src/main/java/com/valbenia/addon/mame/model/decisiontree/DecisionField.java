/*
 * A read-only view of one field rule: the schema Path it compares, its FieldComparison and
 * parameters, flags for a null value on one side or both, and a score. getComparisonAlgorithm is
 * the deprecated form of getFieldComparison.
 */
package com.valbenia.addon.mame.model.decisiontree;

import com.valbenia.addon.mame.model.config.FieldComparison;
import com.valbenia.addon.mame.model.config.FieldComparisonAlgorithm;
import com.valbenia.addon.mame.model.config.ParameterValue;
import com.valbenia.schema.Path;

import java.util.Collection;

/**
 * Rule used to compare the records on a field
 */
public interface DecisionField {

    String getLabel();

    Path getPath();

    FieldComparison getFieldComparison();

    @Deprecated
    FieldComparisonAlgorithm getComparisonAlgorithm();

    Collection<ParameterValue> getComparisonParameters();

    Boolean isMatchWhenBothValuesAreNull();

    Boolean isMatchWhenOneValueIsNull();

    Double getScore();
}
