package com.valbenia.addon.mame.service.cleansing;

/**
 * The purging (cleansing) operations of match and merge. The add-on that implements them hands them in
 * through its PurgingOperationsProvider (see OperationsFactoryBridge).
 */
public interface PurgingOperations {

}
