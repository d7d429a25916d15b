/*
 * A closeable, iterable set of matching engine results that callers must close.
 */
package com.valbenia.addon.mame.model;

import com.valbenia.addon.mame.service.matching.MatchingEngineResult;

public interface SimulationResult extends AutoCloseable, Iterable<MatchingEngineResult> {

    @Override
    void close();

}
