/*
 * Maps one record of the data element concept configuration table onto a bean whose values the
 * DAOBean base holds under their schema paths: setters write those values and getters read them
 * back. loadValues fills every mapped value from a record, so getters only return data once it has
 * run or the setters have been called. Derived getters parse the stored identifier strings into a
 * dataspace key, a dataset name and schema paths, then resolve them in the repository that holds
 * the configuration table. isValid and checkPrimaryKeyAndForeignKey use those resolved objects to
 * check that the target still exists and to describe the target field.
 */
package com.valbenia.addon.dqid.model.bean.config.dec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dqid.DataElementConcept;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.common.DECTypeBridge;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.controller.dto.Pair;
import com.valbenia.addon.dqid.model.bean.ConfigurationLabelContainer;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.dao.DataAccess;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Date;
import java.util.List;

/**
 * Serves both as a configuration label container and as the DataElementConcept view that other
 * code reads. It declares no instance fields, so every value, including the primary key, lives in
 * the base class keyed by its path in DQIdConfigurationPaths.
 */
public final class DEC_DataElementConcept extends DAOBean
		implements
			ConfigurationLabelContainer,
			DataElementConcept
{

	/*********************************************************************************************************************************************************************
	 * Attributes
	 *********************************************************************************************************************************************************************/

	// nothing, every field is mapped

	/*********************************************************************************************************************************************************************
	 * Contructor
	 *********************************************************************************************************************************************************************/

	public DEC_DataElementConcept(AdaptationTable containerTable)
	{
		super(containerTable);
		// The data element path is registered as ignored, and loadValues does not read it either.
		// Both constructors make the same call, so a bean built from a table and one built from a
		// dataset treat that node alike; keep the two in step.
		addIgnorePath(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataElement);
	}

	public DEC_DataElementConcept(Adaptation containerDataset)
	{
		super(containerDataset);
		// Same ignored path as the table-based constructor.
		addIgnorePath(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataElement);
	}

	/*********************************************************************************************************************************************************************
	 * Getter and setter
	 *********************************************************************************************************************************************************************/

	/*--- Primary Key ---*/
	@Override
	public String getCode()
	{
		// The code is read back through the primary-key accessor, not getValue, because setCode
		// stores it with putPrimaryKey.
		return (String) this.getPrimaryKey(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Code);
	}

	public void setCode(String object)
	{
		// Stored as part of the primary key instead of as a plain value; getCode depends on this
		// pairing.
		this.putPrimaryKey(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Code, object);
	}

	/*--- Business Code ---*/
	@Override
	public String getBusinessCode()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._BusinessCode);
	}

	public void setBusinessCode(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._BusinessCode, object);
	}

	/*--- Label ---*/
	@Override
	public Label getLabel()
	{
		return (Label) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Label);
	}

	@Override
	public void setLabel(Label name)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Label, name);
	}

	/*--- Dashboard Label ---*/
	public Label getDashboardLabel()
	{
		return (Label) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._LabelDashboard);
	}

	public void setDashboardLabel(Label value)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._LabelDashboard, value);
	}

	/*--- Description ---*/
	public LabelDescription getDescription()
	{
		return (LabelDescription) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Description);
	}

	public void setDescription(LabelDescription object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Description, object);
	}

	/*--- Data Element Concept Type ---*/
	public String getFKDataElementConceptType()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKDataElementConceptType);
	}

	public void setFKDataElementConceptType(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKDataElementConceptType, object);
	}

	@Override
	public DECType getDECType()
	{
		// The type is derived on each call by parsing the stored foreign key string; nothing
		// caches it, so a later setFKDataElementConceptType changes the result.
		return DECType.parse(this.getFKDataElementConceptType());
	}

	/*--- Dataspace ---*/
	@Override
	public String getDataspaceIdentifier()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataSet_DataSpace);
	}

	@Override
	public HomeKey getTargetHomeKey()
	{
		final String dataspace = getDataspaceIdentifier();
		// A null or empty dataspace identifier yields null instead of reaching HomeKey.parse.
		// Callers such as getTargetDataspace and isValid read null as no target.
		if(AddonStringUtils.isEmpty(dataspace))
		{
			return null;
		}
		return HomeKey.parse(dataspace);
	}

	@Override
	@Deprecated
	public AdaptationHome getTargetDataSpace()
	{
		// Kept as an alias and delegates unchanged to getTargetDataspace.
		return this.getTargetDataspace();
	}

	@Override
	public AdaptationHome getTargetDataspace()
	{
		HomeKey homeKey = getTargetHomeKey();
		if(homeKey == null){
			// No stored dataspace means no lookup is attempted.
			return null;
		}
		
		// The repository comes from the home of the dataset that contains this configuration
		// table, so the target dataspace is resolved in that same repository. isValid treats a
		// null result as a missing target.
		Repository repository = this.getContainerTable().getContainerAdaptation().getHome().getRepository();
		return repository.lookupHome(homeKey);
	}

	public void setDataset_Dataspace(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataSet_DataSpace, object);
	}

	@Override
	public String getDatasetIdentifier()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataSet_DataSet);
	}

	public void setDataset_Dataset(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataSet_DataSet, object);
	}

	@Override
	public AdaptationName getTargetDatasetName()
	{
		// A null or empty dataset identifier yields null, so AdaptationName.forName is only
		// reached with a non-empty name.
		if(AddonStringUtils.isEmpty(this.getDatasetIdentifier()))
		{
			return null;
		}
		return AdaptationName.forName(this.getDatasetIdentifier());
	}
	
	@Override
	public Adaptation getTargetDataset()
	{
		final AdaptationName targetDatasetName = this.getTargetDatasetName();
		// Both the dataspace and the dataset name must resolve. getTargetDataspace runs twice
		// here, and each call repeats the repository lookup.
		if(this.getTargetDataspace() != null && targetDatasetName != null)
		{
			// A dataset that is no longer in the dataspace gives null, the same result as a
			// missing identifier.
			return this.getTargetDataspace().findAdaptationOrNull(targetDatasetName);
		}
		
		return null;
	}

	/*--- Table ---*/
	@Override
	public String getTableIdentifier()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsTable_Table);
	}

	public void setIsTable_Table(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsTable_Table, object);
	}

	@Override
	public String getTableCode()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsTable_Code);
	}

	public void setIsTable_Code(String value)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsTable_Code, value);
	}

	@Override
	public Path getTargetTablePath()
	{
		// An empty table identifier gives null; any other value is parsed as a schema path.
		if(AddonStringUtils.isEmpty(this.getTableIdentifier()))
		{
			return null;
		}
		return Path.parse(this.getTableIdentifier());
	}

	/*--- Field ---*/
	@Override
	public String getFieldIdentifier()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_Field);
	}

	@Override
	public Path getTargetFieldPath()
	{
		// Same rule as the table path: empty gives null, otherwise the identifier is parsed.
		if(AddonStringUtils.isEmpty(this.getFieldIdentifier()))
		{
			return null;
		}
		return Path.parse(this.getFieldIdentifier());
	}

	public Path getTargetFieldPathInSchema()
	{
		// Precondition: both the table and field identifiers must be non-empty. getTargetTablePath
		// returns null for an empty identifier, and add would then be called on null. The result
		// is the table path followed by the field path, the same combination isValid uses to find
		// the field node.
		return this.getTargetTablePath().add(this.getTargetFieldPath());
	}

	public void setIsField_Field(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_Field, object);
	}

	@Override
	public Boolean isFieldPrimaryKey()
	{
		return (Boolean) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_IsPK);
	}

	@Override
	public String getFieldCode()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_Code);
	}

	public void setIsField_Code(String value)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_Code, value);
	}

	public void setIsField_IsPK(Boolean object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_IsPK, object);
	}
	
	/*--- Group ---*/
	public void setIsGroup_Group(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsGroup_Group, object);
	}
	
	@Override
	public String getGroupIdentifier()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsGroup_Group);
	}
	
	@Override
	public Path getTargetGroupPath()
	{
		// Empty group identifier gives null; otherwise the identifier is parsed as a path.
		if(AddonStringUtils.isEmpty(getGroupIdentifier()))
		{
			return null;
		}
		
		return Path.parse(this.getGroupIdentifier());
	}
	
	public Path getTargetGroupPathInSchema()
	{
		// Same precondition as getTargetFieldPathInSchema: a table identifier and a group
		// identifier must both be set.
		return this.getTargetTablePath().add(this.getTargetGroupPath());
	}
	
	/*--- Workflow ---*/
	@Override
	public String getWorkflowIdentifier()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsWorkflow_Workflow);
	}

	public void setIsWorkflow_Workflow(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsWorkflow_Workflow, object);
	}

	/*--- Validity Status ---*/
	public String getFKValidityStatus()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKValidityStatus);
	}

	public void setFKValidityStatus(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKValidityStatus, object);
	}

	public DEC_ReferenceData_ValidityStatus getValidityStatus()
	{
		String fkValidityStatus = getFKValidityStatus();
		// With no stored key the lookup is skipped and null is returned.
		if(AddonStringUtils.isEmpty(fkValidityStatus)){
			return null;
		}
		try
		{
			// The stored string is parsed as a primary key and the row is loaded from the same
			// configuration dataset that holds this concept.
			return (DEC_ReferenceData_ValidityStatus) DAOBeanFactory.loadDAOBean(this.getContainerTable().getContainerAdaptation(), PrimaryKey.parseString(fkValidityStatus),
					DEC_ReferenceData_ValidityStatus.class);
		}
		catch(DQIdException ex)
		{
			// A failed load is logged and turned into null. getBusinessType instead lets
			// DQIdException reach its caller, so the two lookups report a missing row differently.
			DQIdLogger.getLoggingCategory().error("Cannot find the validity status with primary key: " + fkValidityStatus);
		}
		return null;
	}

	/*--- Business Type ---*/
	public String getFKBusinessType()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKBusinessType);
	}

	public void setFKBusinessType(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKBusinessType, object);
	}

	public DEC_ReferenceData_BusinessType getBusinessType() throws DQIdException
	{
		// Returns null for an empty key. Otherwise it loads from the configuration dataset and may
		// throw DQIdException when the row cannot be loaded.
		if(AddonStringUtils.isEmpty(this.getFKBusinessType()))
		{
			return null;
		}
		return (DEC_ReferenceData_BusinessType) DAOBeanFactory.loadDAOBean(this.getContainerTable().getContainerAdaptation(), PrimaryKey.parseString(this.getFKBusinessType()),
				DEC_ReferenceData_BusinessType.class);
	}

	/*--- Profile Owner ---*/
	@Override
	@SuppressWarnings("unchecked")
	public List<String> getProfileOwner()
	{
		// Unchecked cast: the stored value is assumed to be a list of profile strings, as
		// loadValues puts it there.
		return (List<String>) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ProfileOwner);
	}

	public void setProfileOwner(List<String> object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ProfileOwner, object);
	}

	/*--- Profile Administrator ---*/
	@Override
	@SuppressWarnings("unchecked")
	public List<String> getProfileAdministrator()
	{
		return (List<String>) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ProfileAdministrator);
	}

	public void setProfileAdministrator(List<String> object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ProfileAdministrator, object);
	}

	/*--- Creation Date ---*/
	@Override
	public Date getCreationDate()
	{
		return (Date) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._CreationDate);
	}

	public void setCreationDate(Date object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._CreationDate, object);
	}

	/*--- Validity Start Date ---*/
	@Override
	public Date getValidityStartDate()
	{
		return (Date) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ValidityStartDate);
	}

	public void setValidityStartDate(Date object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ValidityStartDate, object);
	}

	/*--- Validity End Date ---*/
	@Override
	public Date getValidityEndDate()
	{
		return (Date) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ValidityEndDate);
	}

	public void setValidityEndDate(Date object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ValidityEndDate, object);
	}
	
	/*--- Expiration Date ---*/
	@Override
	public Date getExpirationDate()
	{
		return (Date) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ExpirationDate);
	}

	public void setExpirationDate(Date object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ExpirationDate, object);
	}

	private UserMessage getDECName(boolean isDashboard)
	{
		// Chooses the dashboard label or the main label; a missing label gives null so callers can
		// fall back to the code.
		final Label label = isDashboard ? getDashboardLabel() : getLabel();
		if(label == null)
		{
			return null;
		}
		return label.getLabelAsUserMessage();
	}

	@Override
	public UserMessage getDECCodeOrName()
	{
		final UserMessage label = getDECName(false);
		// Falls back to the code wrapped in an info message when no label is set. Example: code
		// "DEC01" with no label gives an info message holding "DEC01".
		return (label == null) ? UserMessage.createInfo(getCode()) : label;
	}

	@Override
	public UserMessage getDECCodeOrDashboardName()
	{
		final UserMessage label = getDECName(true);
		// Same fallback as getDECCodeOrName, but it prefers the dashboard label.
		return (label == null) ? UserMessage.createInfo(getCode()) : label;
	}

	/*--- Order ---*/
	public Integer getOrder()
	{
		return (Integer) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Order);
	}

	public void setOrder(Integer object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Order, object);
	}

	@Override
	protected void loadValues(Adaptation record)
	{
		// Copies each mapped column from the record through its setter, so the code goes through
		// putPrimaryKey and the rest through putValue. The ignored data element path is never
		// read. Any new column needs a line here as well as a getter and setter, or its getter
		// stays empty after loading.
		this.setCode((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Code));
		this.setBusinessCode((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._BusinessCode));
		this.setLabel((Label) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Label));
		this.setDescription((LabelDescription) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Description));
		this.setDashboardLabel((Label) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._LabelDashboard));
		this.setFKDataElementConceptType((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKDataElementConceptType));
		this.setDataset_Dataspace((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataSet_DataSpace));
		this.setDataset_Dataset((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._DataSet_DataSet));
		
		this.setIsTable_Table((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsTable_Table));
		this.setIsTable_Code((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsTable_Code));
		this.setIsField_Field((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_Field));
		this.setIsField_IsPK((Boolean) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_IsPK));
		this.setIsField_Code((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsField_Code));
		
		this.setIsGroup_Group((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsGroup_Group));

		this.setIsWorkflow_Workflow((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsWorkflow_Workflow));
		// Workflow task, business rule, permission rule and operation use setters declared further
		// down, but they are still loaded here.
		this.setIsWorkflow_Task((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsWorkflow_Task));

		this.setBusinessRule((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsBusiness_BusinessRule));
		this.setPermissionRule((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsPermissionRule_PermissionRule));
		this.setOperation((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsOperation_Operation));

		this.setFKValidityStatus((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKValidityStatus));
		this.setFKBusinessType((String) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._FKBusinessType));

		// Unchecked casts, as with getProfileOwner and getProfileAdministrator.
		this.setProfileOwner((List<String>) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ProfileOwner));
		this.setProfileAdministrator((List<String>) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ProfileAdministrator));

		this.setCreationDate((Date) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._CreationDate));
		this.setValidityStartDate((Date) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ValidityStartDate));
		this.setValidityEndDate((Date) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ValidityEndDate));
		this.setExpirationDate((Date) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ExpirationDate));

		this.setOrder((Integer) record.get(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._Order));
	}

	@Override
	protected Path getAdaptationTablePath()
	{
		// Names the configuration table that this bean maps.
		return DQIdConfigurationPaths._DataElementDefinition_DataElementConcept.getPathInSchema();
	}

	@Override
	public String getUserTaskIdentifier()
	{
		// Reads the task identifier that loadValues stores through setIsWorkflow_Task.
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsWorkflow_Task);
	}

	public void setIsWorkflow_Task(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsWorkflow_Task, object);
	}

	@Override
	public String getOperationIdentifier()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsOperation_Operation);
	}

	public void setOperation(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsOperation_Operation, object);
	}

	public String getBusinessRuleIdentifier()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsBusiness_BusinessRule);
	}

	public void setBusinessRule(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsBusiness_BusinessRule, object);
	}

	public String getPermissionRuleIdentifier()
	{
		return (String) this.getValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsPermissionRule_PermissionRule);
	}

	public void setPermissionRule(String object)
	{
		this.putValue(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._IsPermissionRule_PermissionRule, object);
	}

	public boolean isValid()
	{
		// Checks go from broad to narrow. Environment types need a resolvable dataspace.
		// Dataset-level types also need a dataset without severe errors. Table-level types also
		// need the table, and field and group types need their node under it. Any stage that
		// neither rejects nor accepts falls through to the workflow and operation checks below.
		DECType decType = getDECType();
		if(DECTypeBridge.isDECEnvironment(decType))
		{
			// The first rejection for environment types is a target dataspace that does not
			// resolve.
			if(this.getTargetDataspace() == null)
			{
				return false;
			}
			else if(DECTypeBridge.isDECEnvironmentOnDatasetLevel(decType)){
				final Adaptation dataset = getTargetDataset();
				// A dataset with severe errors counts as invalid even though it exists.
				if (dataset == null || dataset.hasSevereError()){
					return false;
				}else{
					
					Path tablePath = this.getTargetTablePath();
					// The table is resolved before the table-level test and is used only inside
					// it.
					AdaptationTable table = DataAccess.getTable(dataset, tablePath);
					
					
					
					if(DECTypeBridge.isDECEnvironmentOnTableLevel(decType))
					{
						if(table == null)
						{
							return false;
						}
						else if(decType.isTable())
						{
							// the table exists
							return true;
						}
						else if(decType.isField())
						{
							Path targetFieldPath = this.getTargetFieldPath();
							// A field-type concept with no field identifier is invalid even when
							// its table exists.
							if(targetFieldPath == null){
								return false;
							}else{
								
								SchemaNode tableNode = table.getTableNode();
								// The node is looked up by the table path followed by the field
								// path, so a field renamed or removed from the schema makes the
								// concept invalid.
								SchemaNode fieldNode = tableNode.getNode(tablePath.add(targetFieldPath));
								
								return fieldNode != null;
							}
						}
						else if(decType.isGroup())
						{
							
							Path targetGroupPath = this.getTargetGroupPath();
							// Same rule as for fields: a missing group identifier rejects the
							// concept.
							if(targetGroupPath == null){
								return false;
							}else{
								
								SchemaNode tableNode = table.getTableNode();
								// The group must resolve as a node under the table, using the same
								// path combination as getTargetGroupPathInSchema.
								SchemaNode groupNode = tableNode.getNode(tablePath.add(targetGroupPath));
								
								return groupNode != null;
							}
						}
					
					}
					
				}
				
			}
		}
		// Workflow and operation types are accepted once a non-empty identifier is stored; no
		// lookup checks that the workflow or operation exists.
		if(decType.isWorkflow())
		{
			return !AddonStringUtils.isEmpty(this.getWorkflowIdentifier());
		}
		else if(decType.isOperation())
		{
			return !AddonStringUtils.isEmpty(this.getOperationIdentifier());
		}

		// Every other case is valid, including environment types that passed the checks above
		// without an explicit result.
		return true;
	}

	/**
	 * Returns a pair of flags for the target field: first whether it is one of the table's primary
	 * key nodes, second whether it has a table reference facet. Null means the field could not be
	 * resolved: no field path, no table, no table node or no field node.
	 */
	public Pair<Boolean, Boolean> checkPrimaryKeyAndForeignKey()
	{
		Adaptation targetDataset = this.getTargetDataset();
		Path tablePath =  this.getTargetTablePath();
		AdaptationTable table = DataAccess.getTable(targetDataset, tablePath);
		Path targetFieldPath = this.getTargetFieldPath();

		// Both a field path and a resolved table are required before the schema is read.
		if(targetFieldPath != null && table != null)
		{

			SchemaNode tableNode = table.getTableNode();
			if(tableNode == null)
			{
				return null;
			}
			// Resolved with the same table path plus field path combination as isValid.
			SchemaNode fieldNode = tableNode.getNode(tablePath.add(targetFieldPath));
			if(fieldNode == null)
			{
				return null;
			}
			else
			{
				SchemaNode[] pkNodes = tableNode.getTablePrimaryKeyNodes();

				boolean isPK = false;
				// Linear scan over the key nodes using equals. Example: key nodes [id] and field
				// id give true; field name gives false.
				for(SchemaNode schemaNode : pkNodes)
				{
					if(schemaNode.equals(fieldNode))
					{
						isPK = true;
						break;
					}
				}

				// Second flag: a field carrying a table reference facet counts as a foreign key.
				// Example: key field id without a reference gives (true, false).
				return new Pair<>(isPK, fieldNode.getFacetOnTableReference() != null);
			}
		}
		else
		{
			return null;
		}
	}

}
