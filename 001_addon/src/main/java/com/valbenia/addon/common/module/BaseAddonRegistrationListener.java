/*
 * Bridges the platform's add-on listener to an AddonModuleInfo. Both product names and the
 * advanced service registration come from getModuleInfo(), and these methods are final, so
 * subclasses supply only that object.
 */
package com.valbenia.addon.common.module;

import com.valbenia.addon.AddonRegistrationListener;
import com.valbenia.module.ModuleServiceAdvancedRegistrationContext;

public abstract class BaseAddonRegistrationListener extends AddonRegistrationListener
{
	protected abstract AddonModuleInfo getModuleInfo();

	@Override
	public final String getAddonProductName()
	{
		return getModuleInfo().getFullLabel();
	}

	@Override
	public final String getAddonShortProductName()
	{
		return getModuleInfo().getShortLabel();
	}

	@Override
	public final void handleServiceAdvancedRegistration(
		ModuleServiceAdvancedRegistrationContext context)
	{
		getModuleInfo().register(context);
	}
}
