package com.valbenia.addon.mame.service.group;

/**
 * The group operations of match and merge. The add-on that implements them hands them in
 * through its GroupOperationsProvider (see OperationsFactoryBridge).
 */
public interface GroupOperations {

}
