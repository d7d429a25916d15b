/*
 * Finds the primary key of the latest reporting record for one indicator at a given sequence
 * number. A new reporting bean is built on the storage dataset and filled with filter values.
 * Which values are set depends on whether the execution environment is DEC or workflow. The bean
 * then turns those values into a predicate, and the request result is reduced to a single key. The
 * bean must be filled before the predicate is built, because the bean builds the predicate itself.
 */
package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dqid.common.DECTypeBridge;
import com.valbenia.addon.dqid.model.bean.result.ReportingDAOBean;
import com.valbenia.addon.dqid.model.dao.DataAccess;
import com.valbenia.schema.Path;
import com.valbenia.workflow.PublishedProcessKey;

public final class FlatDataAccessor {
    private final IndicatorDefinition indicatorDefinition;
    private final IndicatorDefinitionContext indicatorDefinitionContext;

    protected FlatDataAccessor(IndicatorDefinition indicatorDefinition, IndicatorDefinitionContext indicatorDefinitionContext) {
        this.indicatorDefinition = indicatorDefinition;
        this.indicatorDefinitionContext = indicatorDefinitionContext;
    }

    /**
     * The sequence number is set before the predicate is built, so the sequence-number path is
     * part of the filter in both environment branches.
     */
    public final PrimaryKey getPrimaryKeyOrNullOfLatestRecord(IndicatorExecutionContext indicatorExecutionContext, int sequenceNumber) {
        Adaptation reportingDataset = indicatorDefinitionContext.getStorage().getDataset();

        ReportingDAOBean reportingBeanInstance = IndicatorDefinitionBridge.getNewReportingBean(indicatorDefinition, reportingDataset);
        reportingBeanInstance.setSequenceNumber(sequenceNumber);

        ReportingDefinition reportingDefinition = IndicatorDefinitionBridge.getReportingDefinition(indicatorDefinition);
        // The reporting definition fetched above only supplies the execution-time path for the
        // request; the predicate uses a fresh definition built from the filled bean.
        String predicate = this.getCustomizedPredicate(indicatorExecutionContext, reportingBeanInstance);
        RequestResult requestResult = reportingBeanInstance.getRequestResult(predicate, reportingDefinition.getExecutionTimePath(), false);

        return DataAccess.getPrimaryKeyOrNull(requestResult);
    }

    /**
     * Picks the filter by environment: DEC runs match on location details of the checked data, and
     * workflow runs match on a workflow or operation identity.
     */
    private String getCustomizedPredicate(IndicatorExecutionContext indicatorExecutionContext, ReportingDAOBean reportingBeanInstance) {
        IndicatorExecutionEnvironment executionEnvironment = indicatorExecutionContext.getExecutionEnvironment();

        if (executionEnvironment.isDEC()) {
            reportingBeanInstance.setIndicatorCode(indicatorDefinitionContext.getIndicatorCode().format());
            reportingBeanInstance.setDEC(indicatorDefinitionContext.getDECCode().format());
            // The cast to DECIndicatorExecutionEnvironment follows the isDEC() check.
            this.initializeReportingBeanForDEC(reportingBeanInstance, (DECIndicatorExecutionEnvironment) executionEnvironment);

            ReportingDefinition reportingDefinition = ReportingDefinitionBridge.getNewReportingDefinition(reportingBeanInstance);
            // The DEC filter covers indicator code, dataspace, dataset, table, group, field,
            // sequence number and DEC, in that order of paths.
            return reportingBeanInstance.createSimpleRequest(
                    reportingDefinition.getIndicatorCodePath(), reportingDefinition.getDataspacePath(),
                    reportingDefinition.getDatasetPath(), reportingDefinition.getTablePath(), reportingDefinition.getGroupPath(),
                    reportingDefinition.getFieldPath(), reportingDefinition.getSequenceNumberPath(), reportingDefinition.getFkDECPath());

        } else if (executionEnvironment.isWorkflow()) {
            this.initializeFlatReportingBeanForWorkflow(reportingBeanInstance);

            ReportingDefinition reportingDefinition = ReportingDefinitionBridge.getNewReportingDefinition(reportingBeanInstance);
            // The same isAddonSpecialDECType test as in initializeFlatReportingBeanForWorkflow
            // picks the path here. This keeps the filtered column matched to the value that was
            // set on the bean: the operation key for special types, otherwise the workflow
            // publication key.
            return reportingBeanInstance.createSimpleRequest(
                    reportingDefinition.getIndicatorCodePath(), reportingDefinition.getFkDECPath(),
                    DECTypeBridge.isAddonSpecialDECType(indicatorDefinitionContext.getDECType())
                            ? reportingDefinition.getOperationKeyPath() : reportingDefinition.getWorkflowPublicationKeyPath(),
                    reportingDefinition.getSequenceNumberPath());
        }

        // When the environment is neither DEC nor workflow, no filter values are set on the bean
        // apart from the sequence number.
        return "";
    }

    private void initializeReportingBeanForDEC(ReportingDAOBean reportingBeanInstance, DECIndicatorExecutionEnvironment decIndicatorExecutionEnvironment) {
        Adaptation contextDataset = indicatorDefinitionContext.getContextDataset();

        // With a context dataset, both dataspace and dataset come from it. Without one, the
        // dataspace comes from the environment's home and the dataset name stays null.
        AdaptationHome dataspace = contextDataset == null ? decIndicatorExecutionEnvironment.getHome() : contextDataset.getHome();
        Path table = indicatorDefinitionContext.getDECTablePath();
        Path group = indicatorDefinitionContext.getGroupPath();
        Path field = indicatorDefinitionContext.getField();

        // Each value is null-guarded, so a missing dataspace, table, group or field leaves that
        // bean field null instead of throwing.
        reportingBeanInstance.setDataspace(dataspace == null ? null : dataspace.getKey().format());
        reportingBeanInstance.setDataset(contextDataset == null ? null : contextDataset.getAdaptationName().getStringName());
        reportingBeanInstance.setTablePath(table == null ? null : table.format());
        reportingBeanInstance.setGroupPath(group == null ? null : group.format());
        reportingBeanInstance.setFieldPath(field == null ? null : field.format());
    }

    private void initializeFlatReportingBeanForWorkflow(ReportingDAOBean reportingBeanInstance) {
        reportingBeanInstance.setIndicatorCode(indicatorDefinitionContext.getIndicatorCode().format());
        reportingBeanInstance.setDEC(indicatorDefinitionContext.getDECCode().format());

        // Special DEC types are keyed by the operation identifier; every other type uses the
        // published workflow's name, or null when there is no workflow key.
        if (DECTypeBridge.isAddonSpecialDECType(indicatorDefinitionContext.getDECType())) {
            reportingBeanInstance.setOperationKey(indicatorDefinitionContext.getOperationIdentifier());
        } else {
            PublishedProcessKey publishedProcessKey = indicatorDefinitionContext.getWorkflowKey();
            reportingBeanInstance.setWorkflowPublicationKey(publishedProcessKey == null ? null : publishedProcessKey.getName());
        }
    }
}
