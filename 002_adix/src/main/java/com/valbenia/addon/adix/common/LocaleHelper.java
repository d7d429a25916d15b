/*
 * Resolves a Locale from several kinds of context object through the single INSTACE constant,
 * returning DEXConstants.DEFAULT_LOCALE whenever the given object is null. Only
 * getLocaleFromDataAccessSpec and getLocale also check the locale they read. The others return
 * whatever the service context or session reports, which can still be null.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.Locale;

public enum LocaleHelper
{
	INSTACE;
	
	public Locale getLocaleFromServiceContext(ServiceContext serviceContext)
	{
		if(serviceContext == null)
		{
			return DEXConstants.DEFAULT_LOCALE;
		}
		return serviceContext.getLocale();
	}
	
	public Locale getLocaleFromContextState(ContextState contextState)
	{
		if(contextState == null)
		{
			return DEXConstants.DEFAULT_LOCALE;
		}
		
		// Delegating means a state that holds no service context also gets the default.
		return getLocaleFromServiceContext(contextState.getServiceContext());
	}
	
	public Locale getLocaleFromConfigurationSpec(ConfigurationSpec configurationSpec)
	{
		if(configurationSpec == null)
		{
			return DEXConstants.DEFAULT_LOCALE;
		}
		
		Session session = configurationSpec.getSession();
		// A spec that has no session also falls back to the default.
		if(session == null)
		{
			return DEXConstants.DEFAULT_LOCALE;
		}
		
		return session.getLocale();
	}

	public Locale getLocaleFromDataAccessSpec(DataAccessSpec dataAccessSpec)
	{
		if(dataAccessSpec == null)
		{
			return DEXConstants.DEFAULT_LOCALE;
		}
		
		Locale locale = dataAccessSpec.getLocale();
		if(locale == null)
		{
			return DEXConstants.DEFAULT_LOCALE;
		}
		
		return locale;
	}
	
	public Locale getLocale(Locale locale)
	{
		if(locale == null)
		{
			return DEXConstants.DEFAULT_LOCALE;
		}
		
		return locale;
	}
	
	public Locale getFromSession(Session session)
	{
		if(session == null)
		{
			return DEXConstants.DEFAULT_LOCALE;
		}
		
		return session.getLocale();
	}
}
