/*
 * Hands out ChangeStateOperations bound to the given Session.
 */
package com.valbenia.addon.mame.service;

import com.valbenia.service.Session;

public interface ChangeStateOperationsProvider {

    ChangeStateOperations getOperations(Session session);

}
