package com.valbenia.addon.dex;

import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;

/**
 * This class refers to the DataExchangeSepc to import from DEX or ADIX, or export to DEX.
 */
public final class DataExchangeSpec {

	/**
	 * Both fields start null. DataExchangeExportTableSpecBuilder throws rather than set either one
	 * to null.
	 */
	private ConfigurationSpec configurationSpec;
	private ApplicationMapping applicationMapping;

	public ConfigurationSpec getConfigurationSpec() {
		return configurationSpec;
	}

	public void setConfigurationSpec(final ConfigurationSpec configurationSpec) {
		this.configurationSpec = configurationSpec;
	}

	public ApplicationMapping getApplicationMapping() {
		return applicationMapping;
	}

	public void setApplicationMapping(final ApplicationMapping applicationMapping) {
		this.applicationMapping = applicationMapping;
	}
}
