/*
 * Service permission that asks the rule controller for a named service's action permission. It
 * falls back to getDefaultPermission, which is enabled unless overridden, when there is no
 * controller or no name.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.rpfl.controller.ActionPermissionExecutionContext;
import com.valbenia.addon.rpfl.controller.RuleController;
import com.valbenia.addon.rpfl.controller.RuleControllerFactory;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

public abstract class DefaultRulesServicePermission implements ServicePermission {

	public abstract String getServiceName();
	
	/**
	 * Subclasses may override this; the value is returned as the fallback and is also passed into
	 * the execution context.
	 */
	public ActionPermission getDefaultPermission() {
		return ActionPermission.getEnabled();
	}
	
	public final ActionPermission getPermission(final SchemaNode serviceNode,
			final Adaptation instance, final Session session) {
		try {
			final RuleController ruleController = RuleControllerFactory.getController();
			// The name is checked before any context is built, so an empty name never reaches the
			// controller.
			if (ruleController == null || AddonStringUtils.isEmpty(this.getServiceName())) {
				return this.getDefaultPermission();
			}
			final ActionPermissionExecutionContext execContext = new ActionPermissionExecutionContext(this.getServiceName(), instance, session, serviceNode);
			// Passed to the controller together with the context.
			execContext.setDefaultPermission(this.getDefaultPermission());
			return ruleController.getActionPermission(execContext);
		} catch (final Throwable throwable) {
			// Catches every Throwable, errors included, and hides the service on any failure.
			return ActionPermission.getHidden();
		}
	} 
}
