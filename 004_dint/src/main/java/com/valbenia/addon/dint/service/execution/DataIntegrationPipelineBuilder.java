/*
 * Turns a mapping specification into one ETL pipeline per table mapping. Each pipeline is wired to
 * a reader, a normal or simulation context, optional rejected-record writers and a writer for each
 * target table. build first reorders the mappings so that those writing into the same EBX
 * transaction sit together. It then creates the pipelines and their entries, resolves one writer
 * holder per target data source and attaches the writers. Finally it links pipelines that share an
 * EBX transaction executor to a common ETLByTransactionManager. The builder keeps the writer
 * holders, cached Excel reader holders and transaction managers it creates, so its getters only
 * return content after build has run.
 */
package com.valbenia.addon.dint.service.execution;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.common.function.DataIntegrationBiConsumer;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.TableReader;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSource;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.DatasoureBridge;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelDataSource;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.datasource.SQLType;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SpecBridge;
import com.valbenia.addon.dint.dataconnector.spec.TableSpec;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.dataconnector.DatasourceHolderFactory;
import com.valbenia.addon.dint.service.dataconnector.ReaderDataSourceHolder;
import com.valbenia.addon.dint.service.dataconnector.ReaderStaticReferenceDataSourceHolder;
import com.valbenia.addon.dint.service.dataconnector.SimulationTableErrorWriter;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceType;
import com.valbenia.addon.dint.service.dataconnector.TableErrorWriter;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.service.dataconnector.csv.ReaderCSVDataSourceHolder;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.ReaderEBXDataSourceHolder;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTableWriter;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTransactionExecutor;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationRecordError;
import com.valbenia.addon.dint.service.dataconnector.excel.writer.ReaderExcelDataSourceHolder;
import com.valbenia.addon.dint.service.dataconnector.sql.ReaderSQLDataSourceHolder;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.mapping.TableMappingContextImpl;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * C and R are fixed by the two factories: plain runs use ETLPipelineContext with
 * TableMappingResultImpl, and simulations use ETLPipelineSimulationContext with
 * SimulationTableResult. The unchecked casts below rely on that pairing matching the mode set by
 * simulationConfig.
 */
final class DataIntegrationPipelineBuilder<C extends AbstractETLPipelineContext<R>, R extends TableMappingResultImpl> {

	private final Session session;

	private final MappingSpec mappingSpec;

	/**
	 * Date, time and date-time patterns, completed with configured defaults at construction and
	 * handed to every pipeline spec and context.
	 */
	private final DataFormatOptions dataFormats;

	public static DataIntegrationPipelineBuilder<ETLPipelineContext, TableMappingResultImpl> getBuilder(
			final DataIntegrationSpec dataIntegrationSpec) {
		return new DataIntegrationPipelineBuilder<>(dataIntegrationSpec);
	}

	public static DataIntegrationPipelineBuilder<ETLPipelineSimulationContext, SimulationTableResult> getBuilderForSimulation(
			final DataIntegrationSpec dataIntegrationSpec, final SimulationConfig simulationConfig) {
		return new DataIntegrationPipelineBuilder<>(dataIntegrationSpec, simulationConfig);
	}

	/**
	 * Writer holders for all target data sources, filled by build in first-use order without
	 * duplicates and exposed through getDataSourceHolders.
	 */
	private final List<WriterDatasourceHolder> dataSourceHolders;

	/**
	 * Cache of reader holders keyed by data source. Only Excel sources are stored here, so
	 * getReaderDataSourceHolder returns only those holders.
	 */
	private final Map<DataSource, ReaderDataSourceHolder<?>> readerSourceHolderByDataSource;

	/**
	 * Null means a normal run; any value switches build to simulation contexts, simulation writers
	 * and simulate-enabled writer holders.
	 */
	private SimulationConfig simulationConfig;

	/**
	 * Filled at the end of build; pipelines whose first table writer is not an EBXTableWriter have
	 * no key here.
	 */
	private final Map<ETLPipeline, ETLByTransactionManager> etlManagerByPipeline;

	final Map<ETLPipeline, ETLByTransactionManager> getEtlManagerByPipeline() { return this.etlManagerByPipeline; }

	private DataIntegrationPipelineBuilder(final DataIntegrationSpec dataIntegrationSpec) {
		this(dataIntegrationSpec, null);
	}

	private DataIntegrationPipelineBuilder(final DataIntegrationSpec dataIntegrationSpec,
			final SimulationConfig simulationConfig) {
		this.dataSourceHolders = new LinkedList<>();
		this.readerSourceHolderByDataSource = new LinkedHashMap<>();
		this.etlManagerByPipeline = new HashMap<>();
		// A null spec is rejected with IllegalArgumentException before any of its members are
		// read.
		if (dataIntegrationSpec == null) {
			throw new IllegalArgumentException("Invalid data integration specification.");
		}
		this.session = dataIntegrationSpec.getSession();
		this.mappingSpec = dataIntegrationSpec.getMappingSpec();
		this.dataFormats = getDataFormats(dataIntegrationSpec);
		this.simulationConfig = simulationConfig;
	}

	/**
	 * Returns the spec's options, or a new DataFormatOptions when it has none, with each empty
	 * date, time or date-time pattern replaced by its configured default; patterns that are
	 * already set are kept.
	 */
	private DataFormatOptions getDataFormats(final DataIntegrationSpec dataIntegrationSpec) {
		DataFormatOptions dataFormatOptions = dataIntegrationSpec.getDataFormats();
		if (dataFormatOptions == null) {
			dataFormatOptions = new DataFormatOptions();
		}

		final ReferenceConfigurationReader configDataAccessor = ReferenceConfigurationReader.getInstance();
		// Missing formats fall back to the configured default CSV patterns
		if (AddonStringUtils.isEmpty(dataFormatOptions.getDateFormat())) {
			dataFormatOptions.setDateFormat(configDataAccessor.getDefaultCSVDatePattern());
		}

		if (AddonStringUtils.isEmpty(dataFormatOptions.getTimeFormat())) {
			dataFormatOptions.setTimeFormat(configDataAccessor.getDefaultCSVTimePattern());
		}

		if (AddonStringUtils.isEmpty(dataFormatOptions.getDateTimeFormat())) {
			dataFormatOptions.setDateTimeFormat(configDataAccessor.getDefaultCSVDateTimePattern());
		}
		return dataFormatOptions;
	}

	/**
	 * Builds a callback that formats every UserMessage of a failed record with the given locale,
	 * then passes the record and the resulting strings to the error writer, so the writer receives
	 * plain text.
	 */
	private static DataIntegrationBiConsumer<Record, List<UserMessage>> getFailedHandler(final Locale locale,
			final TableErrorWriter writer) {
		return (rec, errorMessages) -> {
			final List<String> messages = errorMessages.stream().map(m -> m.formatMessage(locale))
					.collect(Collectors.toList());
			writer.write(rec, messages);
		};
	}

	boolean isSimulate() {
		return this.simulationConfig != null;
	}

	/**
	 * Returns the pipelines in the grouped mapping order and fills dataSourceHolders and
	 * etlManagerByPipeline as side effects. Each mapping is expected to have at least one target
	 * table, since its first one is read both here and when ordering.
	 */
	Collection<ETLPipeline<C, R>> build() throws DataIntegrationException {
		final List<ETLPipeline<C, R>> pipelines = new LinkedList<>();
		// LinkedHashMap keeps target data sources in the order they are first met, so writer
		// holders are created and registered in mapping order.
		final Map<DataSource, List<ETLPipelineEntry>> pipelineEntriesByTargetDataSource = new LinkedHashMap<>();

		// Iterates over the reordered copy, in which the mappings of each EBX transaction are
		// adjacent.
		final List<TableMapping> tableMappings = new LinkedList<>(
				orderByGroupEBXTransaction(mappingSpec.getTableMappings()));

		// One single simulation context is shared by all data mapping tables, so that the error and warning
		// counters are shared among the pipelines.
		DataIntegrationSimulationContext simulationContext = null;
		if (isSimulate()) {
			simulationContext = new DataIntegrationSimulationContext(this.simulationConfig);
		}

		for (final TableMapping tableMapping : tableMappings) {
			final TableMappingContextImpl tableMappingContext = (TableMappingContextImpl) MappingBridge
					.getTableMappingContext(tableMapping);
			// Strips unsupported fields from the mapping context before any reader, context or
			// writer is created for this mapping.
			tableMappingContext.removeUnsupportedFields();

			final ETLPipelineSpec spec = new ETLPipelineSpec(session, dataFormats, tableMapping);

			final SourceTable sourceTable = MappingBridge.getSourceTable(tableMapping);
			final List<TargetTable> targetTables = MappingBridge.getTargetTables(tableMapping);

			final ReaderDataSourceHolder<?> readerSourceHolder = getDataSourceHolder(sourceTable);
			// The raw cast lets the wildcard-typed holder accept the SourceTable argument.
			final TableReader tableReader = ((ReaderDataSourceHolder) readerSourceHolder).newTableReader(sourceTable);
			final TableSpec tableSpec = MappingBridge.getSpec(sourceTable);
			final DataSourceType sourceType = SpecBridge.getDataSourceType(tableSpec);

			final C pipelineContext;
			// Both branches also attach rejected-record handlers when a CSV or Excel source names
			// an invalid-data file.
			if (isSimulate()) {
				pipelineContext = getSimultationPipelineContext(tableMapping, spec, sourceTable, targetTables,
						readerSourceHolder, tableSpec, sourceType, simulationContext);
			} else {
				pipelineContext = getPipelineContext(spec, sourceTable, targetTables, readerSourceHolder, tableSpec,
						sourceType);
			}

			final ETLPipeline<C, R> pipeline = new ETLPipeline<>(spec, tableReader, pipelineContext);
			for (final TargetTable targetTable : targetTables) {
				// Each target table gets its own writing context, whose result object is
				// registered on the pipeline context. The cast to R is unchecked and depends on
				// the context type matching the builder's mode.
				final WritingContextImpl writingContext = pipelineContext.getWritingContext(sourceTable, targetTable);
				@SuppressWarnings("unchecked")
				final R tableResult = (R) writingContext.getTableMappingResult();
				pipelineContext.addTableResult(tableResult);

				final ETLPipelineEntry entry = pipeline.addEntry(sourceTable, targetTable, writingContext);

				DataSource dataSource = MappingBridge.getDataSource(targetTable);
				// Entries are grouped by target data source so that one writer holder is resolved
				// per data source below, even when several pipelines write to it.
				pipelineEntriesByTargetDataSource.computeIfAbsent(dataSource, ds -> new LinkedList<>()).add(entry);
			}

			if (!targetTables.isEmpty()) {
				// If there are more than one target table, take the first one as representative
				pipeline.setTableFailureIgnored(isTableFailureIgnored(targetTables.get(0)));
			}

			pipelines.add(pipeline);
		}

		// Writer holders are resolved only after all pipelines exist, because the entries for one
		// data source can come from several mappings.
		final DatasourceHolderFactory dataSourceHolderFactory = DatasourceHolderFactory.newInstance();
		for (Map.Entry<DataSource, List<ETLPipelineEntry>> entriesOfDataSource : pipelineEntriesByTargetDataSource
				.entrySet()) {
			final WriterDatasourceHolder datasourceHolder = dataSourceHolderFactory
					.getInstance(entriesOfDataSource.getKey(), session);
			// The factory may return a holder that is already registered for another data source.
			// Because contains uses equals, such a holder is listed and switched to simulate mode
			// only once.
			if (!this.dataSourceHolders.contains(datasourceHolder)) {
				this.dataSourceHolders.add(datasourceHolder);
				if (isSimulate()) {
					datasourceHolder.enableSimulate();
				}
			}
			for (ETLPipelineEntry entry : entriesOfDataSource.getValue()) {
				final TargetTable targetTable = entry.getTargetTable();
				TableWriter tableWriter = null;
				// In simulation, writers come from getSimulationTableWriter against the same
				// holder.
				if (isSimulate()) {
					tableWriter = MappingBridge.getSimulationTableWriter(targetTable, datasourceHolder);
				} else {
					tableWriter = MappingBridge.getTableWriter(targetTable, datasourceHolder);
				}
				entry.setTableWriter(tableWriter);
			}
		}

		// Group the pipelines by transaction executor.
		// If there is no transaction executor, then it is not an ETL by transaction.
		final Map<EBXTransactionExecutor, List<ETLPipeline>> pipelinesByTransaction = new HashMap<>();
		for (ETLPipeline pipeline : pipelines) {
			final List<ETLPipelineEntry> entries = pipeline.getEntries();
			// Only the first entry's writer decides the grouping, so a pipeline whose first target
			// is an EBX transaction is grouped even if its other targets are not. entries.get(0)
			// needs at least one target table.
			final TableWriter tableWriter = entries.get(0).getTableWriter();
			if (tableWriter instanceof EBXTableWriter) {
				final EBXTableWriter ebxTableWriter = (EBXTableWriter) tableWriter;
				final EBXTransactionExecutor transactionExecutor = ebxTableWriter.getTransactionExecutor();
				pipelinesByTransaction.computeIfAbsent(transactionExecutor, key -> new ArrayList<>()).add(pipeline);
			}
		}

		// Every pipeline in one group maps to the same manager instance, which holds the whole
		// group, so a fatal failure checked through one pipeline can mark all of them as failed.
		for (Map.Entry<EBXTransactionExecutor, List<ETLPipeline>> entry : pipelinesByTransaction.entrySet()) {
			final List<ETLPipeline> value = entry.getValue();
			final ETLByTransactionManager transactionManager = new ETLByTransactionManager(value);
			for (ETLPipeline pipeline : value) {
				etlManagerByPipeline.put(pipeline, transactionManager);
			}
		}

		return pipelines;
	}

	/**
	 * Any target whose data source is not an EBXTransaction has its failures ignored; for a
	 * transaction, the flag comes from its configuration via DatasoureBridge.
	 */
	private boolean isTableFailureIgnored(final TargetTable targetTable) {
		DataSource dataSource = MappingBridge.getDataSource(targetTable);
		if (!(dataSource instanceof EBXTransaction)) {
			return true;
		}

		return DatasoureBridge.isTableFailureIgnored((EBXTransaction) dataSource);
	}

	/**
	 * Builds the plain-mode context. When a CSV or Excel source has an invalid-data file, one
	 * formatted failed-record handler serves read, transform and write failures, and the error
	 * writer's beforeProcess and finalizeProcess become the context's before and finalize
	 * handlers. Otherwise none of these handlers is set.
	 */
	private C getPipelineContext(final ETLPipelineSpec spec, final SourceTable sourceTable,
			final List<TargetTable> targetTables, final ReaderDataSourceHolder<?> readerSourceHolder,
			final TableSpec tableSpec, final DataSourceType sourceType) throws DataIntegrationException {
		final ETLPipelineContext pipelineContext = new ETLPipelineContext(sourceTable, targetTables, this.session,
				this.dataFormats);

		final TableErrorWriter failRecordWriter = getFailedRecordWriter(spec, sourceTable, readerSourceHolder, tableSpec,
				sourceType);
		if (failRecordWriter != null) {
			final DataIntegrationBiConsumer<Record, List<UserMessage>> failedHandler = getFailedHandler(
					this.session.getLocale(), failRecordWriter);
			pipelineContext.setFailedTransformRecordHandler(failedHandler);
			pipelineContext.setFailedWriteRecordHandler(failedHandler);
			pipelineContext.setFailedReadRecordHandler(failedHandler);

			pipelineContext.setBeforeHandler(o -> failRecordWriter.beforeProcess());
			pipelineContext.setFinalizeHandler(o -> failRecordWriter.finalizeProcess());
		}
		@SuppressWarnings("unchecked")
		final C ret = (C) pipelineContext;
		return ret;
	}

	/**
	 * Builds the simulation-mode context, which shares the run-wide simulation context. Only write
	 * failures are routed, as SimulationRecordError objects, to the simulation error writer,
	 * together with its before and finalize hooks.
	 */
	private C getSimultationPipelineContext(final TableMapping tableMapping, final ETLPipelineSpec spec,
			final SourceTable sourceTable, final List<TargetTable> targetTables,
			final ReaderDataSourceHolder<?> readerSourceHolder, final TableSpec tableSpec,
			final DataSourceType sourceType, final DataIntegrationSimulationContext simulationContext)
			throws DataIntegrationException {

		final ETLPipelineSimulationContext simulationETLContext = new ETLPipelineSimulationContext(sourceTable,
				targetTables, this.session, this.dataFormats, simulationContext);

		final SimulationTableErrorWriter failRecordWriter = getSimulationErrorRecordHandler(spec, sourceTable,
				readerSourceHolder, tableSpec, sourceType);
		if (failRecordWriter != null) {
			final DataIntegrationConsumer<SimulationRecordError> failedHandler = recordError -> failRecordWriter
					.write(recordError);
			simulationETLContext.setFailedWriteRecordHandler(failedHandler);

			simulationETLContext.setBeforeHandler(o -> failRecordWriter.beforeProcess());
			simulationETLContext.setFinalizeHandler(o -> failRecordWriter.finalizeProcess());
		}
		@SuppressWarnings("unchecked")
		final C ret = (C) simulationETLContext;
		return ret;
	}

	/**
	 * Uses the same source checks as getFailedRecordWriter but creates simulation error writers;
	 * returns null for every other source type or when no invalid-data file is set.
	 */
	private SimulationTableErrorWriter getSimulationErrorRecordHandler(final ETLPipelineSpec spec,
			final SourceTable sourceTable, final ReaderDataSourceHolder<?> readerSourceHolder, final TableSpec tableSpec,
			final DataSourceType sourceType) throws DataIntegrationException {
		if (CSVType.getInstance().equals(sourceType)
				&& ((CSVSourceTableSpec) tableSpec).getInvalidDataFile() != null) {
			return ((ReaderCSVDataSourceHolder) readerSourceHolder)
					.newSimulationTableErrorWriter((CSVSourceTable) sourceTable, spec);
		}
		if (ExcelType.getInstance().equals(sourceType)
				&& ((ExcelSourceTableSpec) tableSpec).getInvalidDataFile() != null) {
			return ((ReaderExcelDataSourceHolder) readerSourceHolder)
					.newSimulationTableErrorWriter((ExcelSourceTable) sourceTable, spec);
		}
		return null;
	}

	/**
	 * Returns an error writer only for CSV or Excel sources that configure an invalid-data file;
	 * null otherwise, which leaves the plain context without failure handlers.
	 */
	private TableErrorWriter getFailedRecordWriter(final ETLPipelineSpec spec, final SourceTable sourceTable,
			final ReaderDataSourceHolder<?> readerSourceHolder, final TableSpec tableSpec,
			final DataSourceType sourceType) throws DataIntegrationException {
		if (CSVType.getInstance().equals(sourceType)
				&& ((CSVSourceTableSpec) tableSpec).getInvalidDataFile() != null) {
			return ((ReaderCSVDataSourceHolder) readerSourceHolder)
					.newTableErrorWriter((CSVSourceTable) sourceTable, spec);
		}

		if (ExcelType.getInstance().equals(sourceType)
				&& ((ExcelSourceTableSpec) tableSpec).getInvalidDataFile() != null) {
			return ((ReaderExcelDataSourceHolder) readerSourceHolder)
					.newTableErrorWriter((ExcelSourceTable) sourceTable, spec);
		}

		return null;
	}

	/**
	 * Keeps the input order, except that a mapping whose first target writes to an EBX transaction
	 * already seen is moved right after the last mapping placed for that transaction. The map
	 * records, per transaction, the position of that last mapping, and every recorded position at
	 * or after an insertion point shifts by one. Example: A(T1), B(T2), C(T1): A goes to 0 with
	 * T1=0, and B goes to 1 with T2=1. C then targets index 1, T2 becomes 2 and T1 becomes 1,
	 * giving A, C, B.
	 */
	private List<TableMapping<?, ?>> orderByGroupEBXTransaction(final List<TableMapping> list) {
		final List<TableMapping<?, ?>> res = new ArrayList<>();
		final Map<EBXTransaction, Integer> transactionByIndex = new HashMap<>();
		for (int index = 0; index < list.size(); index++) {
			TableMapping<?, ?> tableMapping = list.get(index);
			DataSource dataSource = MappingBridge
					.getDataSource(MappingBridge.getTargetTables(tableMapping).get(0));
			boolean isTransaction = dataSource instanceof EBXTransaction;
			// Non-transaction mappings and the first mapping of each transaction keep targetIndex
			// equal to index, which equals res.size() at this point, so they are appended.
			int targetIndex = index;
			if (isTransaction) {
				final EBXTransaction transaction = (EBXTransaction) dataSource;
				if (transactionByIndex.containsKey(transaction)) {
					targetIndex = transactionByIndex.get(transaction) + 1;
					final int insertIndex = targetIndex;
					transactionByIndex.replaceAll((key, value) -> value >= insertIndex ? value + 1 : value);
				}
				transactionByIndex.put(transaction, targetIndex);
			}

			if (targetIndex < res.size()) {
				res.add(targetIndex, tableMapping);
			} else {
				res.add(tableMapping);
			}
		}

		return res;
	}

	/**
	 * Resolves the reader holder from the source table's data source type. Every type except Excel
	 * gets a fresh holder per call, and an unsupported type raises IllegalArgumentException.
	 */
	private ReaderDataSourceHolder<?> getDataSourceHolder(final SourceTable sourceTable) {
		final TableSpec spec = MappingBridge.getSpec(sourceTable);
		final DataSourceType sourceType = SpecBridge.getDataSourceType(spec);

		if (EBXType.getInstance().equals(sourceType)) {
			return new ReaderEBXDataSourceHolder();
		}
		if (CSVType.getInstance().equals(sourceType)) {
			return new ReaderCSVDataSourceHolder();
		}

		if (ExcelType.getInstance().equals(sourceType)) {
			final ExcelSourceTableSpec excelSourceTableSpec = (ExcelSourceTableSpec) spec;
			final File file = excelSourceTableSpec.getFile();
			ExcelDataSource dataSource = new ExcelDataSource(file);
			// Excel holders are cached under an ExcelDataSource built from the file, so mappings
			// whose data sources compare equal reuse one holder.
			readerSourceHolderByDataSource.computeIfAbsent(dataSource, key -> new ReaderExcelDataSourceHolder(file));
			return readerSourceHolderByDataSource.get(dataSource);
		}

		if (SQLType.getInstance().equals(sourceType)) {
			return new ReaderSQLDataSourceHolder();
		}

		if (StaticRelatedSourceType.getInstance().equals(sourceType)) {
			return new ReaderStaticReferenceDataSourceHolder();
		}

		throw new IllegalArgumentException("Cannot support data source type: " + sourceType);
	}

	/**
	 * Returns only the cached Excel reader holders, as a view of the map's values.
	 */
	Collection<ReaderDataSourceHolder<?>> getReaderDataSourceHolder() {
		return this.readerSourceHolderByDataSource.values();
	}

	/**
	 * Returns the internal list itself, not a copy.
	 */
	Collection<WriterDatasourceHolder> getDataSourceHolders() {
		return dataSourceHolders;
	}

}
