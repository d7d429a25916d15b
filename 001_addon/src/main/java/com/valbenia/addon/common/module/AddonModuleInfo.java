/*
 * Holds a module's full and short labels plus a queue of deferred actions on the advanced
 * registration context. Callers add actions through addUserServices or the public register, and
 * the context-taking register later replays them in insertion order, then empties the queue.
 */
package com.valbenia.addon.common.module;

import com.valbenia.module.ModuleServiceAdvancedRegistrationContext;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.declaration.ActivationContext;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

public final class AddonModuleInfo
{
	private final String fullLabel;
	private final String shortLabel;

	/**
	 * Nothing in this list reaches the platform until the context-taking register runs.
	 */
	private final List<Consumer<ModuleServiceAdvancedRegistrationContext>> registrations = new LinkedList<>();

	public AddonModuleInfo(
		String fullLabel,
		String shortLabel)
	{
		super();
		this.fullLabel = fullLabel;
		this.shortLabel = shortLabel;
	}

	public String getFullLabel()
	{
		return fullLabel;
	}

	public String getShortLabel()
	{
		return shortLabel;
	}

	@SafeVarargs
	public final <S extends EntitySelection, C extends ActivationContext<S>> void addUserServices(
		UserServiceDeclaration<S, C>... declarations)
	{
		for (UserServiceDeclaration<S, C> declaration : declarations)
		{
			registrations.add(context -> context.registerUserService(declaration));
		}
	}

	public void register(
		Consumer<ModuleServiceAdvancedRegistrationContext> registration)
	{
		registrations.add(registration);
	}

	void register(
		ModuleServiceAdvancedRegistrationContext context)
	{
		// If one action throws, the later ones are skipped and the clear below is never reached.
		registrations.forEach(reg -> reg.accept(context));

		registrations.clear();
	}
}
