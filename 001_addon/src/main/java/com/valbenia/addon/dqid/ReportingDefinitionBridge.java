/*
 * Static helpers that choose between the flat and big-data reporting structures. Given a
 * ReportingDefinition, they create the matching DAO bean. Given a stored reporting record, they
 * load or create the matching bean by comparing the record's table path with the flat result table
 * path from DQIdReportingPaths. They also expose a definition's output paths and rebuild a
 * definition from a bean's class, so the bean and its definition can be matched in either
 * direction.
 */
package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.bean.result.ReportingDAOBean;
import com.valbenia.addon.dqid.model.bean.result.Reporting_BigDataReport;
import com.valbenia.addon.dqid.model.bean.result.Reporting_FlatData;
import com.valbenia.addon.dqid.model.bean.result.Reporting_WatchdogIndicatorReport_BigDataReport;
import com.valbenia.addon.dqid.model.bean.result.Reporting_WatchdogIndicatorReport_FlatData;
import com.valbenia.addon.dqid.model.bean.result.Reporting_WatchdogIndicator_Reporting_Join;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

import java.util.Set;

/**
 * Bridge class
 */
public final class ReportingDefinitionBridge {

	private ReportingDefinitionBridge() {
		// Static methods only
	}

	public static Set<Path> getOutputParamPaths(ReportingDefinition reportingDefinition) {
		// Gives callers in other packages the protected path set, which is the definition's live
		// key set.
		return reportingDefinition.getOutputParameterPaths();
	}

	public static ReportingDAOBean getNewReportingDAOBean(ReportingDefinition reportingDefinition, Adaptation reportingDataset){
		return (reportingDefinition.isFlatData()) ? new Reporting_FlatData(reportingDataset)
				: new Reporting_BigDataReport(reportingDataset);
	}

	public static ReportingDAOBean getReportingBean(Adaptation record) {
		try {
			final AdaptationTable table = record.getContainerTable();
			// Any table other than the flat result table is loaded as big-data reporting.
			if (DQIdReportingPaths._FlatResult.getPathInSchema().equals(table.getTablePath())) {
				return (Reporting_FlatData) DAOBeanFactory.loadDAOBean(table, record, Reporting_FlatData.class);
			}
			return (Reporting_BigDataReport) DAOBeanFactory.loadDAOBean(table, record, Reporting_BigDataReport.class);
		} catch (final DQIdException ex) {
			DQIdLogger.getLoggingCategory().debug(ex.getMessage());
			return null;
		}
	}

	public static Reporting_WatchdogIndicator_Reporting_Join getNewWatchdogIndicatorReportingJoinBean(
			Adaptation reportingDataset,
			Adaptation reportingRecord){

		// The same flat-table test as getReportingBean picks the join bean, so a record and its
		// watchdog join use the same structure.
		if (DQIdReportingPaths._FlatResult.getPathInSchema().equals(reportingRecord.getContainerTable().getTablePath())) {
			return new Reporting_WatchdogIndicatorReport_FlatData(reportingDataset);
		}
		return new Reporting_WatchdogIndicatorReport_BigDataReport(reportingDataset);
	}

	public static ReportingDefinition getNewReportingDefinition(ReportingDAOBean reportingDAOBean) {
		// Any bean that is not a Reporting_FlatData, including null, yields a BigDataDefinition.
		return (Reporting_FlatData.class.isInstance(reportingDAOBean)) ? new FlatDataDefinition() : new BigDataDefinition();
	}
}
