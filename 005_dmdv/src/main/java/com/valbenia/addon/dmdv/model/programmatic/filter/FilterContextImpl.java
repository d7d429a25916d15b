/*
 * Gives filter code the link being tested and the repository. The route, link configuration,
 * locale and session passed to the constructor are kept unchanged. The repository is returned as
 * given. Each call to getLink builds a new LinkImpl from those four stored values, so repeated
 * calls return separate link objects that wrap the same data. The repository itself is not passed
 * into the link.
 */
package com.valbenia.addon.dmdv.model.programmatic.filter;

import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.addon.dmdv.data.filter.FilterContext;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.programmatic.LinkImpl;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.Locale;

public final class FilterContextImpl implements FilterContext{

	private final Route route;

	private final GraphDataLinkConfiguration linkConfiguration;

	private final Repository repository;

	private final Locale locale;

	private final Session session;

	public FilterContextImpl(final Route argRoute, final GraphDataLinkConfiguration argLinkConfiguration,
			final Repository argRepository, final Locale argLocale,
			final Session argSession) {
		super();

		route = argRoute;
		linkConfiguration = argLinkConfiguration;
		repository = argRepository;
		locale = argLocale;
		session = argSession;
	}

	@Override
	public Link getLink() {

		return new LinkImpl(route, linkConfiguration, locale, session);
	}

	@Override
	public Repository getRepository() {

		return repository;
	}

}
