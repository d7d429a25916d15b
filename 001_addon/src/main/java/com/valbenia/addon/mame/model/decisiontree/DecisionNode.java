/*
 * A read-only view of one decision node: its name, how it combines its decision fields (a
 * DecisionNodeComparisonType with parameters), the MatchingResultType it yields, and whether it is
 * the last node.
 */
package com.valbenia.addon.mame.model.decisiontree;

import com.valbenia.addon.mame.model.config.DecisionNodeComparisonType;
import com.valbenia.addon.mame.model.config.ParameterValue;
import com.valbenia.addon.mame.model.metadata.MatchingResultType;

import java.util.Collection;

public interface DecisionNode {

    String getName();

    DecisionNodeComparisonType getComparisonFunction();

    Collection<ParameterValue> getComparisonFunctionParameters();

    Collection<DecisionField> getDecisionFields();

    MatchingResultType getMatchingResult();

    Boolean isLastNode();

}
