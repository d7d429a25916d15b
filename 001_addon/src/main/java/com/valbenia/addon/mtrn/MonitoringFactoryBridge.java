package com.valbenia.addon.mtrn;

import com.valbenia.instance.Repository;

/*
 * Bridge to {@link MonitoringFactory} used to init the {@link Monitoring} object.
 */
public final class MonitoringFactoryBridge
{
	/**
	 * Public entry point to the protected init, for callers outside this package.
	 */
	public static void init(Monitoring monitoring, Repository repository)
	{
		MonitoringFactory.init(monitoring, repository);
	}
}
