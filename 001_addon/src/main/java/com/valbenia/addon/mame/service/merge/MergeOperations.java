package com.valbenia.addon.mame.service.merge;

/**
 * The merge operations of match and merge. The add-on that implements them hands them in
 * through its MergeOperationsProvider (see OperationsFactoryBridge).
 */
public interface MergeOperations {

}
