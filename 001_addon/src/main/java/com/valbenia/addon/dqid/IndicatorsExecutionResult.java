/*
 * Exposes a failure flag and the exceptions collected during an indicator execution.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.DQIdException;

import java.util.List;

public interface IndicatorsExecutionResult {

    boolean hasFailed();

    List<DQIdException> getExceptions();

}
