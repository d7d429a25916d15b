package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.DECIndicatorExecutionContextOnDemand;
import com.valbenia.addon.dqid.DECIndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.IndicatorExecutionContext;
import com.valbenia.addon.dqid.WorkflowIndicatorExecutionContext;
import com.valbenia.addon.dqid.WorkflowIndicatorExecutionEnvironment;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.UUID;

/**
 * The Class IndicatorExecutionContextFactory.
 */
public final class IndicatorExecutionContextFactory {

	/** The Constant INSTANCE. */
	private static final IndicatorExecutionContextFactory INSTANCE = new IndicatorExecutionContextFactory();

	/**
	 * Instantiates a new indicator execution context factory.
	 */
	private IndicatorExecutionContextFactory() {
		// private constructor
	}

	/**
	 * Gets the single instance of IndicatorExecutionContextFactory.
	 *
	 * @return single instance of IndicatorExecutionContextFactory
	 */
	public static IndicatorExecutionContextFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Gets the indicator execution context.
	 *
	 * @param dataspace       the data space
	 * @param dataset         the data set
	 * @param table           the table
	 * @param session         the session
	 * @param isWorkflow      the is workflow
	 *
	 * @return the indicator execution context
	 */
	protected IndicatorExecutionContext getIndicatorExecutionContext(final AdaptationHome dataspace, final Adaptation dataset,
			final AdaptationTable table, final Session session, final boolean isWorkflow) {
		// The workflow branch uses only the dataspace's repository and the session, so dataset and
		// table are ignored and dataspace must be non-null.
		if (isWorkflow) {
			return getWorkflowIndicatorExecutionContext(dataspace.getRepository(), session);
		}

		return getDECIndicatorExecutionContext(dataspace, dataset, table, session);
	}

	/**
	 * Gets the DEC indicator execution environment.
	 *
	 * @param dataspace       the data space
	 * @param dataset         the data set
	 * @param table           the table
	 * @param session         the session
	 *
	 * @return the DEC indicator execution environment
	 */
	public DECIndicatorExecutionEnvironment getDECIndicatorExecutionEnvironment(final AdaptationHome dataspace,
			final Adaptation dataset, final AdaptationTable table, final Session session) {
	    
		// A dataspace without a dataset gives a dataspace-level environment. Every other
		// combination, including a null dataspace, gives a dataset/table environment.
		if (dataspace != null && dataset == null) {
			return new DECIndicatorExecutionEnvironment(session, dataspace);
		}
		
		return new DECIndicatorExecutionEnvironment(session, dataset, table);
	}

	/**
	 * Gets the DEC indicator execution context.
	 *
	 * @param dataspace       the data space
	 * @param dataset         the data set
	 * @param table           the table
	 * @param session         the session
	 *
	 * @return the DEC indicator execution context
	 */
	public DECIndicatorExecutionContextOnDemand getDECIndicatorExecutionContext(final AdaptationHome dataspace, final Adaptation dataset,
			final AdaptationTable table, final Session session) {
	    
		DECIndicatorExecutionEnvironment environment = getDECIndicatorExecutionEnvironment(dataspace, dataset, table, session);
		
		// Each call gets a fresh random UUID as its context id, so two contexts built from the
		// same inputs never share an id.
		return new DECIndicatorExecutionContextOnDemand(UUID.randomUUID().toString(), environment);
	}

	/**
	 * Gets the workflow indicator execution context.
	 *
	 * @param repository      the repository
	 * @param session         the session
	 *
	 * @return the workflow indicator execution context
	 */
	public WorkflowIndicatorExecutionContext getWorkflowIndicatorExecutionContext(final Repository repository, final Session session) {
	    
		// Workflow environments are scoped to the whole repository rather than to a dataset or
		// table.
		WorkflowIndicatorExecutionEnvironment environment = new WorkflowIndicatorExecutionEnvironment(session, repository);
		
		return new WorkflowIndicatorExecutionContext(UUID.randomUUID().toString(), environment);
	}

}
