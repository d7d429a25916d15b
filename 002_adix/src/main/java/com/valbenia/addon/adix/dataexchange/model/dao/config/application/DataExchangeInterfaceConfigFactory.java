/*
 * Looks up application interface configuration records by the primary key of their application
 * interface. Each method puts the key into a configuration bean, builds a simple request on that
 * foreign key field, runs it, and closes the result in a finally block. One loads the first match
 * into the bean; the other collects the keys of all matches.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

/**
 * The Class DataExchangeInterfaceConfigFactory.
 */
public final class DataExchangeInterfaceConfigFactory {

	private static final DataExchangeInterfaceConfigFactory INSTANCE = new DataExchangeInterfaceConfigFactory();


	private DataExchangeInterfaceConfigFactory() {
	}

	/**
	 * Gets the single instance of DataExchangeInterfaceConfigFactory.
	 *
	 * @return single instance of DataExchangeInterfaceConfigFactory
	 */
	public static DataExchangeInterfaceConfigFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * applicationInterface must not be null, since its primary key is read directly; only the
	 * first matching record is used and any others are ignored.
	 */
	public DataExchange_ApplicationInterfaceConfiguration getApplicationInterfaceConfiguration(Adaptation dataset,
			DataExchange_ApplicationInterface applicationInterface) {
		DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig = new DataExchange_ApplicationInterfaceConfiguration(dataset);
		appInterfaceConfig.setFKApplicationInterface(applicationInterface.getPrimaryKey().format());

		StringBuilder request = appInterfaceConfig
				.createSimpleRequest(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
		RequestResult requestResult = appInterfaceConfig.getRequestResult(request);
		try {
			Adaptation record;
			// No matching record yields null rather than an empty bean.
			if ((record = requestResult.nextAdaptation()) == null) {
				return null;
			}
			// The bean that built the request is filled from the record and returned, so no second
			// instance is made.
			appInterfaceConfig.load(record);
			return appInterfaceConfig;
		} finally {
			// Runs on every exit, including the early null return.
			requestResult.close();
		}
	}
	
	public Set<PrimaryKey> getAllPrimaryKeysByApplicationInterface(Adaptation dataset, String fkApplicationInterface) {
		// Stays empty when nothing matches; the set drops duplicate keys.
		Set<PrimaryKey> primaryKeys = new HashSet<>();
		DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig = new DataExchange_ApplicationInterfaceConfiguration(dataset);
		appInterfaceConfig.setFKApplicationInterface(fkApplicationInterface);
		StringBuilder request = appInterfaceConfig
				.createSimpleRequest(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
		RequestResult requestResult = appInterfaceConfig.getRequestResult(request);
		try {
			Adaptation record;
			while((record = requestResult.nextAdaptation()) != null) {
				primaryKeys.add(record.getOccurrencePrimaryKey());
			}
		} finally {
			requestResult.close();
		}
		return primaryKeys;
	}
}
