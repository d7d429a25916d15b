package com.valbenia.addon.mame.service.configuration;

/**
 * The configuration operations of match and merge. The add-on that implements them hands them in
 * through its ConfigurationOperationsProvider (see OperationsFactoryBridge).
 */
public interface ConfigurationOperations {

}
