/*
 * Holds the fixed setup of a transformation: repository, session, both tables, both application
 * types and names, and parameter definitions. The direction of the exchange is derived from the
 * two application types. The isImport, isExport and isTransfer flags are loose checks that can
 * overlap. getServiceType picks exactly one category with stricter rules.
 */
package com.valbenia.addon.adix.dataexchange.transformation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.DataExchangeServiceType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dataexchange.transformation.ParameterDefinition;
import com.valbenia.addon.dataexchange.transformation.TransformationConfigurationContext;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public final class TransformationConfigurationContextImpl implements
		TransformationConfigurationContext {

	private final Repository repository;
	private final Session session;
	private final AdaptationTable sourceTable;
	private final AdaptationTable targetTable;
	private final ApplicationType sourceType;
	private final String sourceAppLogicalName;
	private final String targetAppLogicalName;
	private final String sourceAppUniversalName;
	private final String targetAppUniversalName;
	private final ApplicationType targetType;
	private final List<ParameterDefinition> parameters;

	/**
	 * The arguments run as the source type, then its logical and universal names, then the target
	 * type and its names, which is not the order the fields are declared in.
	 */
	public TransformationConfigurationContextImpl(final Repository repository,
			final Session session, final AdaptationTable sourceTable, final AdaptationTable targetTable,
			final ApplicationType sourceType, final String sourceAppLogicalName,
			final String sourceAppUniversalName, final ApplicationType targetType,
			final String targetAppLogicalName, final String targetAppUniversalName,
			final List<ParameterDefinition> parameterDefinitions) {
		this.repository = repository;
		this.session = session;
		this.sourceTable = sourceTable;
		this.targetTable = targetTable;
		this.sourceType = sourceType;
		this.sourceAppLogicalName = sourceAppLogicalName;
		this.sourceAppUniversalName = sourceAppUniversalName;
		this.targetType = targetType;
		this.targetAppLogicalName = targetAppLogicalName;
		this.targetAppUniversalName = targetAppUniversalName;
		// A null list becomes an empty one, so getParameters never returns null.
		this.parameters = parameterDefinitions == null ? new ArrayList<>() : parameterDefinitions;
	}

	public List<ParameterDefinition> getParameters() {
		return this.parameters;
	}

	public AdaptationTable getSourceTable() {
		return this.sourceTable;
	}

	public Session getSession() {
		return this.session;
	}

	public Repository getRepository() {
		return this.repository;
	}

	public ApplicationType getSourceType() {
		return this.sourceType;
	}

	public ApplicationType getTargetType() {
		return this.targetType;
	}

	/**
	 * True whenever the target is EBX and the source type is known, so EBX-to-EBX also counts as
	 * an import.
	 */
	public boolean isImport() {
		if (this.targetType.isEBX()) {
			return !this.sourceType.isUnknown();
		}
		return false;
	}

	/**
	 * Mirror of isImport, so EBX-to-EBX is also reported as an export.
	 */
	public boolean isExport() {
		if (this.sourceType.isEBX()) {
			return !this.targetType.isUnknown();
		}
		return false;
	}

	public boolean isTransfer() {
		return this.sourceType.isEBX() && this.targetType.isEBX();
	}

	/**
	 * TRANSFER is tested first, so EBX on both sides never yields EXPORT or IMPORT. Export or
	 * import needs CSV, Excel or XML on the other side. With an EBX target and a source that is
	 * neither unknown nor CSV, Excel or XML, isImport is true while this returns UNKNOWN.
	 */
	public DataExchangeServiceType getServiceType() {
		if (this.sourceType.isEBX() && this.targetType.isEBX()) {
			return DataExchangeServiceType.TRANSFER;
		} else if (this.sourceType.isEBX() && (this.targetType.isCSV()
				|| this.targetType.isExcel() || this.targetType.isXML())) {
			return DataExchangeServiceType.EXPORT;
		} else if (this.targetType.isEBX() && (this.sourceType.isCSV()
				|| this.sourceType.isExcel() || this.sourceType.isXML())) {
			return DataExchangeServiceType.IMPORT;
		}
		return DataExchangeServiceType.UNKNOWN;
	}

	public String getLogicalNameOfSourceApplication() {
		return this.sourceAppLogicalName;
	}

	public String getLogicalNameOfTargetApplication() {
		return this.targetAppLogicalName;
	}

	public String getUniversalNameOfSourceApplication() {
		return this.sourceAppUniversalName;
	}

	public String getUniversalNameOfTargetApplication() {
		return this.targetAppUniversalName;
	}

	public AdaptationTable getTargetTable() {
		return this.targetTable;
	}
}
