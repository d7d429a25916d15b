/*
 * Carries what one deletion run needs to the deletion utilities. The procedure context, dataset,
 * session and mapping spec are fixed at construction. The progress information, result spec and
 * deletion service are attached afterwards through setters that return the same instance, so calls
 * can be chained. Until a setter runs, its getter returns null.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.common.DeletionServiceAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

public final class DeletionConfigurationProcedureContext {
	private final Adaptation dataset;
	private final Session session;
	private final ProcedureContext procedureContext;
	/**
	 * Mutable and null until setProgressInformation is called; doDeletion sets it before handing
	 * the context on.
	 */
	private DEXProgressInformation progressInformation;
	private final AdministrationItemDataMappingSpec dataMappingSpec;
	/**
	 * Null until setResultSpec; it is the same object the procedure later publishes results from,
	 * so additions made through it show up there.
	 */
	private AdministrationItemDataResultSpec resultSpec;
	private DeletionServiceAction deletionService;


	public DeletionConfigurationProcedureContext(ProcedureContext procedureContext,Adaptation dataset, Session session,AdministrationItemDataMappingSpec dataMappingSpec) {
		this.procedureContext = procedureContext;
		this.dataset = dataset;
		this.session = session;
		this.dataMappingSpec = dataMappingSpec;
	}

	/**
	 * Returns this so that construction and all three setters can form one expression.
	 */
	public DeletionConfigurationProcedureContext setResultSpec(AdministrationItemDataResultSpec resultSpec) {
		this.resultSpec = resultSpec;
		return this;
	}

	public DeletionConfigurationProcedureContext setDeletionService(DeletionServiceAction deletionService) {
		this.deletionService = deletionService;
		return this;
	}

	public DeletionConfigurationProcedureContext setProgressInformation(DEXProgressInformation progressInformation) {
		this.progressInformation = progressInformation;
		return this;
	}

	public DEXProgressInformation getProgressInformation() {
		return progressInformation;
	}

	public Adaptation getDataset() {
		return dataset;
	}

	public Session getSession() {
		return session;
	}

	public AdministrationItemDataMappingSpec getDataMappingSpec() {
		return dataMappingSpec;
	}

	public AdministrationItemDataResultSpec getResultSpec() {
		return resultSpec;
	}

	public DeletionServiceAction getDeletionService() {
		return deletionService;
	}

	public ProcedureContext getProcedureContext() {
		return procedureContext;
	}


}
