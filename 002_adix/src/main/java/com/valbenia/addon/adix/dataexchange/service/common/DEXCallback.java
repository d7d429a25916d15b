/*
 * Hooks that BaseService.run calls before execute and after it ends, receiving the caught
 * exception or null.
 */
package com.valbenia.addon.adix.dataexchange.service.common;

import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;

public interface DEXCallback<CS extends DEXContextState> {
	void prepareExecuting(CS contextState, BaseService<CS> service);
	void completeExecuting(CS contextState, BaseService<CS> service, Exception exception);
}
