package com.valbenia.addon.dqid.model.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.common.reportdate.AbstractReportDate;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

/**
 * Extended layer for {@link DAOBean}. It is used for Relational data model.
 * 
 */
public abstract class DAOBeanForRelationalModel extends DAOBean {

	/**
	 * While null, both date request builders return an empty string.
	 */
	private AbstractReportDate reportDate;

	/**
	 * 
	 * @param containerDataset
	 */
	public DAOBeanForRelationalModel(Adaptation containerDataset) {
		super(containerDataset);
	}

	/**
	 * 
	 * @param containerTable
	 */
	public DAOBeanForRelationalModel(AdaptationTable containerTable) {
		super(containerTable);
	}

	/**
	 * 
	 * @param reportDate
	 */
	public final void setReportDate(AbstractReportDate reportDate) {
		this.reportDate = reportDate;
	}

	/**
	 * 
	 * @return for current configuration.
	 */
	public final AbstractReportDate getReportDate() {
		return this.reportDate;
	}

	/**
	 * Create a request with a single date.
	 * 
	 * @param paths
	 *            list of nodes (that corresponds to a field) need to compare.
	 * @return the request corresponding to the {@link AbstractReportDate} used.
	 * @see AbstractReportDate
	 */
	public final String createRequestWithReportingEqualDate(boolean append, Path... paths) {
		// When append is true the fragment starts with " and " so it can follow an existing
		// predicate.
		return this.generateDateQuery(append, true, paths);
	}

	/**
	 * Create a request with interval.
	 * 
	 * @param paths
	 *            list of nodes (that corresponds to a field) need to compare.
	 * @return the request corresponding to the {@link AbstractReportDate} used.
	 * @see AbstractReportDate
	 */
	public final String createRequestWithReportingPeriodDate(boolean append, Path... paths) {
		return this.generateDateQuery(append, false, paths);
	}

	/**
	 * Generate the query with {@link AbstractReportDate} corresponding to the given path.
	 * 
	 * @param append
	 *            denotes if in case the query is not empty, make sure to prepend by " and ".
	 * @param isEqual
	 *            <code>true</code> to have a query with an equal interval,
	 *            <code>false</code>
	 *            to have a query "inside"
	 *            an interval.
	 * @param paths
	 *            array of nodes (that corresponds to a field in the table) the date interval need to compare.
	 * @return an empty String if no report date is set or no path is given.
	 */
	private String generateDateQuery(boolean append, boolean isEqual, Path... paths) {
		// The empty result carries no " and " even when append is true, so callers can concatenate
		// it unconditionally.
		if (this.reportDate == null || paths.length == 0) {
			return "";
		}

		StringBuilder request = new StringBuilder();

		if (append) {
			request.append(" and ");
		}
		
		SchemaNode tableNode = this.containerTable.getTableOccurrenceRootNode();
		// Paths are resolved relative to the table occurrence root node; the report date joins
		// their fragments with " and ".
		SchemaNode[] nodes = new SchemaNode[paths.length];
		for (int i = 0; i < paths.length; i++) {
			nodes[i] = tableNode.getNode(paths[i]);
		}
		if (isEqual) {
			request.append(reportDate.getEqualReportingRequest(nodes));
		} else {
			request.append(reportDate.getPeriodReportingRequest(nodes));
		}

		return request.toString();
	}

	/**
	 * Load value into Map.
	 * 
	 * @param record
	 * @see DAOBean#putValue(Path, Object)
	 */
	@Override
	protected final void loadValues(Adaptation record) {
		// Only the direct children of the table root are read, each as one value.
		SchemaNode[] columns = this.getContainerTable().getTableOccurrenceRootNode().getNodeChildren();
		for (SchemaNode column : columns) {
			Path pathColumn = Path.SELF.add(column.getPathInAdaptation());
			// Key columns are skipped because load has already stored them; a key column holding
			// null falls through and is stored as a value too.
			if (getPrimaryKey(pathColumn) == null) {
				putValue(pathColumn, record.get(pathColumn));
			}
		}
	}

}
