package com.valbenia.addon.mame.service.process;

/**
 * The process operations of match and merge. The add-on that implements them hands them in
 * through its ProcessOperationsProvider (see OperationsFactoryBridge).
 */
public interface ProcessOperations {

}
