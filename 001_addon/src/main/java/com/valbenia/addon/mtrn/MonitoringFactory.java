package com.valbenia.addon.mtrn;

import com.valbenia.instance.Repository;

/*
 * Factory class to get the Monitoring object used by all procedures.
 */
public final class MonitoringFactory
{
	private static Monitoring monitoring;
	private static Repository repository;
	
	// Only used by MonitoringFactoryBridge
	protected synchronized static void init(final Monitoring monitoring, final Repository repository)
	{
		// A second init with an equal repository throws; a different repository replaces the held
		// instance.
		if (MonitoringFactory.monitoring != null)
		{
			// Forbidden to initialize twice for the same repository
			if (MonitoringFactory.repository.equals(repository))
			{
				throw new IllegalStateException("Already initialized");
			}
		}
		
		MonitoringFactory.repository = repository;
		MonitoringFactory.monitoring = monitoring;
	}

	public static Monitoring getMonitoring()
	{
		// Returns null until init has run.
		return monitoring;
	}
}
