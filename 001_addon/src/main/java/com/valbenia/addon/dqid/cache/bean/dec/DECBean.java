/*
 * Wraps one data element concept record and resolves the identifiers it stores into repository
 * objects. init copies every column once into fields. The getTarget methods turn the stored
 * strings into a HomeKey, AdaptationName or Path, return null whenever the string is empty, and
 * chain these to reach the dataspace through the repository and then the dataset in it.
 * checkPrimaryKeyAndForeignKey sits at the end of that chain: it uses the resolved dataset, table
 * path and field path to inspect the field's schema node. Display names fall back from a label to
 * the code.
 */
package com.valbenia.addon.dqid.cache.bean.dec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.DataElementConcept;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.controller.dto.Pair;
import com.valbenia.addon.dqid.model.dao.DataAccess;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Date;
import java.util.List;

public final class DECBean extends BeanModel implements DataElementConcept {
    private String code;
    private String fieldIdentifier;
    private String businessCode;

    private Label dashboardLabel;
    private Label label;

    private String dataspaceIdentifier;
    private String fkDataElementConceptType;

    private String tableIdentifier;

    private String workflowIdentifier;
    private String userTaskIdentifier;

    private String operationIdentifier;
    private String businessRuleIdentifier;
    private String permissionRuleIdentifier;

    private List<String> profileOwner;

    private String fkValidityStatus;

    private String fieldCode;
    private String groupIdentifier;
    private String tableCode;
    private String datasetIdentifier;

    private Date expirationDate;
    private Date validityEndDate;
    private Date validityStartDate;

    private Date creationDate;

    private List<String> profileAdministrator;
    private Boolean isFieldPrimaryKey;

    /**
     * Taken from the record's home in the constructor and used only by getTargetDataspace to look
     * up homes. It is assigned after super(record) returns, and init does not read it.
     */
    private final Repository repository;

    public DECBean(Adaptation record) {
        super(record);
        this.repository = record.getHome().getRepository();
    }

    /**
     * Copies each column into a field by its configuration path. Label, Date, Boolean and List
     * values come from get and are cast, so a null from get stays null and a value of another type
     * raises ClassCastException.
     */
    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();

        this.code = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Code);
        this.fieldIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_Field);
        this.businessCode = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._BusinessCode);

        this.dashboardLabel = (Label) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._LabelDashboard);
        this.label = (Label) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Label);

        this.dataspaceIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataSet_DataSpace);
        this.fkDataElementConceptType = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKDataElementConceptType);

        this.tableIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsTable_Table);

        this.workflowIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsWorkflow_Workflow);
        this.userTaskIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsWorkflow_Task);

        this.operationIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsOperation_Operation);
        this.businessRuleIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsBusiness_BusinessRule);
        this.permissionRuleIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsPermissionRule_PermissionRule);

        this.fieldCode = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_Code);
        this.tableCode = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsTable_Code);

        this.expirationDate = (Date) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ExpirationDate);
        this.validityEndDate = (Date) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ValidityEndDate);
        this.validityStartDate = (Date) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ValidityStartDate);

        this.creationDate = (Date) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._CreationDate);

        this.isFieldPrimaryKey = (Boolean) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_IsPK);
        // The list casts are unchecked, so element types are not verified here. A non-String
        // element would fail only where it is read.
        this.profileAdministrator = (List<String>) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ProfileAdministrator);

        this.datasetIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataSet_DataSet);
        this.groupIdentifier = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsGroup_Group);

        this.profileOwner = (List<String>) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ProfileOwner);
        this.fkValidityStatus = record.getString(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKValidityStatus);
    }

    @Override
    public String getCode() {
        return this.code;
    }

    @Override
    public String getBusinessCode() {
        return this.businessCode;
    }

    public Label getLabel() {
        return this.label;
    }

    public Label getDashboardLabel() {
        return this.dashboardLabel;
    }

    public String getFKDataElementConceptType() {
        return this.fkDataElementConceptType;
    }

    @Override
    public DECType getDECType() {
        // Parsed from the stored foreign key on every call rather than once in init.
        return DECType.parse(getFKDataElementConceptType());
    }

    @Override
    public String getDataspaceIdentifier() {
        return this.dataspaceIdentifier;
    }

    @Override
    public HomeKey getTargetHomeKey() {
        final String dataspace = getDataspaceIdentifier();
        // When AddonStringUtils.isEmpty reports the identifier empty, null is returned instead of
        // parsing it, so getTargetDataspace treats null as having no target.
        if (AddonStringUtils.isEmpty(dataspace)) {
            return null;
        }
        return HomeKey.parse(dataspace);
    }

    @Override
    @Deprecated
    public AdaptationHome getTargetDataSpace() {
        // Deprecated alias that delegates to getTargetDataspace, so both return the same home.
        return getTargetDataspace();
    }

    @Override
    public AdaptationHome getTargetDataspace() {
        final HomeKey homeKey = getTargetHomeKey();
        if (homeKey == null) {
            return null;
        }
        // The home is looked up through the captured repository on each call; nothing is cached.
        return this.repository.lookupHome(homeKey);
    }

    @Override
    public String getDatasetIdentifier() {
        return this.datasetIdentifier;
    }

    @Override
    public AdaptationName getTargetDatasetName() {
        if (AddonStringUtils.isEmpty(getDatasetIdentifier())) {
            return null;
        }
        return AdaptationName.forName(getDatasetIdentifier());
    }

    @Override
    public Adaptation getTargetDataset() {
        final AdaptationName targetDatasetName = getTargetDatasetName();
        // Returns null when either the dataspace or the dataset name cannot be resolved.
        // getTargetDataspace runs twice here, so the repository lookup is repeated.
        if (getTargetDataspace() == null || targetDatasetName == null) {
            return null;
        }
        return getTargetDataspace().findAdaptationOrNull(targetDatasetName);
    }

    @Override
    public String getTableIdentifier() {
        return this.tableIdentifier;
    }

    @Override
    public String getTableCode() {
        return this.tableCode;
    }

    @Override
    public Path getTargetTablePath() {
        // Same empty-to-null rule as getTargetHomeKey; a non-empty identifier is parsed with
        // Path.parse.
        if (AddonStringUtils.isEmpty(getTableIdentifier())) {
            return null;
        }
        return Path.parse(getTableIdentifier());
    }

    @Override
    public String getFieldIdentifier() {
        return this.fieldIdentifier;
    }

    @Override
    public Path getTargetFieldPath() {
        if (AddonStringUtils.isEmpty(getFieldIdentifier())) {
            return null;
        }
        return Path.parse(getFieldIdentifier());
    }

    public Path getTargetFieldPathInSchema() {
        // The table identifier must be set, because getTargetTablePath returns null for an empty
        // one and add would then be called on null. The field path is appended to the table path
        // to give the field's position in the schema.
        return getTargetTablePath().add(getTargetFieldPath());
    }

    @Override
    public Boolean isFieldPrimaryKey() {
        // Returned as the raw Boolean, so null means the column was unset; callers that unbox it
        // must handle that.
        return this.isFieldPrimaryKey;
    }

    @Override
    public String getFieldCode() {
        return this.fieldCode;
    }

    @Override
    public String getGroupIdentifier() {
        return this.groupIdentifier;
    }

    @Override
    public Path getTargetGroupPath() {
        if (AddonStringUtils.isEmpty(getGroupIdentifier())) {
            return null;
        }
        return Path.parse(getGroupIdentifier());
    }

    public Path getTargetGroupPathInSchema() {
        // Same precondition as getTargetFieldPathInSchema, applied to the group path.
        return getTargetTablePath().add(getTargetGroupPath());
    }

    @Override
    public String getWorkflowIdentifier() {
        return this.workflowIdentifier;
    }

    public String getFKValidityStatus() {
        return this.fkValidityStatus;
    }

    @Override
    public List<String> getProfileOwner() {
        return this.profileOwner;
    }

    @Override
    public List<String> getProfileAdministrator() {
        return this.profileAdministrator;
    }

    @Override
    public Date getCreationDate() {
        return this.creationDate;
    }

    @Override
    public Date getValidityStartDate() {
        return this.validityStartDate;
    }

    @Override
    public Date getValidityEndDate() {
        return this.validityEndDate;
    }

    @Override
    public Date getExpirationDate() {
        return this.expirationDate;
    }

    private UserMessage getDECName(boolean isDashboard) {
        // Picks the dashboard label when isDashboard is true and the general label otherwise. A
        // missing label gives null so the public methods can fall back to the code.
        final Label label = isDashboard ? getDashboardLabel() : getLabel();

        if (label == null) {
            return null;
        }
        return label.getLabelAsUserMessage();
    }

    @Override
    public UserMessage getDECCodeOrName() {
        final UserMessage label = getDECName(false);
        // If there is no label, or the label converts to null, and the code is ABC, the result is
        // an info message reading ABC.
        return label == null ? UserMessage.createInfo(getCode()) : label;
    }

    @Override
    public UserMessage getDECCodeOrDashboardName() {
        final UserMessage label = getDECName(true);
        // Same fallback as getDECCodeOrName but based on the dashboard label, so a concept with
        // only a general label still shows its code here.
        return label == null ? UserMessage.createInfo(getCode()) : label;
    }

    @Override
    public String getUserTaskIdentifier() {
        return this.userTaskIdentifier;
    }

    @Override
    public String getOperationIdentifier() {
        return this.operationIdentifier;
    }

    /**
    * Return the  Business Rule Identifier
    * @return Business Rule Identifier
    */
    public String getBusinessRuleIdentifier() {
        return businessRuleIdentifier;
    }

    /**
    * Return the Permission Rule Identifier
    * @return Permission Rule Identifier
    */
    public String getPermissionRuleIdentifier() {
        return permissionRuleIdentifier;
    }

    public Pair<Boolean, Boolean> checkPrimaryKeyAndForeignKey() {
        // Returns null to the caller when any step cannot be resolved: no field path, no table, no
        // table node or no field node.
        final Adaptation dataset = getTargetDataset();
        final Path tablePath = getTargetTablePath();

        final AdaptationTable table = DataAccess.getTable(dataset, tablePath);

        final Path fieldPath = getTargetFieldPath();

        if (fieldPath != null && table != null) {
            final SchemaNode tableNode = table.getTableNode();

            if (tableNode == null) {
                return null;
            }

            // The field path is relative to the table, so it is appended to the table path before
            // being looked up in the table node.
            final SchemaNode fieldNode = tableNode.getNode(tablePath.add(fieldPath));

            if (fieldNode == null) {
                return null;
            }

            boolean isPK = false;
            final SchemaNode[] pkNodes = tableNode.getTablePrimaryKeyNodes();

            // The field counts as part of the primary key when its node equals one of the table's
            // key nodes. For a composite key of id and code, a field that resolves to code gives
            // true.
            for (SchemaNode schemaNode : pkNodes) {
                if (schemaNode.equals(fieldNode)) {
                    isPK = true;
                    break;
                }
            }
            // The second value is true when the field carries a table-reference facet. For
            // example, a key field with no reference yields (true, false).
            return new Pair<>(isPK, fieldNode.getFacetOnTableReference() != null);
        }
        return null;
    }
}
