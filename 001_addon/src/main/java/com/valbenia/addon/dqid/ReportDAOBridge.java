/*
 * Fills a Reporting_ExecutionValueIndicator bean from an IndicatorDefinitionContext. The DEC
 * variant records where the checked data lives, as dataspace, dataset, table, group and field
 * paths, along with the indicator and DEC codes. The workflow variant records the codes and then
 * either an operation key or a workflow publication name, depending on the DEC type. A separate
 * check decides whether a dataset is a reporting dataset from the information text on its schema's
 * first child node.
 */
package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dqid.common.DECTypeBridge;
import com.valbenia.addon.dqid.model.bean.result.Reporting_ExecutionValueIndicator;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaNodeInformation;
import com.valbenia.workflow.PublishedProcessKey;

/**
 * Bridge class
 */
public final class ReportDAOBridge {

	private ReportDAOBridge() {
		// Static methods only
	}

	public static void initializeIndicatorReportBeanForDEC(
			Reporting_ExecutionValueIndicator indicatorReportBean,
			DECIndicatorExecutionEnvironment decEnvironment,
			IndicatorDefinitionContext definitionContext) {

		final Adaptation contextDataset = definitionContext.getContextDataset();
		// The dataspace comes from the context dataset when there is one, otherwise from the DEC
		// environment's home; each absent path or dataset is stored as null.
		final AdaptationHome home = (contextDataset == null) ? decEnvironment.getHome() : contextDataset.getHome();
		final Path tablePath = definitionContext.getDECTablePath();
		final Path groupPath = definitionContext.getGroupPath();
		final Path fieldPath = definitionContext.getField();
		indicatorReportBean.setDataspace((home == null) ? null : home.getKey().format());
		indicatorReportBean.setDataset((contextDataset == null) ? null : contextDataset.getAdaptationName().getStringName());
		indicatorReportBean.setTablePath((tablePath == null) ? null : tablePath.format());
		indicatorReportBean.setFieldPath((fieldPath == null) ? null : fieldPath.format());
		indicatorReportBean.setGroupPath((groupPath == null) ? null : groupPath.format());
		indicatorReportBean.setFKIndicator(definitionContext.getIndicatorCode().format());
		indicatorReportBean.setFKDataElementConcept(definitionContext.getDECCode().format());
		final Path groupingField = definitionContext.getGroupingField();
		// The grouping field is written only when the context has one and is grouped; otherwise it
		// is left unset here.
		if ((groupingField != null) && (definitionContext.isGroupBy())) {
			indicatorReportBean.setGroupingField(groupingField.format());
		}
	}

	public static void initializeIndicatorReportBeanForWorkflow(
			Reporting_ExecutionValueIndicator indicatorReportBean,
			IndicatorDefinitionContext definitionContext) {

		indicatorReportBean.setFKIndicator(definitionContext.getIndicatorCode().format());
		indicatorReportBean.setFKDataElementConcept(definitionContext.getDECCode().format());
		// Special addon DEC types are tracked by operation identifier, all others by the workflow
		// publication name, which is null without a workflow key.
		if (DECTypeBridge.isAddonSpecialDECType(definitionContext.getDECType())) {
			indicatorReportBean.setOperationKey(definitionContext.getOperationIdentifier());
		} else {
			final PublishedProcessKey processKey = definitionContext.getWorkflowKey();
			indicatorReportBean.setWorkflowPublicationKey((processKey == null) ? null : processKey.getName());
		}
	}

	public static boolean isDQIdReportingDataset(Adaptation dataset) {
		if (dataset == null) {
			return false;
		}
		// Only the first child of the schema root is examined, and its information text must equal
		// "DQId-Reporting" exactly.
		final SchemaNodeInformation information = dataset.getSchemaNode().getNodeChildren()[0].getInformation();
		return (information != null) && "DQId-Reporting".equals(information.getInformation());
	}
}
