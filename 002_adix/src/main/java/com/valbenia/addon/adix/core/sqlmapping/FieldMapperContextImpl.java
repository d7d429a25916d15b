/*
 * Context handed to field mappers: the source and target tables are fixed at construction, while
 * the current table, session and service type are read from the ConfigurationSpec on every call,
 * so they follow whatever the spec holds at that moment.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.service.Session;

public final class FieldMapperContextImpl implements FieldMapperContext {

	private final ConfigurationSpec configurationSpec;

	private final Table sourceTable;

	private final Table targetTable;

	public FieldMapperContextImpl(Table sourceTable, Table targetTable,
			ConfigurationSpec configurationSpec) {
		this.sourceTable = sourceTable;
		this.targetTable = targetTable;
		this.configurationSpec = configurationSpec;
	}

	@Override
	public Table getSourceTable() {
		return this.sourceTable;
	}

	@Override
	public Table getTargetTable() {
		return this.targetTable;
	}

	/**
	 * Comes from the spec rather than from either stored table, so it need not be the table being
	 * mapped.
	 */
	@Override
	public AdaptationTable getTable() {
		return configurationSpec.getCurrentTable();
	}

	@Override
	public Session getSession() {
		return configurationSpec.getSession();
	}

    public ServiceType getServiceType() {
        return configurationSpec.getServiceType();
    }
}
