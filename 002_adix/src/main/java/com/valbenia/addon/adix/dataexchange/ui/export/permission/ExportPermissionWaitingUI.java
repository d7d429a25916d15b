/*
 * Wait step of the permission export, shown as progress by percent with a cancel button; any event
 * it receives moves the service on to the result page.
 */
package com.valbenia.addon.adix.dataexchange.ui.export.permission;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.service.exports.permission.ExportPermissionUserServiceContext;
import com.valbenia.addon.common.userservice.DefaultUIWaiting;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;

public final class ExportPermissionWaitingUI extends DefaultUIWaiting<ExportPermissionUserServiceContext> {

	@Override
	public UserServiceEventOutcome processEvent(UserServiceEventContext context) {
		return DEXConstants.EXPORT_PERMISSION_SERVICE.Action.EXPORT_PERMISSION_RESULT;
	}

	@Override
	protected boolean displayByPercent() {
		return true;
	}

	@Override
	protected boolean hasCancelButton() {
		return true;
	}

}
