/*
 * Queries the service configuration table of the configuration dataset with SQL-style Query
 * objects and maps each matching record to a ServiceConfiguration. Lookups filter by code, or by
 * data model and table path, or by the outbound config type plus a producer mode. That last filter
 * can be narrowed further by data model and table path. Every query selects the record itself
 * through the "$adaptation" column, and createConfiguration copies its scalar fields and its topic
 * and mode lists into the model.
 */
package com.valbenia.addon.dint.dataaccess.messaging.loader;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.messaging.model.Datagroup;
import com.valbenia.addon.dint.dataaccess.messaging.model.ServiceConfiguration;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.service.messaging.constants.ConfigType;
import com.valbenia.addon.dint.service.messaging.constants.ProducerMode;
import com.valbenia.query.Query;
import com.valbenia.query.QueryResult;
import com.valbenia.query.Tuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class ServiceConfigurationLoader
{
	/**
	 * The queries name the table only by the last step of its schema path. They are run through
	 * the configuration dataset's createQuery.
	 */
	private static final String TABLE_PATH_LAST_STEP = DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration
			.getPathInSchema().getLastStep().format();

	/**
	 * Takes two positional parameters: index 0 is the config type and index 1 the mode, both bound
	 * as strings.
	 */
	private static final String GET_CONFIG = "SELECT t.\"$adaptation\" FROM " + TABLE_PATH_LAST_STEP + " t where t.type = ? and t.modes = ?";

	/**
	 * Adds data model at index 2 and table path at index 3 to the filter used by GET_CONFIG.
	 */
	private static final String GET_CONFIG_DATAMODEL_TABLEPATH = "SELECT t.\"$adaptation\" FROM " + TABLE_PATH_LAST_STEP
			+ " t where t.type = ? and t.modes = ?  and t.datamodel = ? and t.tablePath = ?";

	public static ServiceConfiguration load(String code)
	{
		// A null code returns null without querying. An unmatched code also returns null.
		if (code == null)
		{
			return null;
		}
		String q = "SELECT t.\"$adaptation\" FROM " + ServiceConfigurationLoader.TABLE_PATH_LAST_STEP
				+ " t where t.code = ?";
		final Adaptation dataset = EBXContainerReader.getConfigurationDataset();

		final Query<Tuple> query = dataset.createQuery(q);
		query.setParameter(0, code);

		try (final QueryResult<Tuple> result = query.getResult();)
		{
			ServiceConfiguration config = null;
			Iterator<Tuple> iterator = result.iterator();
			// Only the first returned row is used; any further rows with the same code are
			// ignored.
			if (iterator.hasNext())
			{
				Tuple tuple = iterator.next();

				// The column is read by name here, while getAdaptationByQuery reads the same
				// column by index 0.
				final Adaptation adaptation = (Adaptation) tuple.get("$adaptation");
				config = createConfiguration(adaptation);
			}

			return config;
		}
	}

	public static List<ServiceConfiguration> loadByDataModelAndTable(String dataModel,
			String tablePath)
	{

		final String strQuery = "SELECT t.\"$adaptation\" FROM " + ServiceConfigurationLoader.TABLE_PATH_LAST_STEP
				+ " t where t.datamodel = ? and t.tablePath = ?";
		final Adaptation dataset = EBXContainerReader.getConfigurationDataset();

		final Query<Tuple> query = dataset.createQuery(strQuery);
		query.setParameter(0, dataModel);
		query.setParameter(1, tablePath);
		List<ServiceConfiguration> configurations = new ArrayList<ServiceConfiguration>();
		// Unlike getAdaptationByQuery, a query failure here propagates to the caller instead of
		// being logged.
		try (final QueryResult<Tuple> result = query.getResult();)
		{

			for (Tuple tuple : result)
			{
				final Adaptation adaptation = (Adaptation) tuple.get("$adaptation");
				configurations.add(createConfiguration(adaptation));
			}

		}
		return configurations;
	}

	/**
	 * Runs the same GET_CONFIG query with the same parameters as the one-argument
	 * getAllPushlisherNeedPublish, so both return the same list for a given mode.
	 */
	public static List<ServiceConfiguration> getAllPushlisherArePublished(ProducerMode producerMode)
	{
		Adaptation dataset = EBXContainerReader.getConfigurationDataset();
		Query<Tuple> query = dataset.createQuery(GET_CONFIG);
		// ConfigType and ProducerMode are bound through toString, so the stored type and modes
		// values must equal those strings.
		query.setParameter(0, ConfigType.OUT_BOUND.toString());
		query.setParameter(1, producerMode.toString());
		List<Adaptation> adaptationByQuery = getAdaptationByQuery(query);

		return adaptationByQuery.stream().map(t -> createConfiguration(t)).collect(Collectors.toList());
	}

	public static List<ServiceConfiguration> getAllPushlisherNeedPublish(ProducerMode producerMode)
	{
		Adaptation dataset = EBXContainerReader.getConfigurationDataset();
		Query<Tuple> query = dataset.createQuery(GET_CONFIG);
		query.setParameter(0, ConfigType.OUT_BOUND.toString());
		query.setParameter(1, producerMode.toString());
		
		return getAdaptationByQuery(query).stream().map(t -> createConfiguration(t)).collect(Collectors.toList());
	}

	/**
	 * Narrows the outbound, per-mode query to one data model and table path. All four parameters
	 * are bound in index order.
	 */
	public static List<ServiceConfiguration> getAllPushlisherNeedPublish(ProducerMode producerMode, String datamodel, String tablePath)
	{
		Adaptation dataset = EBXContainerReader.getConfigurationDataset();
		Query<Tuple> query = dataset.createQuery(GET_CONFIG_DATAMODEL_TABLEPATH);
		query.setParameter(0, ConfigType.OUT_BOUND.toString());
		query.setParameter(1, producerMode.toString());
		query.setParameter(2, datamodel);
		query.setParameter(3, tablePath);

		return getAdaptationByQuery(query).stream().map(t -> createConfiguration(t)).collect(Collectors.toList());
	}

	/**
	 * Casts each raw field to String or Boolean. A null field stays null, so an unset enableFor
	 * passes null to setEnableFor rather than false.
	 */
	private static ServiceConfiguration createConfiguration(Adaptation adaptation)
	{
		ServiceConfiguration configuration = new ServiceConfiguration();
		configuration.setCode((String) adaptation
				.get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Code));
		configuration.setName((String) adaptation
				.get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Name));
		configuration.setType((String) adaptation
				.get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Type));

		configuration.setModes(getModes(adaptation));
		configuration.setProducerCode((String) adaptation
				.get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._FKProducer));
		configuration.setTopicCodes(getTopics(adaptation));
		configuration.setDatamodel((String) adaptation.get(
			DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Datamodel));
		configuration.setMessageFormat((String) adaptation.get(
			DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._MessageFormat));
		configuration.setTablePath((String) adaptation.get(
				DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._TablePath));
		Boolean enableFor = (Boolean) adaptation.get(
				DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._EnableFor);
		configuration.setEnableFor(enableFor);
		configuration.setTopicCodes(adaptation.getList(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Topic));
		configuration.setDatagroups(getDatagroup(adaptation));
		return configuration;
	}

	private static List<Datagroup> getDatagroup(Adaptation adaptation)
	{
		// TODO Implements load Datagoup.
		return Collections.emptyList();
	}

	@SuppressWarnings("unchecked")
	private static List<String> getTopics(Adaptation adaptation)
	{
		return adaptation.getList(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Topic);
	}

	/**
	 * Modes are a list field, read with getList and cast unchecked to a list of strings.
	 */
	@SuppressWarnings("unchecked")
	private static List<String> getModes(Adaptation adaptation)
	{
		return adaptation.getList(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Modes);
	}

	/**
	 * Collects the record in column 0 of each row. Any exception while running or iterating is
	 * logged, and the rows collected before it are still returned, so a failing query looks like a
	 * partial or empty result.
	 */
	private static List<Adaptation> getAdaptationByQuery(Query<Tuple> query)
	{
		List<Adaptation> result = new ArrayList<>();

		try (QueryResult<Tuple> resultSQL = query.getResult())
		{
			for (Tuple tuple : resultSQL)
			{
				result.add((Adaptation) tuple.get(0));

			}
		}
		catch (Exception exception)
		{
			DintLogger.getLoggingCategory().error("Error load publisher", exception);
		}

		return result;
	}

	private ServiceConfigurationLoader()
	{

	}

}
