/*
 * Gives link style code the link being styled. Unlike the link label context, it has no session
 * getter. The session only reaches style code through the LinkImpl that getLink creates, anew on
 * each call, from the stored route, link configuration, locale and session.
 */
package com.valbenia.addon.dmdv.model.programmatic.style;

import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.addon.dmdv.data.style.LinkStyleContext;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.programmatic.LinkImpl;
import com.valbenia.service.Session;

import java.util.Locale;

public final class LinkStyleContextImpl implements LinkStyleContext{

	private final Route route;

	private final GraphDataLinkConfiguration linkConfiguration;

	private final Locale locale;

	private final Session session;

	public LinkStyleContextImpl(final Route argRoute, final GraphDataLinkConfiguration argLinkConfiguration,
			final Locale argLocale, final Session argSession) {
		super();
		route = argRoute;
		linkConfiguration = argLinkConfiguration;
		locale = argLocale;
		session = argSession;
	}

	@Override
	public Link getLink() {

		return new LinkImpl(route, linkConfiguration, locale, session);
	}

}
