/*
 * Reads back earlier indicator results from the storage dataset of an IndicatorDefinitionContext.
 * One lookup finds the latest stored report matching the current execution environment. The other
 * takes that report's key and finds, for each value of one sequence in a new IndicatorReport, the
 * matching stored value-part record. Both build their request strings through reporting beans.
 */
package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.ReportDate;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.bean.result.Reporting_ExecutionValueIndicator;
import com.valbenia.addon.dqid.model.bean.result.Reporting_ExecutionValuePart;
import com.valbenia.addon.dqid.model.dao.DataAccess;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;

import java.util.HashMap;
import java.util.Map;

public final class IndicatorReportAccessor
{
	/**
	 * Supplies the storage dataset and the flags and keys used to build lookups. It is fixed for
	 * the accessor's lifetime.
	 */
	private final IndicatorDefinitionContext indicatorDefinitionContext;

	protected IndicatorReportAccessor(IndicatorDefinitionContext indicatorDefinitionContext)
	{
		super();
		this.indicatorDefinitionContext = indicatorDefinitionContext;
	}

	/**
	 * The bean gets its matching fields inside getCustomizedPredicate, so the predicate must be
	 * built before the request runs. The returned key may be null.
	 */
	public final PrimaryKey getPrimaryKeyOrNullOfLatestRecord(IndicatorExecutionContext executionContext)
	{
		Reporting_ExecutionValueIndicator indicatorReportBean = new Reporting_ExecutionValueIndicator(this.indicatorDefinitionContext.getStorage().getDataset());
		RequestResult results = indicatorReportBean.getRequestResult(getCustomizedPredicate(executionContext, indicatorReportBean),
				DQIdReportingPaths._ExecutionValueIndicator._TimeStamp, false);
		return DataAccess.getPrimaryKeyOrNull(results);
	}

	/**
	 * Returns an empty map unless a report key is given and the context keeps only the last value
	 * in the report table. Example: values at (sequence, order) (1,0), (1,1) and (2,0) with
	 * sequence 1 give two lookups and keys 0 and 1, each present only if a record was found. A
	 * repeated order overwrites its earlier entry.
	 */
	public final Map<Integer, /* orderInTheSequence */PrimaryKey> getPrimaryKeysOfLatestIndicatorValues(PrimaryKey indicatorReportPK, IndicatorReport indicatorReport, int sequence)
			throws DQIdException
	{
		Map<Integer, PrimaryKey> lastIndicatorUsIndicatorValuesMap = new HashMap<Integer, PrimaryKey>();

		if (indicatorReportPK != null && this.indicatorDefinitionContext.saveLastValueOnlyInIndicatorReportTable())
		{
			final Adaptation reportingsDataset = this.indicatorDefinitionContext.getStorage().getDataset();
			// The stored report is loaded only for its timestamp, which becomes the report date
			// the value lookups match on.
			Reporting_ExecutionValueIndicator indicatorReportBean = (Reporting_ExecutionValueIndicator) DAOBeanFactory
					.loadDAOBean(reportingsDataset, indicatorReportPK, Reporting_ExecutionValueIndicator.class);
			Reporting_ExecutionValuePart indicatorValueBean = new Reporting_ExecutionValuePart(reportingsDataset);

			// Fields shared by every lookup in this call are set once. Only the order changes per
			// value, so one bean is reused.
			indicatorValueBean.setFKExecutionValueIndicator(indicatorReportPK.format());
			indicatorValueBean.setSequenceNumber(sequence);
			indicatorValueBean.setReportDate(new ReportDate(indicatorReportBean.getTimestamp(), null));

			for (IndicatorValue indicatorValue : indicatorReport.getIndicatorValues())
			{
				if (indicatorValue.getSequence() != sequence)
				{
					continue;
				}

				Integer orderInTheSequence = indicatorValue.getOrder();
				indicatorValueBean.setOrderInTheSequence(orderInTheSequence);

				// A fresh request per value, so it reflects the order just set. It combines key,
				// sequence and order matches with the timestamp condition.
				StringBuilder request = new StringBuilder();
				request.append(indicatorValueBean.createSimpleRequest(DQIdReportingPaths._ExecutionValuePart._FKExecutionValueIndicator,
						DQIdReportingPaths._ExecutionValuePart._SequenceNumber, DQIdReportingPaths._ExecutionValuePart._OrderInTheSequence));
				request.append(indicatorValueBean.createRequestWithReportingEqualDate(true, DQIdReportingPaths._ExecutionValuePart._Timestamp));

				Adaptation adaptation = DataAccessUtils.getInstance().getAdaptation(indicatorValueBean.getRequestResult(request));
				if (adaptation != null)
				{
					lastIndicatorUsIndicatorValuesMap.put(orderInTheSequence, adaptation.getOccurrencePrimaryKey());
				}
			}
		}

		return lastIndicatorUsIndicatorValuesMap;
	}

	/**
	 * If the environment is neither DEC nor Workflow, the bean is left uninitialized and no field
	 * condition is produced.
	 */
	private String getCustomizedPredicate(IndicatorExecutionContext executionContext, Reporting_ExecutionValueIndicator indicatorReportBean)
	{
		IndicatorExecutionEnvironment executionEnvironment = executionContext.getExecutionEnvironment();
		// DEC lookups match indicator, data element concept, location and rule keys. Workflow
		// lookups match indicator, data element concept and the publication or operation key.
		if (executionEnvironment.isDEC())
		{
			// The cast holds only when the environment reporting isDEC() is a
			// DECIndicatorExecutionEnvironment. Otherwise it throws ClassCastException.
			ReportDAOBridge.initializeIndicatorReportBeanForDEC(indicatorReportBean, (DECIndicatorExecutionEnvironment) executionEnvironment, this.indicatorDefinitionContext);

			return indicatorReportBean.createSimpleRequest(DQIdReportingPaths._ExecutionValueIndicator._FKIndicator,
					DQIdReportingPaths._ExecutionValueIndicator._FKDataElementConcept, DQIdReportingPaths._ExecutionValueIndicator._DataSpace,
					DQIdReportingPaths._ExecutionValueIndicator._DataSet, DQIdReportingPaths._ExecutionValueIndicator._TablePath,
					DQIdReportingPaths._ExecutionValueIndicator._FieldPath, DQIdReportingPaths._ExecutionValueIndicator._OperationKey,
					DQIdReportingPaths._ExecutionValueIndicator._BusinessRuleKey, DQIdReportingPaths._ExecutionValueIndicator._PermissionRuleKey);
		}
		else if (executionEnvironment.isWorkflow())
		{
			ReportDAOBridge.initializeIndicatorReportBeanForWorkflow(indicatorReportBean, this.indicatorDefinitionContext);

			return indicatorReportBean.createSimpleRequest(DQIdReportingPaths._ExecutionValueIndicator._FKIndicator,
					DQIdReportingPaths._ExecutionValueIndicator._FKDataElementConcept, DQIdReportingPaths._ExecutionValueIndicator._WorkflowPublicationKey,
					DQIdReportingPaths._ExecutionValueIndicator._OperationKey);
		}

		return "";
	}
}
