package com.valbenia.addon.dqid.model.bean;

import com.valbenia.addon.dqid.FlatDataValue;
import com.valbenia.addon.dqid.IndicatorValue;
import com.valbenia.addon.dqid.IntervalValue;
import com.valbenia.addon.dqid.ReportingDefinition;
import com.valbenia.addon.dqid.common.APIUtils;
import com.valbenia.addon.dqid.model.bean.result.ReportingDAOBean;
import com.valbenia.schema.Path;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Tool to convert a reporting value of a {@link DAOBean} if needed.
 * 
 */
public final class DAOBeanBridge {

	/**
	 * Utility.
	 */
	private DAOBeanBridge() {
	}

	/**
	 * Get the value from the {@link DAOBean} of the primary key or the field matching the given {@link Path}.
	 * 
	 * @param daoBean
	 *            the DAO bean.
	 * @param path
	 *            the path.
	 * @return the value matching this path or null.
	 */
	public static Object getValueByPath(DAOBean daoBean, Path path) {
		// A key value wins over a field value on the same path; the field value is used only when
		// the key value is null.
		return daoBean.getPrimaryKey(path) == null ? daoBean.getValue(path) : daoBean.getPrimaryKey(path);
	}

	/**
	 * Update fields in reporting {@link DAOBean} according to a {@link ReportingDefinition}.
	 * 
	 * @param reportingBean
	 *            the reporting DAO bean.
	 * @param reportingDefinition
	 *            the reporting definition.
	 * @param indicatorValuesSameSequence
	 *            the indicators value with the same indicator sequence (only one in the case of a normal indicator).
	 */
	public static void updateReportingValue(ReportingDAOBean reportingBean, ReportingDefinition reportingDefinition,
			List<IndicatorValue> indicatorValuesSameSequence) {
		// Collects every path written by any indicator so the final pass clears only the rest.
		Set<Path> updatedPaths = new HashSet<>();
		for (IndicatorValue indicatorValue : indicatorValuesSameSequence) {
			Set<FlatDataValue> reportingValues = indicatorValue.getFlatReportingFieldValues();

			for (FlatDataValue reportingValue : reportingValues) {
				if (reportingDefinition.hasPath(reportingValue.getPath())) {
					// Only the first value whose path the definition holds is taken from each
					// indicator.
					reportingBean.putValue(reportingValue.getPath(), reportingValue.getValue());
					updatedPaths.add(reportingValue.getPath());
					// all indicators with the same sequence have the same reporting field
					break;
				}
			}

			if (IntervalValue.class.isInstance(indicatorValue)) {
				// When several indicators carry an interval or grouping value, the last one in the
				// list wins.
				reportingBean.setIntervalFormat(((IntervalValue) indicatorValue).getIntervalType().getCode());
			}

			Object groupingValue = indicatorValue.getGroupingValue();
			if (groupingValue != null) {
				// The grouping text is passed through truncateString with a limit of 2000.
				reportingBean.setGroupingValue(APIUtils.truncateString(groupingValue.toString(), 2000));
			}
		}

		// nullify the fields not associated to an indicator
		Iterator<Path> iterator = reportingDefinition.iterator();
		// Definition paths no indicator wrote are set to null so values left from an earlier load
		// are not kept.
		while (iterator.hasNext()) {
			Path path = iterator.next();
			if (updatedPaths.contains(path)) {
				continue;
			}
			reportingBean.putValue(path, null);
		}
	}

}
