/*
 * Gives link label code the link and the session. Each call to getLink wraps the stored route,
 * link configuration, locale and session in a new LinkImpl. getSession returns the same session
 * the link receives, so label code and the link always work in one session.
 */
package com.valbenia.addon.dmdv.model.programmatic.label;

import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.addon.dmdv.data.label.LinkLabelContext;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.programmatic.LinkImpl;
import com.valbenia.service.Session;

import java.util.Locale;

public final class LinkLabelContextImpl implements LinkLabelContext{

	private final Route route;

	private final GraphDataLinkConfiguration linkConfiguration;

	private final Locale locale;

	private final Session session;

	public LinkLabelContextImpl(final Route argRoute, final GraphDataLinkConfiguration argLinkConfiguration,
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

	@Override
	public Session getSession() {

		return session;
	}

}
