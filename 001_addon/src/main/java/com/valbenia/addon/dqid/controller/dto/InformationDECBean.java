/*
 * Captures, from one of three sources, the code, type and target of a DEC (dataspace, dataset,
 * table path, group path or field path) along with its workflow, user task, operation, business
 * rule and permission rule keys, and decides whether that DEC may be queried or executed. A
 * configured Permission answers that question directly. Without one, checkPermission falls back to
 * the session's EBX access rights, walking from dataspace down to table and then to field or group
 * as the DEC type requires. Identity rests on the DEC code alone: equals compares codes, and each
 * constructor computes the hash once from the code's formatted text.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.DECIndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.IndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.cache.bean.dec.DECBean;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.common.DECTypeBridge;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.addon.dqid.model.bean.config.permission.Permission;
import com.valbenia.addon.dqid.model.bean.result.ReportingDAOBean;
import com.valbenia.addon.dqid.model.bean.result.Reporting_ExecutionValueIndicator;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;

/**
 * Hold some information of a DEC needed during DQID Execution.
 * Two DECs are equals if they have the same DEC code.
 * 
 */
public final class InformationDECBean
{

    /**
     * Identity of the DEC; the only field read by equals and by the cached hash.
     */
    private final PrimaryKey decCode;

    private final UserMessage decName;

    private final DECType decType;

    // Target of the DEC
    private final AdaptationHome home;

    /**
     * Target dataset; during EBX checks below dataspace level, its schema location must match that
     * of the current dataset.
     */
    private final Adaptation dataset;

    private final Path tablePath;

    private final Path groupPath;

    private final Path fieldPath;

    private final String workflow;

    private final String userTask;

    private final String operation;

    private final String businessRule;

    private final String permissionRule;

    /**
     * Computed once from decCode in each constructor; decCode is final, so the cached value stays
     * consistent with equals.
     */
    private final int hashcode;

    public InformationDECBean(DECBean decBean)
    {
        if (decBean == null)
        {
            throw new IllegalArgumentException("Invalid argument");
        }
        this.decCode = decBean.getPrimaryKey();
        this.decName = decBean.getDECCodeOrName();
        this.decType = decBean.getDECType();

        this.home = decBean.getTargetDataspace();
        this.dataset = decBean.getTargetDataset();
        this.tablePath = decBean.getTargetTablePath();

        // Paths from a DECBean are made relative by prefixing Path.SELF. A null path stays null,
        // which later makes field and group checks fall back to the table's permission.
        this.fieldPath = decBean.getTargetFieldPath() == null
                ? null
                : Path.SELF.add(decBean.getTargetFieldPath());
        this.groupPath = decBean.getTargetGroupPath() == null
                ? null
                : Path.SELF.add(decBean.getTargetGroupPath());

        this.workflow = decBean.getWorkflowIdentifier();
        this.userTask = decBean.getUserTaskIdentifier();
        this.operation = decBean.getOperationIdentifier();
        this.businessRule = decBean.getBusinessRuleIdentifier();
        this.permissionRule = decBean.getPermissionRuleIdentifier();
        this.hashcode = this.computeHashCode();
    }

    /**
     * Rebuilds a DEC from a stored indicator result. There is no name, so decName is an empty info
     * message. The caller supplies the type, and the stored paths are used as they are, without
     * the Path.SELF prefix.
     */
    public InformationDECBean(Reporting_ExecutionValueIndicator indicatorReportBean, DECType decType)
    {
        this.decCode = PrimaryKey.parseString(indicatorReportBean.getFKDataElementConcept());
        this.decName = UserMessage.createInfo("");

        this.home = indicatorReportBean.getTargetHome();
        this.dataset = indicatorReportBean.getTargetDataset();
        this.tablePath = indicatorReportBean.getTargetTablePath();
        this.fieldPath = indicatorReportBean.getTargetFieldPath();
        this.groupPath = indicatorReportBean.getTargetGroupPath();

        this.workflow = indicatorReportBean.getWorkflowPublicationKey();
        this.userTask = indicatorReportBean.getUserTaskKey();
        this.operation = indicatorReportBean.getOperationKey();
        this.businessRule = indicatorReportBean.getBusinessRuleKey();
        this.permissionRule = indicatorReportBean.getPermissionRuleKey();
        this.decType = decType;
        this.hashcode = this.computeHashCode();
    }

    /**
     * Same as the indicator-result constructor, but reads its values from a reporting row; the
     * code string is parsed into a PrimaryKey.
     */
    public InformationDECBean(ReportingDAOBean reportingBean, DECType decType)
    {
        this.decCode = PrimaryKey.parseString(reportingBean.getDECFKOrHiddenDECCode());
        this.decName = UserMessage.createInfo("");

        this.home = reportingBean.getTargetHome();
        this.dataset = reportingBean.getTargetDataset();
        this.tablePath = reportingBean.getTargetTablePath();
        this.fieldPath = reportingBean.getTargetFieldPath();
        this.groupPath = reportingBean.getTargetGroupPath();

        this.workflow = reportingBean.getWorkflowPublicationKey();
        this.userTask = reportingBean.getUserTaskKey();
        this.operation = reportingBean.getOperationKey();
        this.businessRule = reportingBean.getBusinessRuleKey();
        this.permissionRule = reportingBean.getPermissionRuleKey();
        this.decType = decType;
        this.hashcode = this.computeHashCode();
    }

    public PrimaryKey getDECCode()
    {
        return decCode;
    }

    public UserMessage getDECName()
    {
        return decName;
    }

    public DECType getDECType()
    {
        return decType;
    }

    public AdaptationHome getTargetHome()
    {
        return home;
    }

    public Adaptation getTargetDataset()
    {
        return dataset;
    }

    public Path getTargetTablePath()
    {
        return tablePath;
    }

    public Path getTargetGroupPath()
    {
        return groupPath;
    }

    public Path getTargetFieldPath()
    {
        return fieldPath;
    }

    public String getTargetWorkflow()
    {
        return workflow;
    }

    public String getUserTask()
    {
        return userTask;
    }

    public String getOperation()
    {
        return operation;
    }

    public String getBusinessRule()
    {
        return businessRule;
    }

    public String getPermissionRule()
    {
        return permissionRule;
    }

    /**
     * Returns whether the DEC may be run (isExecute true) or queried (false). A non-null
     * Permission decides alone through its execution or query flag. Without one, a workflow
     * environment grants repository-type DECs outright, and a DEC environment hands DEC-type DECs
     * to the session's EBX rights; every other combination is refused.
     */
    public boolean checkPermission(IndicatorExecutionEnvironment environment,
            Permission permission,
            boolean isExecute)
    {
        if (permission == null)
        {
            if (environment.isWorkflow() && DECTypeBridge.isRepositoryEnvironment(decType))
            {
                return true;
            }
            else if (environment.isDEC() && DECTypeBridge.isDECEnvironment(decType))
            {
                // The cast requires that an environment reporting isDEC() is a
                // DECIndicatorExecutionEnvironment; otherwise a ClassCastException is thrown.
                DECIndicatorExecutionEnvironment decEnvironment = (DECIndicatorExecutionEnvironment) environment;
                return this.hasEBXPermission(decEnvironment.getHome(),
                        decEnvironment.getDataset(),
                        decEnvironment.getSession());
            }
            return false;
        }
        else
        {
            return isExecute ? permission.getIsExecutionPermitted()
                    : permission.getIsQueryPermitted();
        }
    }

    /**
     * Checks visibility in the session, coarsest level first: a hidden node means no access, and
     * any other permission counts as allowed. The arguments are the environment's current
     * dataspace and dataset, not this DEC's target; the target dataset only confirms that both
     * share a schema. A type that matches no branch ends in false.
     */
    private boolean hasEBXPermission(AdaptationHome currentHome,
            Adaptation currentDataset,
            Session session)
    {
        try
        {
            SessionPermissions sessionPermission = session.getPermissions();
            if (decType.isDataspace())
            {
                AccessPermission homePermission = sessionPermission
                        .getHomeAccessPermission(currentHome);
                return !homePermission.isHidden();
            }
            // Example: a table-type DEC whose target dataset uses a different schema from the
            // current dataset is refused here, before any table lookup.
            if (dataset == null || currentDataset == null
                    || !currentDataset.getSchemaLocation().equals(this.dataset.getSchemaLocation()))
            {
                return false;
            }
            if (decType.isDataset())
            {
                AccessPermission datasetPermission = sessionPermission
                        .getNodeAccessPermission(currentDataset.getSchemaNode(), currentDataset);
                return !datasetPermission.isHidden();
            }
            Path targetTablePath = this.getTargetTablePath();
            if (targetTablePath == null)
            {
                return false;
            }
            // A PathAccessException from this lookup or from a later node access is caught below;
            // it logs a missing-table error for this DEC code and refuses.
            AdaptationTable table = currentDataset.getTable(targetTablePath);
            AccessPermission tablePermission = sessionPermission
                    .getNodeAccessPermission(table.getTableNode(), currentDataset);
            // Both field and group checks reuse the table permission as their fallback, so it is
            // computed before the type is tested.
            if (decType.isTable())
            {
                return !tablePermission.isHidden();
            }
            if (decType.isField())
            {
                return this.checkEBXPermissionForFieldOrGroup(sessionPermission,
                        tablePermission,
                        currentDataset,
                        table,
                        this.getTargetFieldPath(),
                        false);
            }
            if (decType.isGroup())
            {
                return this.checkEBXPermissionForFieldOrGroup(sessionPermission,
                        tablePermission,
                        currentDataset,
                        table,
                        this.getTargetGroupPath(),
                        true);
            }
        }
        catch (PathAccessException ex)
        {
            DQIdLogger.getLoggingCategory()
                    .error(DQIdAPIErrorMessages
                            .get_Dqid_Controller_InvalidConfig_MissingTable(decCode.format()));
            return false;
        }
        return false;
    }

    /**
     * Resolves nodePath under the table's record root node and returns whether that node is
     * visible. A null path falls back to the table's visibility. A path that resolves to no node
     * logs a missing group or missing field, chosen by isGroup, and refuses.
     */
    private boolean checkEBXPermissionForFieldOrGroup(SessionPermissions sessionPermission,
            AccessPermission tablePermission,
            Adaptation currentDataset,
            AdaptationTable table,
            Path nodePath,
            boolean isGroup)
    {
        if (nodePath == null)
        {
            return !tablePermission.isHidden();
        }
        SchemaNode column = table.getTableOccurrenceRootNode().getNode(nodePath);
        if (column == null)
        {
            if (isGroup)
            {
                DQIdLogger.getLoggingCategory()
                        .error(DQIdAPIErrorMessages
                                .get_Dqid_Controller_InvalidConfig_MissingGroup(decCode.format()));
            }
            else
            {
                DQIdLogger.getLoggingCategory()
                        .error(DQIdAPIErrorMessages
                                .get_Dqid_Controller_InvalidConfig_MissingField(decCode.format()));
            }
            return false;
        }
        AccessPermission nodePermission = sessionPermission.getNodeAccessPermission(column,
                currentDataset);
        return !nodePermission.isHidden();
    }

    @Override
    public int hashCode()
    {
        return this.hashcode;
    }

    /**
     * Example: a decCode whose formatted text hashes to h gives 31 * 1 + h; a null code gives 31.
     */
    private int computeHashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((decCode == null) ? 0 : decCode.format().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        InformationDECBean other = (InformationDECBean) obj;
        // Two null codes are equal; otherwise PrimaryKey.equals decides, and every other field is
        // ignored.
        if (decCode == null)
        {
            if (other.decCode != null)
                return false;
        }
        else if (!decCode.equals(other.decCode))
            return false;
        return true;
    }
}
