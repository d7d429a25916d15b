package com.valbenia.addon.mame.service.matching;

/**
 * One result of a matching run, as a simulation (SimulationResult) iterates them. The matching
 * engine of the add-on that implements match and merge produces them.
 */
public interface MatchingEngineResult {

}
