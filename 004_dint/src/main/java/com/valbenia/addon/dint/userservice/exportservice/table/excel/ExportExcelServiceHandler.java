/*
 * Builds the export of one table to an Excel file: it describes the source columns and target
 * sheet, builds default or template-based graphical mappings, compares option sets, and runs the
 * export through an executor that writes to the file given at construction. Source and target
 * column lists are derived from the same option flags, so the mapping, template and execution
 * paths see the same fields. The static helpers turn a user's tree of chosen related tables into
 * an exported-table structure by filtering relationships against that tree. The widget-bean
 * methods build the selectable related-table trees, up to five levels deep, that feed those
 * helpers.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.common.TreeObject;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.spec.AdaptationTableIdentifier;
import com.valbenia.addon.dint.dataconnector.spec.EBXContainerReader;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExportedRelatedTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.dto.DataTypeDTO;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.ExcelTargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.UnsetDataType;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.ebx.relatedtable.RelatedTableSchemaReader;
import com.valbenia.addon.dint.service.executor.ExcelTableExportExecutor;
import com.valbenia.addon.dint.service.executor.ExcelTableExportTemplateCreator;
import com.valbenia.addon.dint.service.fieldchecker.EBXFieldExportChecker;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.userservice.DataTransferServiceHandler;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTableWidgetBean;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTablesWidgetBean;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

public final class ExportExcelServiceHandler extends DataTransferServiceHandler<ExportExcelOption>{
	
	/**
	 * Depth at which related-table traversal starts; the exported table itself is level 0.
	 */
	private static final int CURRENT_LEVEL = 0;
	/**
	 * Deepest relationship level read when building the selectable related-table trees.
	 */
	private static final int MAX_LEVEL = 5;
	/**
	 * Data types left out of both the source table description and the source spec, so resource
	 * fields never become Excel columns.
	 */
	private static final DataType[] UNSUPPORTED_DATA_TYPES = {
			DefaultDataTypes.RESOURCE
	};
	/**
	 * Destination shared by the target table spec and the export executor; every target built here
	 * points at this one file.
	 */
	private final File exportFile;

	public ExportExcelServiceHandler(AdaptationTable adaptationTable, Session session, File exportFile) {
		super(adaptationTable, session);
		this.exportFile = exportFile;
		// Registers the excluded types with the base handler, so its own field handling skips them
		// too, not only the table builders here.
		addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES);
	}
	
	public File getExportFile() {
		return exportFile;
	}

	public String getDefaultFileName() {
		// Derived from the table label in the session's locale, passed through the file-name
		// normalizer with the .xlsx extension.
		return FileUtil.normalizeFileName(getTableLabel(), ".xlsx");
	}

	@Override
	public ExportExcelOption getOption(UserServiceSetupDisplayContext<TableViewEntitySelection> eventOutcomeContext) {
		// The record request comes from the current table-view selection, so the option is tied to
		// the records the user is looking at.
		return ExportExcelOptionConfiguration.getInstance().getOption(eventOutcomeContext, createExportRecordRequest((TableViewEntitySelection) eventOutcomeContext.getEntitySelection()), getAdaptationTable(), getSession());
	}

	@Override
  	public TableDTO createSourceTableDTO(ExportExcelOption option) throws DataIntegrationException {
		Session session=getSession();
		// Computed and read-only fields are always included, since an export only reads values;
		// the label and static-enumeration flags follow the user's option.
		CreationTableOption creationTableOption = new CreationTableOption.CreationTableOptionBuilder(getAdaptationTable(), session)
				  .setIncludeComputed(true)
				  .setIncludeEnumLabel(option.isExportEnumKeyLabel())
				  .setIncludeForeignKeyLabel(option.isExportForeignKeyLabel())
				  .setIncludePrimaryKeyLabel(option.isExportPrimaryKeyLabel())
				  .setIncludeReadOnly(true)
				  .setStaticEnumerationIncluded(option.isExportStaticEnum())
				  .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
				  .build();
	    
		EBXTableDTOCreator ebxTableDTOCreator = new EBXTableDTOCreator(session,new EBXFieldExportChecker(), option.isExportEnumKeyLabel(), option.isExportForeignKeyLabel(), option.isExportPrimaryKeyLabel());
	    TableDTO table = ebxTableDTOCreator.createTableDTO(new EBXTableImpl(creationTableOption));
	    // Marks the DTO as the source side so the mapping and template code can tell it apart from
	    // the target.
	    table.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
	    
	    return table;
  	}

	@Override
	public TableDTO createTargetTableDTO(ExportExcelOption option) throws DataIntegrationException {
		// Target columns come from the source fields that pass the link check, so each column has
		// a source field it can map from.
		TableDTO targetTableDTO = createTargetTableDTO(createTargetTable(option).getTable());
		String fileName = option.getFileName();
		// The file name serves as both label and path, because the Excel target is identified by
		// the file rather than by a table node.
		targetTableDTO.setLabel(fileName);
		targetTableDTO.setPath(fileName);
		targetTableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
		return targetTableDTO;
	}

	public TableDTO createTargetTableDTO(ExportExcelOption option, String templateUuid) throws DataIntegrationException {
		// Same as the overload above, except the column list and its order come from the stored
		// user template.
		TableDTO targetTableDTO = createTargetTableDTO(createTargetTableWithTemplate(option, templateUuid).getTable());
		String fileName = option.getFileName();
		targetTableDTO.setLabel(fileName);
		targetTableDTO.setPath(fileName);
		targetTableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
		return targetTableDTO;
	}

	/**
	 * Fields are numbered by position: a sheet with columns Code, Name, Price gets indexes 0, 1
	 * and 2 in that order, matching column order in the file.
	 */
	private TableDTO createTargetTableDTO(ExcelTable table) {
		TableDTO tableDTO = new TableDTO(table.getLabel(), table.getPath().format(), ExcelType.getInstance());
		int index = 0;
		for(Field field : table.getFields()) {
			FieldDTO fieldDTO = FieldDTO.newInstance(field, getSession().getLocale());
			fieldDTO.setIndex(index++);
			tableDTO.getFields().add(fieldDTO);
		}
		return tableDTO;
	}
	
	private EBXSourceTable createSourceTable(ExportExcelOption option) throws DataIntegrationException{
		 // Uses the same flags as the source DTO, plus the option's record request; here it is
		 // used to derive column labels.
		 EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(getAdaptationTable(), getSession())
					.setEnumLabelIncluded(option.isExportEnumKeyLabel())
		    		.setForeignKeyLabelIncluded(option.isExportForeignKeyLabel())
		    		.setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel())
		    		.setComputedValueIncluded(true)
		    		.setStaticEnumerationIncluded(option.isExportStaticEnum())
		    		.addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
		    		.setRequest(option.getRequest())
		    		.build();

		 return EBXSourceTable.newInstance(ebxSourceTableSpec);
	}

	private ExcelTargetTable createTargetTableWithTemplate(ExportExcelOption option, String templateUuid) throws DataIntegrationException {
		List<String> fieldLabels = getTargetFieldLabels(templateUuid, option);
		ExcelTargetTableSpec targetTableSpec = createExcelTargetTableSpec(option, fieldLabels);
	    return ExcelTargetTable.newInstance(targetTableSpec);
	}
	
	private ExcelTargetTable createTargetTable(ExportExcelOption option) throws DataIntegrationException {
    	EBXFieldExportChecker ebxFieldExportChecker = new EBXFieldExportChecker();
    	// A field is kept only if the export checker says it can be linked; its label becomes the
    	// column header.
    	List<String> fieldLabels = createSourceTable(option).getTable().getFields().stream().filter( field -> ebxFieldExportChecker.isCanLink((EBXBaseField) field) ).map(Field::getLabel).collect(Collectors.toList());
		ExcelTargetTableSpec targetTableSpec = createExcelTargetTableSpec(option, fieldLabels);
	    return ExcelTargetTable.newInstance(targetTableSpec);
	}
	
	private ExcelTargetTableSpec createExcelTargetTableSpec(ExportExcelOption option, List<String> fieldLabels) {
    	// Sheet name is the table label in the session's locale; whether the first row holds
    	// headers and the separator for list values both come from the option.
    	return ExcelTargetTableSpec.newBuilder(exportFile)
	    		.setColumnHeaders(fieldLabels)						//table field names
	    		.setSheetName(getAdaptationTable().getTableNode().getLabel(getSession()))	//table name
	    		.setColumnHeaderIncluded(option.isIncludeColumnHeader())//include column header for table
	    		.setListSeparator(option.getListSeparator())		//xlsx char split
	    		.build();
	}

	private List<String> getTargetFieldLabels(String templateUuid,ExportExcelOption option) throws DataIntegrationException {
		// Only the first visual mapping of the template is read; its target assets give the column
		// names.
		VisualMapping visualMapping = UserTemplateLoader.load(templateUuid).getVisualMappings().get(0);
		List<Asset> targetFieldAssets = visualMapping.getTargetFieldAssets();

		// oldTemplate ends true only if the list is non-empty and every asset has order -1; the
		// first asset with any other order breaks out with false, and an empty list leaves it
		// false.
		boolean oldTemplate = false;
		for(Asset asset : targetFieldAssets) {
			oldTemplate = asset.getOrder() == -1;
			if(oldTemplate)
				continue;
			else
				break;
		}

		List<String> labels = new LinkedList<String>();
		// Templates whose assets carry no order fall back to all source field labels, unfiltered,
		// in source table order.
		if(oldTemplate) {
			createSourceTable(option).getTable().getFields().forEach( field -> labels.add(field.getLabel()));
			return labels;
		}

		// Assets are sorted by ascending order before their names are taken: orders 2, 0, 1 for
		// names C, A, B give columns A, B, C.
		Collections.sort(targetFieldAssets, (a1,a2) -> a1.getOrder() - a2.getOrder());
		targetFieldAssets.forEach( asset -> labels.add(asset.getName()));
		return labels;
	}
	
	@Override
	public GraphicalMappingDTO createGraphicalMappingData(ExportExcelOption option) throws DataIntegrationException {
		// The option decides whether the mapping comes from the saved template or is rebuilt from
		// the current table.
		if(option.isLoadUserTemplateVisualMapping())
			return loadGraphicalMapping(option, option.getUserTemplateUuid());
		return createDefaultGraphicalMapping(option);
	}

	@Override
	public GraphicalMappingDTO loadGraphicalMapping(ExportExcelOption option,String templateUuid) throws DataIntegrationException {
		// The mapping is built with template columns first, then the base class applies the
		// template with the Excel date and time formats.
		GraphicalMappingDTO graphicalMappingDTO = createGraphicalMappingWithTemplate(option, templateUuid);
		setupUserTemplate(graphicalMappingDTO, templateUuid, getDataFormatOptions(option));
		return graphicalMappingDTO;
	}

	@Override
	@SuppressWarnings("squid:S1161")
	protected DataFormatOptions getDataFormatOptions(ExportExcelOption option) {
		// The option is only checked for null; the formats come from the reference configuration,
		// not from the option.
		Objects.requireNonNull(option);
	    ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();

	    DataFormatOptions formatOptions = new DataFormatOptions();
	    formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
	    formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
	    formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
	    return formatOptions;
	}

	public GraphicalMappingDTO createDefaultGraphicalMapping(ExportExcelOption option) throws DataIntegrationException {
		TableDTO sourceTable = createSourceTableDTO(option);
		TableDTO targetTable = createTargetTableDTO(option);
		// Excel columns carry no type, so each target field is given the unset type and the
		// mapping leaves conversion to the source side.
		for(FieldDTO field : targetTable.getFields()) {
			field.setDataType(new DataTypeDTO(UnsetDataType.getInstance(), getSession().getLocale()));
		}
		GraphicalMappingDTO graphicalMappingDTO = new GraphicalMappingDTO(sourceTable, targetTable, option.isIncludeColumnHeader(), false);
		graphicalMappingDTO.getTransformationCategories().addAll(getTransformationCategoryDTO(option));
		return graphicalMappingDTO;
	}

	public GraphicalMappingDTO createGraphicalMappingWithTemplate(ExportExcelOption option, String templateUuid) throws DataIntegrationException {
		TableDTO sourceTable = createSourceTableDTO(option);
		TableDTO targetTable = createTargetTableDTO(option, templateUuid);
		// Same as the default mapping, but the target columns are taken from the template.
		for(FieldDTO field : targetTable.getFields()) {
			field.setDataType(new DataTypeDTO(UnsetDataType.getInstance(), getSession().getLocale()));
		}
		GraphicalMappingDTO graphicalMappingDTO = new GraphicalMappingDTO(sourceTable, targetTable, option.isIncludeColumnHeader(), false);
		graphicalMappingDTO.getTransformationCategories().addAll(getTransformationCategoryDTO(option));
		return graphicalMappingDTO;
	}

	@Override
	public UserTemplate createTemplateNotIncludeMapping(ExportExcelOption option) {
	    AdaptationTable table = getAdaptationTable();
	    return ExcelTableExportTemplateCreator.getInstance(table).createTemplate(option);
	}
	
	@Override
	@SuppressWarnings("squid:S1067")
	public boolean isOptionsChanged(ExportExcelOption option, String userTemplateUuid) {
		// With no template there is nothing to compare against, so the options count as unchanged.
		if(userTemplateUuid == null)
			return false;
		
		// Compares eleven settings with the saved Excel option, returning true at the first
		// difference, including the referenced and referencing levels.
		ExcelOption excelOption = UserTemplateLoader.load(userTemplateUuid).getExcelOption();
		
		if(!excelOption.getFileName().equals(option.getFileName()))
			return true;
			
		if(option.isExportReferencedTables() != excelOption.isExportReferencedTables())
			return true;
		
		if(option.getExportReferencedTablesLevel() != excelOption.getExportReferencedTableLevel())
			return true;
		
		if(option.isExportTablesReferenceSelectedRecord() != excelOption.isExportReferencingTables())
			return true;
		
		if(option.getExportTablesReferenceSelectedRecordLevel() != excelOption.getExportReferencingTableLevel())
			return true;
		
		if(option.isExportPrimaryKeyLabel() != excelOption.isExportPrimaryKeyLabel())
			return true;
		
		if(option.isExportForeignKeyLabel() != excelOption.isExportForeignKeyLabel())
			return true;
		
		if(option.isExportEnumKeyLabel() != excelOption.isExportEnumerationField())
			return true;
		
		if(option.isExportStaticEnum() != excelOption.isExportStaticEnumeration())
			return true;
		
		if(excelOption.isFirstRowContainHeader() != option.isIncludeColumnHeader())
			return true;
		
		// The option holds the separator as a char while the template stores a string, so the char
		// is turned into a string before comparing.
		if(!String.valueOf(option.getListSeparator()).equals(excelOption.getListSeparator()))
			return true;
		
		return false;
	}

	@Override
	@SuppressWarnings("squid:S1067")
	public boolean isOptionsChanged(ExportExcelOption option1, ExportExcelOption option2) {
		// Compares nine settings; the referenced and referencing levels are not part of this
		// comparison.
		if(!option1.getFileName().equals(option2.getFileName()))
			return true;
			
		if(option1.isExportReferencedTables() != option2.isExportReferencedTables())
			return true;
		
		if(option1.isExportTablesReferenceSelectedRecord() != option2.isExportTablesReferenceSelectedRecord())
			return true;
		
		if(option1.isExportPrimaryKeyLabel() != option2.isExportPrimaryKeyLabel())
			return true;
		
		if(option1.isExportForeignKeyLabel() != option2.isExportForeignKeyLabel())
			return true;
		
		if(option1.isExportEnumKeyLabel() != option2.isExportEnumKeyLabel())
			return true;
		
		if(option1.isExportStaticEnum() != option2.isExportStaticEnum())
			return true;
		
		if(option1.isIncludeColumnHeader() != option2.isIncludeColumnHeader())
			return true;
		
		if(option1.getListSeparator() != option2.getListSeparator())
			return true;
		
		return false;
	}

	@Override
	@SuppressWarnings("squid:S1067")
	public boolean isDefaultOptionsChanged(ExportExcelOption option) {
		// Defaults are: file name equal to the localized table label plus .xlsx, no related
		// tables, no key or enumeration labels, no static enumerations, a header row, and a
		// newline as list separator; any departure returns true.
		if(!(getAdaptationTable().getTableNode().getLabel(getSession().getLocale())+".xlsx").equals(option.getFileName()))
			return true;
			
		if(option.isExportReferencedTables() || option.isExportTablesReferenceSelectedRecord())
			return true;
			
		if(option.isExportPrimaryKeyLabel() || option.isExportForeignKeyLabel() || option.isExportEnumKeyLabel() || option.isExportStaticEnum())
			return true;
		
		if(!option.isIncludeColumnHeader() || option.getListSeparator() != '\n')
			return true;
		
		return false;
	}

	@Override
	protected ServiceType getServiceType() {
		return ServiceType.EXPORT;
	}

	@Override
	protected ApplicationType getApplicationType() {
		return BuiltinApplicationType.EXCEL;
	}

	@Override
	public DataIntegrationExecutionResults execute(ExportExcelOption option) throws DataIntegrationException {
		// Unlike the template path, the default mapping goes through the base class's key step
		// before running.
		GraphicalMappingDTO defaultMapping = createDefaultGraphicalMapping(option);
		generateDefaultGraphicalMappingWithKey(defaultMapping);
		return executeWithGraphicalMappingOption(option, defaultMapping);
	}

	public DataIntegrationExecutionResults executeWithTemplate(ExportExcelOption option) throws DataIntegrationException {
		// The template mapping is used as loaded, with no key step.
		GraphicalMappingDTO graphicalMappingDTO = loadGraphicalMapping(option, option.getUserTemplateUuid());
		return executeWithGraphicalMappingOption(option, graphicalMappingDTO);
	}

	@Override
	public DataIntegrationExecutionResults executeWithGraphicalMappingOption(ExportExcelOption option,GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException {
		// A new executor is made for each run, writing into the handler's export file.
		ExcelTableExportExecutor executor = new ExcelTableExportExecutor(getAdaptationTable(), getSession(), exportFile);
	    return executor.executeWithDTO(option, graphicalMappingDTO, null, getProcessInformation());
	}

	
	/**
	 * Turns the user's tree of chosen referenced tables into the structure the export reads,
	 * following relationships from level 0 to the level set in the bean.
	 */
	public static ExportedRelatedTable getExportedReferencedTable(AdaptationTable adaptationTable,RelatedTablesWidgetBean tablesWidgetBean,Session session) {
		List<RelatedTableWidgetBean> children = tablesWidgetBean.getRelatedTables();
		// With nothing chosen, only the table itself is exported at level 0.
		if(children == null || children.isEmpty()) {
			return ExportedRelatedTable.getInstance(adaptationTable, 0);
		}
		// A synthetic root, selected and matching this table, wraps the user's choices so check
		// can begin its path walk at the exported table itself.
		RelatedTableWidgetBean widgetBean = new RelatedTableWidgetBean();
		widgetBean.setSelectCheckbox(true);
		AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(adaptationTable);
		widgetBean.setDataModel(identifier.getDatamodel());
		widgetBean.setTablePath(identifier.getTablePath());
		widgetBean.setRelatedTables(children);
		
		// Hidden relationships are dropped; any other is kept only if its path of tables matches a
		// chain of selected beans.
		BiPredicate<ReferencedRelationshipTable, List<AdaptationTable>> filter = (relation,tables) -> {
			if(relation.isHidden())
				return false;
			return check(widgetBean, tables);
		};
		
		int currentLevel = 0;
		// The traversal starts with a path holding only the exported table.
		return RelatedTableSchemaReader.getReferencedRelationshipTable(session, adaptationTable, currentLevel, tablesWidgetBean.getLevel(), Arrays.asList(adaptationTable), filter);
	}
	
	/**
	 * Walks the path of tables one step at a time, each time looking among the current beans for a
	 * selected one with the same data model and table path, then stepping into that bean's tree;
	 * for path [A, B, C], A must match the root, B a selected child of A, C a selected child of B,
	 * or the result is false.
	 */
	private static boolean check(RelatedTableWidgetBean relatedTree,List<AdaptationTable> tables) {
		List<RelatedTableWidgetBean> tempRelatedTrees = new ArrayList<>();
		tempRelatedTrees.add(relatedTree);
		for(AdaptationTable table : tables) {
			RelatedTableWidgetBean matchTree = null;
			for(RelatedTableWidgetBean tree : tempRelatedTrees) {
				if(!tree.isSelectCheckbox()) {
					continue;
				}
				AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(table);
				boolean equalDataModel = Objects.equals(identifier.getDatamodel(), tree.getDataModel());
				boolean equalPath = Objects.equals(identifier.getTablePath(), tree.getTablePath());
				if(equalDataModel && equalPath) {
					matchTree = tree;
					tempRelatedTrees = matchTree.getTree();
					break;
				}
			}
			
			if(Objects.isNull(matchTree))
				return false;
		}
		
		return true;
	}

	/**
	 * Same as the referenced case, but for tables that reference this one, starting at
	 * CURRENT_LEVEL.
	 */
	public static ExportedRelatedTable getExportedReferencingTable(AdaptationTable adaptationTable, RelatedTablesWidgetBean tablesWidgetBean, Session session) {
		List<RelatedTableWidgetBean> children = tablesWidgetBean.getRelatedTables();
		if(children == null || children.isEmpty()) {
			return ExportedRelatedTable.getInstance(adaptationTable, 0);
		}
		RelatedTableWidgetBean widgetBean = new RelatedTableWidgetBean();
		widgetBean.setSelectCheckbox(true);
		AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(adaptationTable);
		widgetBean.setDataModel(identifier.getDatamodel());
		widgetBean.setTablePath(identifier.getTablePath());
		widgetBean.setRelatedTables(children);
		
		BiPredicate<ReferencingRelationshipTable, List<AdaptationTable>> filter = (relation,tables) -> {
			if(relation.isHidden())
				return false;
			
			// Snapshot relationships are skipped unless the user asked to include them.
			if(!tablesWidgetBean.isIncludeSnapshot() && relation.isSnapshot()) {
				return false;
			}
			
			return check(widgetBean, tables);
		};
		return RelatedTableSchemaReader.getReferencingRelationshipTable(session, adaptationTable, CURRENT_LEVEL, tablesWidgetBean.getLevel(), Arrays.asList(adaptationTable), filter);
	}
	
	public List<RelatedTableWidgetBean> createReferencedWidgetBeans() {
		// Reads up to MAX_LEVEL levels of referenced tables and drops hidden ones before building
		// beans.
		ReferencedRelationshipTable referencedRelationshipTable = RelatedTableSchemaReader.getReferencedRelationshipTable(getSession(), getAdaptationTable(), CURRENT_LEVEL, MAX_LEVEL);
		// A one-element array acts as a counter shared by every recursive call, so beans get
		// indexes 1, 2, 3… depth-first, parent before its children.
		int[] index = { 1 };
		List<RelatedTableWidgetBean> originalBeans = referencedRelationshipTable.getRelatedTables().stream().filter(t -> !t.isHidden()).map(item -> createReferencedTableWidgetBean(item, index)).collect(Collectors.toList());
		return mergeWidgetBeans(originalBeans);
	}

	private List<RelatedTableWidgetBean> mergeWidgetBeans(List<RelatedTableWidgetBean> beans) {
		// Two beans count as the same when both data model and table path match, so a table
		// reached by several routes can be merged.
		BiPredicate<RelatedTableWidgetBean,RelatedTableWidgetBean> condition = (e1,e2) -> {
			boolean equalDataModel = Objects.equals(e1.getDataModel(), e2.getDataModel());
			boolean equalTable = Objects.equals(e1.getTablePath(), e2.getTablePath());
			return equalDataModel && equalTable;
		};
		return TreeObject.mergeTree(beans, condition);
	}
	
	public List<RelatedTableWidgetBean> createReferencingWidgetBeans() {
		// Same as the referenced tree, but for tables that reference this one.
		ReferencingRelationshipTable referencingRelationshipTable = RelatedTableSchemaReader.getReferencingRelationshipTable(getSession(), getAdaptationTable(), CURRENT_LEVEL, MAX_LEVEL);
		int[] index = { 1 };
		List<RelatedTableWidgetBean> originalBeans = referencingRelationshipTable.getRelatedTables().stream().filter(t -> !t.isHidden()).map(item -> createReferencingTableWidgetBean(item, index)).collect(Collectors.toList());
		return mergeWidgetBeans(originalBeans);
	}

	private RelatedTableWidgetBean createReferencingTableWidgetBean(ReferencingRelationshipTable item, int[] index) {
		RelatedTableWidgetBean relatedTable = new RelatedTableWidgetBean();
		
		relatedTable.setLabel(item.getTable().getTableNode().getLabel(getSession()));
		// Beans start unselected; the user's choices are applied later.
		relatedTable.setSelectCheckbox(false);
		relatedTable.setTablePath(item.getTablePath());
		relatedTable.setDataModel(item.getDataModel());
		relatedTable.setLabel(item.getTable().getTableNode().getLabel(getSession()));
		relatedTable.setLevel(item.getLevel());
		// The index is taken before children are built, so a parent always has a lower index than
		// all of its descendants.
		relatedTable.setIndex(index[0]);
		index[0] ++;
		List<RelatedTableWidgetBean> relatedTableWidgetBeans = item.getRelatedTables().stream().filter(t -> !t.isHidden()).map(t -> createReferencingTableWidgetBean(t, index)).collect(Collectors.toList());
		
		// Children are sorted by label, ignoring case, after their indexes are set, so indexes
		// follow traversal order, not display order; top-level beans are not sorted here.
		relatedTableWidgetBeans.sort(Comparator.comparing(RelatedTableWidgetBean::getLabel,String.CASE_INSENSITIVE_ORDER));
		
		relatedTable.setRelatedTables(relatedTableWidgetBeans);
		return relatedTable;
	}

	private RelatedTableWidgetBean createReferencedTableWidgetBean(ReferencedRelationshipTable item, int[] index) {
		RelatedTableWidgetBean relatedTable = new RelatedTableWidgetBean();
		
		relatedTable.setLabel(item.getTable().getTableNode().getLabel(getSession()));
		// Same shape as the referencing builder: unselected, indexed before its children, hidden
		// children dropped, children sorted by label.
		relatedTable.setSelectCheckbox(false);
		relatedTable.setTablePath(item.getTablePath());
		relatedTable.setDataModel(item.getDataModel());
		relatedTable.setLabel(item.getTable().getTableNode().getLabel(getSession()));
		relatedTable.setLevel(item.getLevel());
		relatedTable.setIndex(index[0]);
		index[0] ++;
		List<RelatedTableWidgetBean> relatedTableWidgetBeans = item.getRelatedTables().stream().filter(t -> !t.isHidden()).map(t -> createReferencedTableWidgetBean(t, index)).collect(Collectors.toList());
		
		relatedTableWidgetBeans.sort(Comparator.comparing(RelatedTableWidgetBean::getLabel,String.CASE_INSENSITIVE_ORDER));
		
		relatedTable.setRelatedTables(relatedTableWidgetBeans);
		return relatedTable;
	}

	public ExportExcelOption getOption(UserTemplate template) {
		// Rebuilds export options from a saved template for this table and session.
		return ExcelTableExportTemplateCreator.getInstance(getAdaptationTable()).loadOption(template, null, getSession());
	}
	
    /**
     * Wraps a related-table tree with a level and a selection flag; the returned bean shares the
     * input's list of beans rather than a copy.
     */
    public static RelatedTablesWidgetBean createRelatedTableWidgetBean(RelatedTablesWidgetBean relatedTablesWidgetBean,ExportedRelatedTable exportedTable,int level,boolean selectCheckbox) {
    	List<RelatedTableWidgetBean> relatedTableBeans = relatedTablesWidgetBean.getRelatedTables();
    	RelatedTablesWidgetBean tablesWidgetBean = new RelatedTablesWidgetBean();
    	tablesWidgetBean.setLevel(level);
    	tablesWidgetBean.setSelectCheckbox(selectCheckbox);
		// With no beans, the result carries only the level and flag.
		if(Objects.isNull(relatedTableBeans)) {
			return tablesWidgetBean;
		}
		
		if(selectCheckbox) {
			
	    	// A temporary root lets the scans cover every top-level bean; all selections are
	    	// cleared first, then beans paired with an exported table of the same path and data
	    	// model are marked selected.
	    	RelatedTableWidgetBean tempRootBean = new RelatedTableWidgetBean();
	    	tempRootBean.setRelatedTables(relatedTableBeans);
	    	TreeObject.scan(tempRootBean, bean -> bean.setSelectCheckbox(false));
			BiPredicate<RelatedTableWidgetBean,ExportedRelatedTable> checker = (source,target) -> Objects.equals(source.getTablePath(), target.getTablePath()) && Objects.equals(source.getDataModel(), target.getDataModel());
			BiConsumer<RelatedTableWidgetBean,ExportedRelatedTable> consumer = (source,target) -> {
				source.setSelectCheckbox(true);
			};
			TreeObject.scan(tempRootBean, exportedTable, checker, consumer);
		}
		tablesWidgetBean.setRelatedTables(relatedTableBeans);
		return tablesWidgetBean;
	}

}
