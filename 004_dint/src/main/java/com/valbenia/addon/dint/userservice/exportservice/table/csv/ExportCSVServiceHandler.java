/*
 * Configures and runs a CSV export of one table, and optionally of the tables it references or
 * that reference it, for a user service. Options come from the setup screen or are rebuilt from a
 * saved user template. createExecutionOption turns them into a CsvTableExportExecutionOption,
 * which CsvTableExportExecutor uses to build mapping DTOs or to run the export. Related-table
 * choices are held as trees of RelatedTableWidgetBean: built from RelatedTableSchemaReader, merged
 * by data model and table path, and turned back into an ExportedRelatedTable through filters that
 * call check. Each execute call records its output file in exportedFile, which getExportedFile
 * returns afterwards.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.common.TreeObject;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataconnector.spec.AdaptationTableIdentifier;
import com.valbenia.addon.dint.dataconnector.spec.EBXContainerReader;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExportedRelatedTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.ITableMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.MappingOption;
import com.valbenia.addon.dint.service.ebx.relatedtable.RelatedTableSchemaReader;
import com.valbenia.addon.dint.service.executor.CsvTableExportExecutionOption;
import com.valbenia.addon.dint.service.executor.CsvTableExportExecutor;
import com.valbenia.addon.dint.service.executor.CsvTableExportInform;
import com.valbenia.addon.dint.service.executor.CsvTableExportTemplateCreator;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.template.CsvTableExportTemplateExecutor;
import com.valbenia.addon.dint.userservice.DataTransferServiceHandler;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTableWidgetBean;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTablesWidgetBean;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

/**
 * Handler bound to ExportCSVOption; every DTO, template or run it produces starts from a fresh
 * execution option built from the current option and the handler's table and session.
 */
public final class ExportCSVServiceHandler
		extends DataTransferServiceHandler<ExportCSVOption> {

	/**
	 * CURRENT_LEVEL is the start depth passed to the schema reader. MAX_LEVEL is the depth used
	 * when listing every related table the widget can offer, while a run uses the level the user
	 * chose.
	 */
	private static final int CURRENT_LEVEL = 0;
	private static final int MAX_LEVEL = 5;

	/**
	 * A source field can be linked only when its nested multi-level is at most 1;
	 * createExecutionOption keeps just these fields when it builds header labels, so more deeply
	 * nested fields get no header column.
	 */
	private static final FieldChecker<EBXBaseField> SOURCE_FIELD_CHECKER = field -> field.getNestedMultiLevel() <= 1;

	/**
	 * Set by execute and executeWithGraphicalMappingOption. It is null before the first run and is
	 * reset to null at the start of each run, so it stays null when building the execution option
	 * throws.
	 */
	private File exportedFile;

	/**
	 * Registers with the base handler the data types that CsvTableExportInform reports as
	 * unsupported for CSV export.
	 */
	public ExportCSVServiceHandler(
			AdaptationTable table,
			Session session) {
		super(table, session);

		addUnsupportedDataTypes(CsvTableExportInform.getUnsupportedDataTypes());
	}

	/**
	 * Does the same setup as the two-argument constructor.
	 */
	public ExportCSVServiceHandler(
			AdaptationTable table,
			Session session,
			File exportedFile) {
		super(table, session);

		addUnsupportedDataTypes(CsvTableExportInform.getUnsupportedDataTypes());
	}

	/**
	 * Rebuilds a UI option from a saved template. The template creator first derives an execution
	 * option, and its scalar settings are copied one by one. For each enabled kind of related
	 * table, the full tree down to MAX_LEVEL is built and every checkbox is cleared. Each node
	 * whose table path and data model match a node in the template's selection is then ticked, so
	 * the screen shows every candidate table with the template's choices checked.
	 */
	public ExportCSVOption getOption(UserTemplate template) throws IOException, DataIntegrationException {

		CsvTableExportExecutionOption executionOption = CsvTableExportTemplateCreator.getInstance().createOption(template, getSession(), getAdaptationTable(), null);
		ExportCSVOption option = new ExportCSVOption();

		option.setUserTemplateUuid(template.getUuid());
		option.setFileNameOption(executionOption.getFile().getName());
		option.setFirstRowHeader(executionOption.isHeaderIncluded());
		option.setFieldSeparator(executionOption.getFieldSeparator());
		option.setListSeparator(executionOption.getListSeparator());
		option.setDelimiter(executionOption.getDelimiter());
		option.setFileEncodingOption(executionOption.getFileEncode());

		DataFormatOptions dataFormat = executionOption.getDataFormat();
		option.setDateFormat(dataFormat.getDateFormat());
		option.setDateTimeFormat(dataFormat.getDateTimeFormat());
		option.setIncludeComputedValuesOption(executionOption.isComputedValueIncluded());
		option.setExportPrimaryKeyLabel(executionOption.isPrimaryKeyLabelIncluded());
		option.setExportForeignKeyLabel(executionOption.isForeignKeyLabelIncluded());
		option.setExportEnumKeyLabel(executionOption.isEnumLabelIncluded());

		Locale locale = dataFormat.getLocale();
		// Language formatting counts as on exactly when the template's data format carries a
		// locale; the locale is copied even when it is null.
		option.setUseLanguage(Objects.nonNull(locale));
		option.setFormattingDataLocale(locale);
		option.setRequest(null);
		option.setLoadUserTemplateVisualMapping(true);

		boolean exportReferenced = executionOption.isExportReferencedTables();
		option.setExportReferencedTables(exportReferenced);

		int referencedLevel = executionOption.getExportReferencedTablesLevel();
		option.setExportReferencedTablesLevel(referencedLevel);

		boolean exportReferencing = executionOption.isExportReferencingTables();
		option.setExportTablesReferenceSelectedRecord(exportReferencing);

		int referencingLevel = executionOption.getExportReferencingTablesLevel();
		option.setExportTablesReferenceSelectedRecordLevel(referencingLevel);

		Session session = getSession();
		AdaptationTable table = getAdaptationTable();

		if (exportReferenced) {

			// Lists every referenced table down to MAX_LEVEL, not only the ones the template
			// selected, so the user can widen the selection later.
			ExportedRelatedTable allLevelReferencedTables = RelatedTableSchemaReader.getReferencedRelationshipTable(session, table, CURRENT_LEVEL, MAX_LEVEL);

			RelatedTableWidgetBean allRootBean = createMergedReferencedWidgetBean(session, allLevelReferencedTables);
			// Clearing every box first makes the later match pass the only source of ticks.
			TreeObject.scan(allRootBean, bean -> bean.setSelectCheckbox(false));

			BiPredicate<RelatedTableWidgetBean, RelatedTableWidgetBean> condition = (source, target) -> {

				return Objects.equals(source.getTablePath(), target.getTablePath()) && Objects.equals(source.getDataModel(), target.getDataModel());
			};
			BiConsumer<RelatedTableWidgetBean, RelatedTableWidgetBean> consumer = (

					source, target) -> source.setSelectCheckbox(true);

			RelatedTableWidgetBean executionRootBean = createMergedReferencedWidgetBean(session, executionOption.getReferencedTable());
			// Walks the full tree against the template's tree; for each pair meeting condition,
			// the consumer ticks the node from the full tree.
			TreeObject.scan(allRootBean, executionRootBean, condition, consumer);

			// Only the children are stored, because the root is a synthetic holder created by
			// createMergedReferencedWidgetBean.
			option.setReferencedTable(allRootBean.getRelatedTables());
		}

		if (exportReferencing) {

			ExportedRelatedTable allLevelReferencingTables = RelatedTableSchemaReader.getReferencingRelationshipTable(session, table, CURRENT_LEVEL, MAX_LEVEL);

			RelatedTableWidgetBean allRootBean = createMergedReferencingWidgetBean(session, allLevelReferencingTables);
			TreeObject.scan(allRootBean, bean -> bean.setSelectCheckbox(false));

			BiPredicate<RelatedTableWidgetBean, RelatedTableWidgetBean> condition = (source, target) -> {

				return Objects.equals(source.getTablePath(), target.getTablePath()) && Objects.equals(source.getDataModel(), target.getDataModel());
			};
			BiConsumer<RelatedTableWidgetBean, RelatedTableWidgetBean> consumer = (source, target) -> source.setSelectCheckbox(true);

			RelatedTableWidgetBean executionRootBean = createMergedReferencingWidgetBean(session, executionOption.getReferencingTable());
			TreeObject.scan(allRootBean, executionRootBean, condition, consumer);

			option.setReferencingTable(allRootBean.getRelatedTables());
			// The snapshot flag is copied only when referencing export is on; otherwise the option
			// keeps its own default.
			option.setIncludeSnapshot(executionOption.isIncludeSnapshotReferencingTable());
		}

		return option;
	}

	/**
	 * Converts each top-level referencing table into a widget subtree, merges siblings that share
	 * a table, and wraps the result in an unlabeled root so TreeObject.scan can walk one tree.
	 * Numbering starts at 1 and is shared across all subtrees through the one-element array.
	 */
	private RelatedTableWidgetBean createMergedReferencingWidgetBean(
			Session session,
			ExportedRelatedTable allLevelReferencingTables) {

		// A one-element array lets the stream lambda and the recursive builder advance the same
		// counter.
		int[] index = {1};
		List<RelatedTableWidgetBean> originalBeans = allLevelReferencingTables.getExportedRelatedTables().stream().map(item -> createReferencingTableWidgetBean(item, index, session))
				.collect(Collectors.toList());
		List<RelatedTableWidgetBean> mergeWidgetBeans = mergeWidgetBeans(originalBeans);

		RelatedTableWidgetBean tempRootBean = new RelatedTableWidgetBean();
		tempRootBean.setRelatedTables(mergeWidgetBeans);

		return tempRootBean;
	}

	/**
	 * Same as createMergedReferencingWidgetBean, but builds nodes with the referenced-table
	 * builder.
	 */
	private RelatedTableWidgetBean createMergedReferencedWidgetBean(
			Session session,
			ExportedRelatedTable allLevelReferencedTables) {

		int[] index = {1};
		List<RelatedTableWidgetBean> originalBeans = allLevelReferencedTables.getExportedRelatedTables().stream().map(item -> createReferencedTableWidgetBean(item, index, session))
				.collect(Collectors.toList());
		List<RelatedTableWidgetBean> mergeWidgetBeans = mergeWidgetBeans(originalBeans);

		RelatedTableWidgetBean tempRootBean = new RelatedTableWidgetBean();
		tempRootBean.setRelatedTables(mergeWidgetBeans);

		return tempRootBean;
	}

	/**
	 * The setup screen's initial option comes entirely from the ExportCSVOptionConfiguration
	 * singleton.
	 */
	@Override
	public ExportCSVOption getOption(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		return ExportCSVOptionConfiguration.getInstance().getOption(context);
	}

	/**
	 * Compares an option with the CSV settings of a stored template and returns true at the first
	 * difference. A null uuid returns false, because there is nothing to compare against.
	 * Character separators are turned into strings because the template stores them as strings.
	 * For example, a field separator of ';' matches a stored ";".
	 */
	@Override
	public boolean isOptionsChanged(
			ExportCSVOption option,
			String userTemplateUuid) {

		if (userTemplateUuid == null) {
			return false;
		}

		CSVOption csvOption = UserTemplateLoader.load(userTemplateUuid).getCsvOption();
		if (!csvOption.getFileName().equals(option.getFileNameOption())) {
			return true;
		}
		if (!csvOption.getFileEncoding().equals(option.getFileEncodingOption())) {
			return true;
		}
		if (csvOption.isFirstRowContainHeader() != option.isFirstRowHeader()) {
			return true;
		}
		if (!csvOption.getFieldSeparator().equals(String.valueOf(option.getFieldSeparator()))) {
			return true;
		}
		if (!csvOption.getListSeparator().equals(String.valueOf(option.getListSeparator()))) {
			return true;
		}
		if (!csvOption.getDelimiter().equals(String.valueOf(option.getDelimiter()))) {
			return true;
		}
		if (!csvOption.getDateFormat().equals(option.getDateFormat())) {
			return true;
		}
		if (!csvOption.getDateTimeFormat().equals(option.getDateTimeFormat())) {
			return true;
		}

		if (option.isExportReferencedTables() != csvOption.isExportReferencedTables()) {
			return true;
		}

		if (option.getExportReferencedTablesLevel() != csvOption.getExportReferencedTableLevel()) {
			return true;
		}

		if (option.isExportTablesReferenceSelectedRecord() != csvOption.isExportReferencingTables()) {
			return true;
		}

		if (option.getExportTablesReferenceSelectedRecordLevel() != csvOption.getExportReferencingTableLevel()) {
			return true;
		}

		if (csvOption.isUseLanguage() != option.isUseLanguage()) {
			return true;
		}
		// The locale is compared only when the template uses language, so a locale left in a
		// template with language off is ignored.
		if (csvOption.isUseLanguage() && !csvOption.getLanguageOptions().equals(option.getFormattingDataLocale())) {
			return true;
		}
		if (csvOption.isExportPrimaryKeyLabel() != option.isExportPrimaryKeyLabel()) {
			return true;
		}
		if (csvOption.isExportForeignKeyLabel() != option.isExportForeignKeyLabel()) { return true; }
		if (csvOption.isExportEnumerationField() != option.isExportEnumKeyLabel()) {
			return true;
		}
		return csvOption.isIncludeComputedValues() != option.isIncludeComputedValuesOption();
	}

	/**
	 * Compares two options field by field and returns true at the first difference. The
	 * related-table levels, the related-table selections and the locale value are not among the
	 * checked values, so changing only those returns false. Every string getter on option1 except
	 * the date-time format must be non-null.
	 */
	@Override
	public boolean isOptionsChanged(
			ExportCSVOption option1,
			ExportCSVOption option2) {
		if (!option1.getFileNameOption().equals(option2.getFileNameOption())) {
			return true;
		}
		if (!option1.getFileEncodingOption().equals(option2.getFileEncodingOption())) {
			return true;
		}
		if (option1.isFirstRowHeader() != option2.isFirstRowHeader()) {
			return true;
		}
		if (!String.valueOf(option1.getFieldSeparator()).equals(String.valueOf(option2.getFieldSeparator()))) {
			return true;
		}
		if (!String.valueOf(option1.getListSeparator()).equals(String.valueOf(option2.getListSeparator()))) {
			return true;
		}
		if (!String.valueOf(option1.getDelimiter()).equals(String.valueOf(option2.getDelimiter()))) {
			return true;
		}
		if (!option1.getDateFormat().equals(option2.getDateFormat())) {
			return true;
		}
		// Objects.equals treats two null date-time formats as equal; the other string fields are
		// called with equals directly.
		if (!Objects.equals(option1.getDateTimeFormat(), option2.getDateTimeFormat())) {
			return true;
		}

		if (option1.isExportReferencedTables() != option2.isExportReferencedTables()) {
			return true;
		}

		if (option1.isExportTablesReferenceSelectedRecord() != option2.isExportTablesReferenceSelectedRecord()) {
			return true;
		}

		if (option1.isUseLanguage() != option2.isUseLanguage()) {
			return true;
		}
		if (option1.isExportPrimaryKeyLabel() != option2.isExportPrimaryKeyLabel()) {
			return true;
		}
		if (option1.isExportForeignKeyLabel() != option2.isExportForeignKeyLabel()) {
			return true;
		}
		if (option1.isExportEnumKeyLabel() != option2.isExportEnumKeyLabel()) {
			return true;
		}
		return option1.isIncludeComputedValuesOption() != option2.isIncludeComputedValuesOption();
	}

	/**
	 * Returns true when the option differs from the built-in defaults. The defaults are a file
	 * named after the table label in the session locale plus ".csv", UTF-8, a header row, ';'
	 * fields, a newline list separator and a '"' delimiter. They also include ISO-style date and
	 * date-time patterns, no related tables, no language, no key or enum labels, and computed
	 * values included. For example, table label "Products" requires file name "Products.csv".
	 */
	@Override
	public boolean isDefaultOptionsChanged(
			ExportCSVOption option) {
		if (!(getAdaptationTable().getTableNode().getLabel(getSession().getLocale()) + ".csv").equals(option.getFileNameOption())) {
			return true;
		}
		if (!"UTF-8".equals(option.getFileEncodingOption())) {
			return true;
		}
		if (!option.isFirstRowHeader()) {
			return true;
		}
		if (!";".equals(String.valueOf(option.getFieldSeparator()))) {
			return true;
		}
		if (!String.valueOf('\n').equals(String.valueOf(option.getListSeparator()))) {
			return true;
		}
		if (!"\"".equals(String.valueOf(option.getDelimiter()))) {
			return true;
		}
		if (!"yyyy-MM-dd".equals(option.getDateFormat())) {
			return true;
		}
		if (!"yyyy-MM-dd'T'HH:mm:ss".equals(option.getDateTimeFormat())) {
			return true;
		}

		if (option.isExportReferencedTables()) {
			return true;
		}

		if (option.isExportTablesReferenceSelectedRecord()) {
			return true;
		}

		if (option.isUseLanguage()) {
			return true;
		}
		if (option.isExportPrimaryKeyLabel()) {
			return true;
		}
		if (option.isExportForeignKeyLabel()) {
			return true;
		}
		if (option.isExportEnumKeyLabel()) {
			return true;
		}
		// Computed values are part of the default, so only their absence counts as a change.
		return !option.isIncludeComputedValuesOption();
	}

	/**
	 * Each call builds a new execution option, which also creates a new empty output file, and
	 * then takes the first source table the executor returns; that list must not be empty.
	 */
	@Override
	public TableDTO createSourceTableDTO(ExportCSVOption option) throws DataIntegrationException {
		CsvTableExportExecutionOption executionOption = createExecutionOption(getSession(), option);
		CsvTableExportExecutor executor = new CsvTableExportExecutor(getSession());

		EBXSourceTable sourceTable = executor.createSourceTables(executionOption).get(0);
		return executor.createSourceTableDto(sourceTable);
	}

	/**
	 * Same pattern as createSourceTableDTO, for the CSV target side.
	 */
	@Override
	public TableDTO createTargetTableDTO(ExportCSVOption option) throws DataIntegrationException {
		CsvTableExportExecutionOption executionOption = createExecutionOption(getSession(), option);
		CsvTableExportExecutor executor = new CsvTableExportExecutor(getSession());
		CSVTargetTable targetTable = executor.createTargetTables(executionOption).get(0);
		return executor.createTargetTableDto(targetTable);
	}

	/**
	 * Builds the mapping screen's data from the first table mapping the executor creates, then
	 * adds the header flag and the transformation categories available for this option.
	 */
	@Override
	public GraphicalMappingDTO createGraphicalMappingData(ExportCSVOption option) throws DataIntegrationException {
		Session session = getSession();
		CsvTableExportExecutionOption executionOption = createExecutionOption(session, option);
		CsvTableExportExecutor executor = new CsvTableExportExecutor(session);

		ITableMappingDTO tableMappingDTO = executor.createTableMappingDtos(executionOption).iterator().next();

		GraphicalMappingDTO mappingDTO = new GraphicalMappingDTO();
		mappingDTO.setContainHeader(option.isFirstRowHeader());
		ITableMappingDTO.copy(tableMappingDTO, mappingDTO);
		mappingDTO.getTransformationCategories().addAll(getTransformationCategoryDTO(option));

		return mappingDTO;
	}

	/**
	 * Like createGraphicalMappingData, but the executor pre-links source and target fields
	 * automatically; no header flag or transformation categories are added.
	 */
	public GraphicalMappingDTO createDefaultMappingWithLink(ExportCSVOption option) throws DataIntegrationException {
		Session session = getSession();
		CsvTableExportExecutionOption executionOption = createExecutionOption(session, option);
		CsvTableExportExecutor executor = new CsvTableExportExecutor(session);

		ITableMappingDTO tableMappingDTO = executor.createTableMappingDtosWithAutoLink(executionOption).iterator().next();

		GraphicalMappingDTO mappingDTO = new GraphicalMappingDTO();
		ITableMappingDTO.copy(tableMappingDTO, mappingDTO);

		return mappingDTO;
	}

	/**
	 * A null option fails immediately. The time pattern always comes from the reference
	 * configuration's default CSV time pattern. A locale is set only when language is on and a
	 * locale exists, so a null locale never overwrites the default.
	 */
	@Override
	protected DataFormatOptions getDataFormatOptions(ExportCSVOption option) {
		Objects.requireNonNull(option);

		DataFormatOptions formatOptions = new DataFormatOptions();

		String dateFormat = option.getDateFormat();
		formatOptions.setDateFormat(dateFormat);

		String dateTimeFormat = option.getDateTimeFormat();
		formatOptions.setDateTimeFormat(dateTimeFormat);

		String timePattern = ReferenceConfigurationReader.getInstance().getDefaultCSVTimePattern();
		formatOptions.setTimeFormat(timePattern);

		if (option.isUseLanguage() && option.getFormattingDataLocale() != null) {
			formatOptions.setLocale(option.getFormattingDataLocale());
		}

		return formatOptions;

	}

	/**
	 * Builds a user template from the current option without any field mapping, through the same
	 * execution option path as a run.
	 */
	@Override
	public UserTemplate createTemplateNotIncludeMapping(ExportCSVOption option) throws DataIntegrationException {
		CsvTableExportExecutionOption executionOption = createExecutionOption(getSession(), option);
		return CsvTableExportTemplateCreator.getInstance().createTemplate(executionOption);
	}

	/**
	 * Loads the stored template and takes the header labels from the target side of its first
	 * visual mapping, so the template must hold at least one. The template executor then rebuilds
	 * the mapping against the current option. The result is marked as loaded from a user template.
	 */
	@Override
	public GraphicalMappingDTO loadGraphicalMapping(ExportCSVOption option,
			String templateUuid) throws DataIntegrationException {
		UserTemplate template = UserTemplateLoader.load(templateUuid);

		CsvTableExportExecutionOption executionOption = createExecutionOption(getSession(), option, CsvTableExportTemplateCreator
				.getTargetFieldLabels(template.getVisualMappings().get(0)));

		CsvTableExportTemplateExecutor templateExecutor = new CsvTableExportTemplateExecutor(new CsvTableExportExecutor(getSession()));

		ITableMappingDTO tableMappingDTO = templateExecutor.loadMapping(executionOption, template).iterator().next();
		GraphicalMappingDTO mappingDTO = new GraphicalMappingDTO();
		ITableMappingDTO.copy(tableMappingDTO, mappingDTO);
		// The header flag is set after the copy so the current option's value is the one kept.
		mappingDTO.setContainHeader(option.isFirstRowHeader());
		mappingDTO.getTransformationCategories().addAll(getTransformationCategoryDTO(option));
		mappingDTO.setLoadUserTemplate(true);
		return mappingDTO;
	}

	@Override
	protected ServiceType getServiceType() {
		return ServiceType.EXPORT;
	}

	@Override
	protected ApplicationType getApplicationType() {
		return BuiltinApplicationType.CSV;
	}

	/**
	 * Delegates to a new ExportCSVOptionsComparator, which decides from the event context whether
	 * options that change the mapping structure were edited.
	 */
	public boolean isStructureOptionsChanged(
			UserServiceEventContext context) {
		return new ExportCSVOptionsComparator().isStructureOptionsChanged(context);
	}

	/**
	 * Runs the export with the mapping the user edited. Header labels come from the DTO's target
	 * table instead of from the source fields.
	 */
	@Override
	public DataIntegrationExecutionResults executeWithGraphicalMappingOption(
			ExportCSVOption option,
			GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException {

		exportedFile = null;
		Session session = getSession();
		CsvTableExportExecutionOption executionOption = createExecutionOption(session, option, graphicalMappingDTO.getTargetTable().getTargetFieldLabels());

		CsvTableExportExecutor executor = new CsvTableExportExecutor(session);
		executor.setProcessInformation(getProcessInformation());
		// The file is recorded before the run, so getExportedFile returns it even if the executor
		// then throws.
		exportedFile = executionOption.getFile();

		return executor.executeWithDTO(executionOption, Arrays.asList(graphicalMappingDTO));
	}

	public File getExportedFile() {
		return exportedFile;
	}

	/**
	 * Runs the export without an edited mapping; header labels come from the linkable source
	 * fields computed in createExecutionOption.
	 */
	@Override
	public final DataIntegrationExecutionResults execute(ExportCSVOption option) throws DataIntegrationException {

		exportedFile = null;
		Session session = getSession();
		CsvTableExportExecutionOption executionOption = createExecutionOption(session, option);

		CsvTableExportExecutor executor = new CsvTableExportExecutor(session);
		executor.setProcessInformation(getProcessInformation());
		exportedFile = executionOption.getFile();

		return executor.execute(executionOption);
	}

	/**
	 * Builds the standard execution option and then replaces its computed header labels with the
	 * given ones.
	 */
	private CsvTableExportExecutionOption createExecutionOption(Session session, ExportCSVOption option,
			List<String> targetFieldLabels) throws DataIntegrationException {

		CsvTableExportExecutionOption executionOption = createExecutionOption(session, option);

		executionOption.setHeaderColumnLabels(targetFieldLabels);

		return executionOption;
	}

	/**
	 * Translates a UI option into an execution option. Related tables are resolved only when their
	 * flag is on, and the output file is created on disk, so each call leaves a new empty file.
	 * The extension is ".zip" when referenced or referencing tables are exported and ".csv"
	 * otherwise. A failure to create the file is logged and rethrown as DataIntegrationException
	 * with a user message. Header labels, table, request, mapping header flag and data formats are
	 * then filled in.
	 */
	private CsvTableExportExecutionOption createExecutionOption(
			Session session,
			ExportCSVOption option) throws DataIntegrationException {

		CsvTableExportExecutionOption executionOption = new CsvTableExportExecutionOption();
		executionOption.setSession(session);
		executionOption.setComputedValueIncluded(option.isIncludeComputedValuesOption());
		executionOption.setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel());
		executionOption.setForeignKeyLabelIncluded(option.isExportForeignKeyLabel());
		executionOption.setEnumLabelIncluded(option.isExportEnumKeyLabel());

		boolean exportReferenced = option.isExportReferencedTables();
		executionOption.setExportReferencedTables(exportReferenced);

		int referencedLevel = option.getExportReferencedTablesLevel();
		executionOption.setExportReferencedTablesLevel(referencedLevel);

		List<RelatedTableWidgetBean> referencedTable = option.getReferencedTable();
		if (exportReferenced) {
			// The chosen level limits how deep the schema reader follows references, and the
			// selected widget tree decides which relations are kept.
			executionOption.setReferencedTable(getExportedReferencedTable(referencedTable, referencedLevel));
		}

		boolean exportReferencing = option.isExportTablesReferenceSelectedRecord();
		executionOption.setExportReferencingTables(exportReferencing);

		int referencingLevel = option.getExportTablesReferenceSelectedRecordLevel();
		executionOption.setExportReferencingTablesLevel(referencingLevel);

		List<RelatedTableWidgetBean> referencingTable = option.getReferencingTable();
		if (exportReferencing) {
			executionOption.setReferencingTable(getExportedReferencingTable(referencingTable, referencingLevel, option.isIncludeSnapshot()));
			executionOption.setIncludeSnapshotReferencingTable(option.isIncludeSnapshot());
		}

		executionOption.setHeaderIncluded(option.isFirstRowHeader());

		executionOption.setFieldSeparator(option.getFieldSeparator());
		executionOption.setDelimiter(option.getDelimiter());
		executionOption.setListSeparator(option.getListSeparator());
		executionOption.setFileEncode(option.getFileEncodingOption());
		String fileName = option.getFileNameOption();
		String extension = ".csv";
		// Any related-table export switches the whole output to ".zip", even if only one of the
		// two kinds is enabled.
		if (exportReferenced || exportReferencing) {
			extension = ".zip";
		}
		// normalizeFileName combines the user's name with the chosen extension before the file is
		// created under that name.
		String fullFileName = FileUtil.normalizeFileName(fileName, extension);
		File file;
		try {
			file = com.valbenia.addon.dint.common.util.FileUtil.newFileWithName(fullFileName);
			com.valbenia.addon.dint.common.util.FileUtil.createNewFile(file);
		} catch (IOException ex) {
			String message = "Cannot create new file " + fullFileName;
			DintLogger.getLoggingCategory().error(message, ex);
			throw new DataIntegrationException(UserMessage.createError(message), ex);
		}
		executionOption.setFile(file);

		// Builds a source table with the same label options as the export and keeps linkable
		// fields in field order. Each field must be an EBXBaseField, or the cast throws
		// ClassCastException.
		List<String> fieldLabels = createSourceTable(option).getTable().getFields().stream().filter(field -> SOURCE_FIELD_CHECKER.isCanLink((EBXBaseField) field)).map(Field::getLabel)
				.collect(Collectors.toList());
		executionOption.setHeaderColumnLabels(fieldLabels);

		executionOption.setTable(getAdaptationTable());
		executionOption.setRequest(option.getRequest());

		MappingOption mappingOption = executionOption.getMappingOption();
		// The mapping's header flag mirrors the CSV header flag, so header handling is the same in
		// the file and in the mapping.
		mappingOption.setHeaderIncluded(option.isFirstRowHeader());

		DataFormatOptions dataFormat = executionOption.getDataFormat();
		dataFormat.setDateFormat(option.getDateFormat());
		dataFormat.setDateTimeFormat(option.getDateTimeFormat());
		String timePattern = ReferenceConfigurationReader.getInstance().getDefaultCSVTimePattern();
		dataFormat.setTimeFormat(timePattern);
		// The locale is applied only when language is on; unlike getDataFormatOptions, a null
		// locale is passed through.
		if (option.isUseLanguage()) {
			dataFormat.setLocale(option.getFormattingDataLocale());
		}

		return executionOption;
	}

	/**
	 * Turns the user's selection of referenced tables into an ExportedRelatedTable. A null or
	 * empty selection yields the main table alone at level 0. Otherwise the children are placed
	 * under a ticked synthetic root that stands for the main table. The schema reader then follows
	 * references down to the given level, starting from a path that holds the main table, and
	 * keeps a relation only when the filter accepts it.
	 */
	private ExportedRelatedTable getExportedReferencedTable(List<RelatedTableWidgetBean> children, int level) {

		if (children == null || children.isEmpty()) {
			return ExportedRelatedTable.getInstance(getAdaptationTable(), 0);
		}

		RelatedTableWidgetBean widgetBean = new RelatedTableWidgetBean();
		widgetBean.setSelectCheckbox(true);
		AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(getAdaptationTable());
		widgetBean.setDataModel(identifier.getDatamodel());
		widgetBean.setTablePath(identifier.getTablePath());
		widgetBean.setRelatedTables(children);

		// Hidden relations are always dropped; otherwise the table path the reader supplies must
		// be ticked all the way down the selection tree.
		BiPredicate<ReferencedRelationshipTable, List<AdaptationTable>> filter = (relation, tables) -> {
			if (relation.isHidden()) {
				return false;
			}
			return check(widgetBean, tables);
		};

		return RelatedTableSchemaReader.getReferencedRelationshipTable(getSession(), getAdaptationTable(), CURRENT_LEVEL, level, Arrays.asList(getAdaptationTable()), filter);
	}

	/**
	 * Builds the main source table with the option's label and computed-value flags, the request,
	 * and the same CSV unsupported data types as the constructors.
	 */
	private EBXSourceTable createSourceTable(ExportCSVOption option) throws DataIntegrationException {

		EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(getAdaptationTable(), getSession())
				.setComputedValueIncluded(option.isIncludeComputedValuesOption())
				.setEnumLabelIncluded(option.isExportEnumKeyLabel())
				.setForeignKeyLabelIncluded(option.isExportForeignKeyLabel())
				.setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel())
				.addUnsupportedDataTypes(CsvTableExportInform.getUnsupportedDataTypes())
				.setRequest(option.getRequest())
				.build();

		return EBXSourceTable.newInstance(ebxSourceTableSpec);
	}

	/**
	 * Lists every referenced table down to MAX_LEVEL as merged widget trees. The schema is read
	 * with the handler's session, while labels are resolved with the session passed in.
	 */
	public List<RelatedTableWidgetBean> createReferencedWidgetBeans(Session session) {
		ReferencedRelationshipTable referencedRelationshipTable = RelatedTableSchemaReader.getReferencedRelationshipTable(getSession(), getAdaptationTable(), CURRENT_LEVEL, MAX_LEVEL);

		int[] index = {1};
		List<RelatedTableWidgetBean> originalBeans = referencedRelationshipTable.getRelatedTables().stream().map(item -> createReferencedTableWidgetBean(item, index, session))
				.collect(Collectors.toList());
		return mergeWidgetBeans(originalBeans);
	}

	/**
	 * Sibling nodes with the same data model and table path count as the same node for
	 * TreeObject.mergeTree, so a table reached through two relations appears once.
	 */
	public static List<RelatedTableWidgetBean> mergeWidgetBeans(List<RelatedTableWidgetBean> beans) {
		BiPredicate<RelatedTableWidgetBean, RelatedTableWidgetBean> condition = (e1, e2) -> {
			boolean equalDataModel = Objects.equals(e1.getDataModel(), e2.getDataModel());
			boolean equalTable = Objects.equals(e1.getTablePath(), e2.getTablePath());
			return equalDataModel && equalTable;
		};
		return TreeObject.mergeTree(beans, condition);
	}

	/**
	 * Recursively builds an unticked widget node for a referenced table and its descendants. The
	 * node takes the current counter value before its children are built, which numbers nodes in
	 * pre-order. For example, A with children B and C, where B has child D, gives A=1, B=2, D=3,
	 * C=4.
	 */
	public static RelatedTableWidgetBean createReferencedTableWidgetBean(
			ExportedRelatedTable item,
			int[] index,
			Session session) {
		RelatedTableWidgetBean relatedTable = new RelatedTableWidgetBean();
		relatedTable.setLabel(item.getTable().getTableNode().getLabel(session));
		relatedTable.setSelectCheckbox(false);
		relatedTable.setTablePath(item.getTablePath());
		relatedTable.setDataModel(item.getDataModel());
		relatedTable.setLabel(item.getTable().getTableNode().getLabel(session));
		relatedTable.setLevel(item.getLevel());

		relatedTable.setIndex(index[0]);
		index[0]++;
		List<RelatedTableWidgetBean> relatedTableWidgetBeans = item.getExportedRelatedTables().stream().map(t -> createReferencedTableWidgetBean(t, index, session))
				.collect(Collectors.toList());

		// Children are sorted by label ignoring case after numbering, so "beta" and "Alpha"
		// display as "Alpha", "beta" but keep the indexes assigned in discovery order.
		relatedTableWidgetBeans.sort(Comparator.comparing(RelatedTableWidgetBean::getLabel, String.CASE_INSENSITIVE_ORDER));
		relatedTable.setRelatedTables(relatedTableWidgetBeans);
		return relatedTable;
	}

	/**
	 * Same as createReferencedWidgetBeans, but for tables that reference the main table, built
	 * from getExportedRelatedTables.
	 */
	public List<RelatedTableWidgetBean> createReferencingWidgetBeans(Session session) {
		ExportedRelatedTable referencingRelationshipTable = RelatedTableSchemaReader.getReferencingRelationshipTable(getSession(), getAdaptationTable(), CURRENT_LEVEL, MAX_LEVEL);

		int[] index = {1};
		List<RelatedTableWidgetBean> originalBeans = referencingRelationshipTable.getExportedRelatedTables().stream().map(item -> createReferencingTableWidgetBean(item, index, session))
				.collect(Collectors.toList());
		return mergeWidgetBeans(originalBeans);
	}

	/**
	 * Referencing counterpart of createReferencedTableWidgetBean, with the same pre-order
	 * numbering and case-insensitive label sort of children.
	 */
	public static RelatedTableWidgetBean createReferencingTableWidgetBean(
			ExportedRelatedTable item,
			int[] index,
			Session session) {
		RelatedTableWidgetBean relatedTable = new RelatedTableWidgetBean();
		relatedTable.setLabel(item.getTable().getTableNode().getLabel(session));
		relatedTable.setSelectCheckbox(false);
		relatedTable.setTablePath(item.getTablePath());
		relatedTable.setDataModel(item.getDataModel());
		relatedTable.setLabel(item.getTable().getTableNode().getLabel(session));
		relatedTable.setLevel(item.getLevel());

		relatedTable.setIndex(index[0]);
		index[0]++;
		List<RelatedTableWidgetBean> relatedTableWidgetBeans = item.getExportedRelatedTables().stream().map(t -> createReferencingTableWidgetBean(t, index, session))
				.collect(Collectors.toList());

		relatedTableWidgetBeans.sort(Comparator.comparing(RelatedTableWidgetBean::getLabel, String.CASE_INSENSITIVE_ORDER));
		relatedTable.setRelatedTables(relatedTableWidgetBeans);
		return relatedTable;
	}

	/**
	 * Accepts a table path only if each table matches a ticked node, searching level by level. The
	 * first table is matched against the tree itself. Each later table is searched among the nodes
	 * returned by the previous match's getTree. Unticked nodes are skipped, so unticking a node
	 * excludes every path through it. The first table without a match returns false; an empty path
	 * returns true.
	 */
	private static boolean check(
			RelatedTableWidgetBean relatedTree,
			List<AdaptationTable> tables) {

		List<RelatedTableWidgetBean> tempRelatedTrees = new ArrayList<>();
		tempRelatedTrees.add(relatedTree);
		for (AdaptationTable table : tables) {
			RelatedTableWidgetBean matchTree = null;
			for (RelatedTableWidgetBean tree : tempRelatedTrees) {
				if (!tree.isSelectCheckbox()) {
					continue;
				}
				AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(table);
				boolean equalDataModel = Objects.equals(identifier.getDatamodel(), tree.getDataModel());
				boolean equalPath = Objects.equals(identifier.getTablePath(), tree.getTablePath());
				if (equalDataModel && equalPath) {
					matchTree = tree;
					// The search for the next table is narrowed to the matched node's getTree
					// result, so a table ticked elsewhere in the tree does not count.
					tempRelatedTrees = matchTree.getTree();
					break;
				}
			}

			if (Objects.isNull(matchTree)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Referencing counterpart of getExportedReferencedTable. An empty selection yields the main
	 * table at level 0, and the filter also drops snapshot relations unless includeSnapshot is
	 * set.
	 */
	private ExportedRelatedTable getExportedReferencingTable(List<RelatedTableWidgetBean> children, int level, boolean includeSnapshot) {
		if (children == null || children.isEmpty()) {
			return ExportedRelatedTable.getInstance(getAdaptationTable(), 0);
		}

		RelatedTableWidgetBean widgetBean = new RelatedTableWidgetBean();
		widgetBean.setSelectCheckbox(true);
		AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(getAdaptationTable());
		widgetBean.setDataModel(identifier.getDatamodel());
		widgetBean.setTablePath(identifier.getTablePath());
		widgetBean.setRelatedTables(children);

		BiPredicate<ReferencingRelationshipTable, List<AdaptationTable>> filter = (relation, tables) -> {
			if (relation.isHidden()) {
				return false;
			}
			// Snapshot relations are dropped when snapshots are not requested, before the path is
			// checked against the selection tree.
			if (!includeSnapshot && relation.isSnapshot()) {
				return false;
			}
			return check(widgetBean, tables);
		};

		return RelatedTableSchemaReader.getReferencingRelationshipTable(getSession(), getAdaptationTable(), CURRENT_LEVEL, level, Arrays.asList(getAdaptationTable()), filter);
	}

	/**
	 * Bundles a related-table list with its level, its top checkbox state and the snapshot flag
	 * into one widget bean for the setup screen.
	 */
	public static RelatedTablesWidgetBean createRelatedTableWidgetBean(
			List<RelatedTableWidgetBean> relatedTables,
			int level,
			boolean selectCheckbox, boolean includeSnapshot) {
		RelatedTablesWidgetBean bean = new RelatedTablesWidgetBean();
		bean.setLevel(level);
		bean.setRelatedTables(relatedTables);
		bean.setSelectCheckbox(selectCheckbox);
		bean.setIncludeSnapshot(includeSnapshot);
		return bean;
	}

}
