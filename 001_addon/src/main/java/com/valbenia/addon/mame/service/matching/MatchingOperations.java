package com.valbenia.addon.mame.service.matching;

/**
 * The matching operations of match and merge. The add-on that implements them hands them in
 * through its MatchingOperationsProvider (see OperationsFactoryBridge).
 */
public interface MatchingOperations {

}
