package com.valbenia.addon.mame.service.matching.nodefunction;

import com.valbenia.addon.mame.common.MatchingEngineException;
import com.valbenia.addon.mame.model.config.ParameterValue;
import com.valbenia.addon.mame.service.matching.algorithm.ScoreSupplier;

import java.util.List;

/**
 * A class which encapsulates the execution of a defined NodeFunction.
 */
public abstract class NodeFunctionExecutor {

    /**
     * Accepts node parameters and an array of field parameter lists but stores neither; subclasses
     * must keep whatever getResult needs.
     */
    public NodeFunctionExecutor(List<ParameterValue> nodeParams, List<ParameterValue>[] fieldParams) throws MatchingEngineException
    {
    }

    /**
     * Return true if the input values matches the test conditions captured by the node parameters
     * @param values the values read from the underlying records
     * @return true if the node execution succeed, false otherwise
     */
    public abstract boolean getResult(ScoreSupplier[] values) throws MatchingEngineException;
}
