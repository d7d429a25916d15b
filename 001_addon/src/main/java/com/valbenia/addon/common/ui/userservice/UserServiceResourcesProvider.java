/*
 * Assembles UserServiceResources for one module name and an ordered list of bundle names. Each
 * call creates a fresh resources object. It always fills a MessageBundle and a LanguageBundle for
 * the locale, and adds stylesheet and colour JSON only when the flags ask for them. The deprecated
 * overload reads repository and session from the thread-bound UserServiceContext, so a context
 * must be set on the current thread. The other overload takes them as arguments and derives the
 * locale from the session.
 */
package com.valbenia.addon.common.ui.userservice;

import com.valbenia.addon.common.ui.UICustomCSS;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class UserServiceResourcesProvider {

	private final String moduleName;

	private final List<String> bundles = new LinkedList<>();

	public UserServiceResourcesProvider(String moduleName, List<String> bundles) {

		this.moduleName = moduleName;
		// Copies the names into the provider's own list, so later changes to the caller's list do
		// not reach it. A null list throws from addAll.
		this.bundles.addAll(bundles);
	}

	@Deprecated
	public UserServiceResources getAllResources(Locale locale, boolean includeEBXStylesheetConstants, boolean includeEBXColorConstants) {

		UserServiceResources userServiceResources = new UserServiceResources();
		userServiceResources.setMessageBundle(new MessageBundle(this.moduleName, this.bundles, locale));

		if (includeEBXStylesheetConstants) {
			userServiceResources.setEbxStylesheetConstantsString(EBXStylesheetConstantsUtils.getInstance().getJSONString());
		}

		if (includeEBXColorConstants) {
			// Needs UserServiceContext.getContext() to return a context on this thread; it is read
			// twice, once for the repository and once for the session.
			UICustomCSS uiCustomCSS = new UICustomCSS(UserServiceContext.getContext().getRepository(), UserServiceContext.getContext().getSession());
			userServiceResources.setEbxColorConstantsString(uiCustomCSS.getJSONString());
		}
		userServiceResources.setLanguage(new LanguageBundle(locale));
		return userServiceResources;
	}
	
	public UserServiceResources getAllResources(Repository repository, Session session, boolean includeEBXStylesheetConstants, boolean includeEBXColorConstants) {

		// The locale comes from the session, so message and language bundles follow the user's
		// session language.
		Locale locale = session.getLocale();
		UserServiceResources userServiceResources = new UserServiceResources();
		userServiceResources.setMessageBundle(new MessageBundle(this.moduleName, this.bundles, locale));

		if (includeEBXStylesheetConstants) {
			userServiceResources.setEbxStylesheetConstantsString(EBXStylesheetConstantsUtils.getInstance().getJSONString());
		}

		if (includeEBXColorConstants) {
			UICustomCSS uiCustomCSS = new UICustomCSS(repository, session);
			userServiceResources.setEbxColorConstantsString(uiCustomCSS.getJSONString());
		}
		userServiceResources.setLanguage(new LanguageBundle(locale));
		return userServiceResources;
	}
	
	public String getModuleName() {

		return this.moduleName;
	}

	public List<String> getBundles() {

		// Returns the internal list itself. Changes made through it affect the MessageBundles
		// built by later getAllResources calls.
		return this.bundles;
	}
}
