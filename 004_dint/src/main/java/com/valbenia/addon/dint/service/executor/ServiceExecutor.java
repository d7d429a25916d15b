/*
 * Builds and runs a data integration between source and target tables that subclasses supply.
 * Subclasses create the tables and their DTOs. createTableMappingDtos pairs sources with targets,
 * and createTableMappingDtosWithAutoLink adds generated keys and links to those pairs.
 * createMappingSpecWithDTO resolves the DTOs back to freshly created tables to build a
 * MappingSpec. The private execute applies any registered modifiers and passes the spec, session
 * and shared process information to DataIntegrationExecutorImpl; the one-argument execute chains
 * these steps in that order.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.org.apache.commons.lang3.tuple.Pair;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dto.ITableMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TableMappingModifier;
import com.valbenia.addon.dint.mapping.TableMappingSelector;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.AutoMappingRuleOption;
import com.valbenia.addon.dint.service.ExecutionLogging;
import com.valbenia.addon.dint.service.ExecutionOption;
import com.valbenia.addon.dint.service.MappingOption;
import com.valbenia.addon.dint.service.ServiceInform;
import com.valbenia.addon.dint.service.TableMappingModification;
import com.valbenia.addon.dint.service.TableMappingOption;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutorImpl;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.addon.dint.service.usertemplate.KeyGeneratorService;
import com.valbenia.addon.dint.service.usertemplate.LinkService;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * O is the option type passed to every step, while S and T are the source and target table types
 * created by the subclass.
 */
public abstract class ServiceExecutor<O extends ExecutionOption, S extends SourceTable, T extends TargetTable> {

    private final Session session;

    /**
     * Starts as a fresh instance so execution works without calling setProcessInformation;
     * whatever instance is held when a run starts is passed to the executor and is also read by
     * SimulationExecutor.
     */
    private ProcessInformationManagement processInformation = new ProcessInformationManagement();

    /**
     * Null until setTableMappingModifiers is called, and while it is null execute skips the
     * modification step.
     */
    private Collection<Pair<TableMappingSelector<?, ?>, TableMappingModifier<?, ?>>> tableMappingModifiers;

    protected ServiceExecutor(Session session) {
        this.session = session;
    }

    final ProcessInformationManagement getProcessInformation() {
        return processInformation;
    }

    public final void setProcessInformation(ProcessInformationManagement processInformation) {
        this.processInformation = processInformation;
    }

    public final void setTableMappingModifiers(
        Collection<Pair<TableMappingSelector<?, ?>, TableMappingModifier<?, ?>>> tableMappingModifiers) {
        this.tableMappingModifiers = tableMappingModifiers;
    }

    /**
     * Hook run by executeWithDTO after the spec is built from DTOs and before execution, so a
     * subclass can add mappings to the spec; it does nothing by default and SimulationExecutor
     * never calls it.
     */
    protected void addMoreTableMapping(O option, MappingSpec mappingSpec)throws DataIntegrationException{
    }

    public abstract ServiceInform getServiceInform();

    public abstract List<S> createSourceTables(O option) throws DataIntegrationException;

    public abstract TableDTO createSourceTableDto(S sourceTable);

    public abstract List<T> createTargetTables(O option) throws DataIntegrationException;

    public abstract TableDTO createTargetTableDto(T targetTable);

    /**
     * Pairs tables exactly as createTableMappingDtos does, then fills each DTO with keys and links
     * using the option's auto-mapping rules before returning it.
     */
    public final Collection<ITableMappingDTO> createTableMappingDtosWithAutoLink(O option)
        throws DataIntegrationException {
        Collection<ITableMappingDTO> tableMappingDtos = createTableMappingDtos(option);
        generateKeyTableMappingsWithAutoLink(tableMappingDtos, option.getMappingOption());
        return tableMappingDtos;
    }

    public final Collection<ITableMappingDTO> createTableMappingDtos(O option) throws DataIntegrationException {
        // Copies are taken so the lists returned by the subclass are not altered, since matched
        // targets are removed below. Collectors.toMap throws IllegalStateException if two DTOs
        // share a path.
        List<S> sourceTables = new ArrayList<>(createSourceTables(option));
        Map<String, TableDTO> sourceTableDtoByPath = sourceTables.stream()
            .map(this::createSourceTableDto).collect(Collectors.toMap(TableDTO::getPath, Function.identity()));

        List<T> targetTables = new ArrayList<>(createTargetTables(option));
        Map<String, TableDTO> targetTableDtoByPath = targetTables.stream()
            .map(this::createTargetTableDto).collect(Collectors.toMap(TableDTO::getPath, Function.identity()));

        List<ITableMappingDTO> tableMappingDTOs = new ArrayList<>();
        MappingOption mappingOption = option.getMappingOption();

        //match source table and target table
        for (S sourceTable : sourceTables) {
            List<TableDTO> targetTableDtos = new ArrayList<>();
            for (Iterator<T> targetIterator = targetTables.iterator(); targetIterator.hasNext(); ) {
                T targetTable = targetIterator.next();

                if (!matchSourceTargetTable(sourceTable, targetTable, mappingOption)) {
                    continue;
                }

                String targetTablePath = targetTable.getTable().getPath().format();
                // The DTO map is keyed by TableDTO.getPath, so this lookup relies on that path
                // equalling the formatted table path.
                TableDTO targetTableDto = targetTableDtoByPath.get(targetTablePath);

                targetTableDtos.add(targetTableDto);

                // Removing the matched target gives each target to at most one source, the first
                // one in source order that matches it. At TABLE level every pair matches, so with
                // sources A, B and targets X, Y, A receives [X, Y] and B receives none.
                targetIterator.remove();
            }

            // A source with no remaining matching target produces no DTO.
            if (targetTableDtos.isEmpty()) {
                continue;
            }

            String sourceTablePath = sourceTable.getTable().getPath().format();
            TableDTO sourceTableDTO = sourceTableDtoByPath.get(sourceTablePath);

            ITableMappingDTO tableMappingDTO = new TableMappingDTO(sourceTableDTO, targetTableDtos);
            tableMappingDTOs.add(tableMappingDTO);
        }

        return tableMappingDTOs;
    }

    /**
     * For every source and target pair in each DTO, generates keys on both tables and appends the
     * links that LinkService derives, using the option's case-sensitivity and header flags. A
     * target's keys are generated again for each source table in the same DTO.
     */
    private void generateKeyTableMappingsWithAutoLink(Collection<ITableMappingDTO> tableMappingDtos, AutoMappingRuleOption option) {
        boolean caseSensitive = option.isCaseSensitiveCompareHeader();
        boolean containHeader = option.isHeaderIncluded();
        for (ITableMappingDTO tableMapping : tableMappingDtos) {
            for (TableDTO sourceTable : tableMapping.getSourceTables()) {
                KeyGeneratorService.generateKeyForTable(sourceTable);
                for (TableDTO targetTable : tableMapping.getTargetTables()) {
                    KeyGeneratorService.generateKeyForTable(targetTable);
                    tableMapping.getLinks().addAll(LinkService.createLinks(sourceTable, targetTable, caseSensitive, containHeader));
                }
            }
        }
    }

    /**
     * At TABLE service level every pair matches. Otherwise, with no table mapping options, tables
     * match when their labels are equal, and two null labels also count as equal. With options, a
     * pair matches when some option names the source's formatted path and lists the target's
     * formatted path; for example, an option for source /a with targets [/x, /y] makes (/a, /y)
     * match and (/b, /y) not.
     */
    private boolean matchSourceTargetTable(SourceTable source, TargetTable target, MappingOption mappingOption) {
        if (ServiceLevel.TABLE == getServiceInform().getServiceLevel()) {
            return true;
        }

        Collection<TableMappingOption> tableMappingOptions = mappingOption.getTableMappingOptions();
        if (tableMappingOptions.isEmpty()) {
            return Objects.equals(source.getTable().getLabel(), target.getTable().getLabel());
        }

        for (TableMappingOption tableMappingOption : tableMappingOptions) {
            String sourcePath = source.getTable().getPath().format();
            if (!tableMappingOption.getSourceTablePath().equals(sourcePath)) {
                continue;
            }

            String targetPath = target.getTable().getPath().format();
            if (tableMappingOption.getTargetTablePaths().contains(targetPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the source and target tables from the option and resolves each DTO back to them by
     * path, so the DTOs may come from an earlier call or from a caller. At TABLE level only the
     * first source table, first target table and first DTO are used, so all three must be
     * non-empty or get(0) or next() throws.
     */
    final MappingSpec createMappingSpecWithDTO(O option, Collection<? extends ITableMappingDTO> tableMappingDTOs) throws DataIntegrationException {

        List<S> sourceTables = createSourceTables(option);
        Map<String, SourceTable> sourceTableByPath = sourceTables.stream().collect(Collectors.toMap(table -> table.getTable().getPath().format(),
            table -> table));

        List<T> allTargetTables = createTargetTables(option);
        Map<String, TargetTable> targetTableByPath = allTargetTables.stream().collect(Collectors.toMap(table -> table.getTable().getPath().format(),
            table -> table));

        List<TableMapping<Field, Field>> tableMappings = new ArrayList<>();

        if (ServiceLevel.TABLE == getServiceInform().getServiceLevel()) {
            TableMapping<Field, Field> tableMapping =
                new TableMappingCreator(sourceTables.get(0),
                    allTargetTables.get(0),
                    tableMappingDTOs.iterator().next()).createTableMapping();
            tableMappings.add(tableMapping);
            return MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
        }

        for (ITableMappingDTO tableMappingDTO : tableMappingDTOs) {

            // Only the first source table of each DTO is used. A DTO whose source or any target
            // cannot be resolved is logged and skipped, so the spec can hold fewer mappings than
            // there are DTOs.
            String sourceTablePath = tableMappingDTO.getSourceTables().get(0).getPath();
            SourceTable sourceTable = sourceTableByPath.get(sourceTablePath);
            if (Objects.isNull(sourceTable)) {
                DintLogger.getLoggingCategory().error("===>>>Cannot find dto source table, path: " + sourceTablePath);
                continue;
            }

            List<TargetTable> targetTables = tableMappingDTO.getTargetTables().stream()
                .map(table -> targetTableByPath.get(table.getPath()))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
            // Unresolved targets were filtered out, so a size difference reveals them: three DTO
            // targets with one unknown path leave two, and the DTO is skipped.
            if (targetTables.size() != tableMappingDTO.getTargetTables().size()) {
                DintLogger.getLoggingCategory().error("===>>>Cannot find dto target table, source path: " + sourceTablePath);
                continue;
            }

            TableMapping<Field, Field> tableMapping = new TableMappingCreator(sourceTable, targetTables, tableMappingDTO).createTableMappingOneToMany();
            tableMappings.add(tableMapping);
        }

        return MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
    }

	/**
	 * Builds the spec from the given DTOs, lets the subclass extend it, then executes it with the
	 * option's data formats.
	 */
	public final <E extends ITableMappingDTO> DataIntegrationExecutionResultsImpl<TableMappingResultImpl> executeWithDTO(O option,
			Collection<E> tableMappings)
			throws DataIntegrationException {
        MappingSpec mappingSpec = createMappingSpecWithDTO(option, tableMappings);
		addMoreTableMapping(option, mappingSpec);
        DataFormatOptions dataFormats = option.getDataFormat();

        return execute(mappingSpec, dataFormats);
    }

    /**
     * Full run that pairs tables, adds keys and links, then executes the resulting DTOs.
     */
    public final DataIntegrationExecutionResultsImpl<TableMappingResultImpl> execute(O option)
        throws DataIntegrationException {

        return executeWithDTO(option, createTableMappingDtosWithAutoLink(option));
    }

    /**
     * An empty spec returns an empty result at once, without applying modifiers or logging.
     * Modifiers overwrite mappings in the spec before it is wrapped with the session, so the
     * executor receives the modified mappings. The logged duration runs from method entry to the
     * end of execution.
     */
    private DataIntegrationExecutionResultsImpl<TableMappingResultImpl> execute(MappingSpec mappingSpec, DataFormatOptions dataFormats)
        throws DataIntegrationException {
        long startTime = System.currentTimeMillis();

        if (mappingSpec.getTableMappings().isEmpty()) {
            return new DataIntegrationExecutionResultsImpl<>();
        }

        if (Objects.nonNull(tableMappingModifiers)) {
            TableMappingModification.overwriteTableMappings(mappingSpec, tableMappingModifiers);
        }

        DataIntegrationSpec dataIntegrationSpec = new DataIntegrationSpec(this.session, mappingSpec);
        dataIntegrationSpec.setDataFormats(dataFormats);

        DataIntegrationExecutionResultsImpl<TableMappingResultImpl> executionResult = DataIntegrationExecutorImpl.execute(dataIntegrationSpec, processInformation);

        ExecutionLogging.logExecution(getServiceInform(), executionResult, System.currentTimeMillis() - startTime);
        return executionResult;
    }

	/**
	 * Exposed to subclasses and, within the package, to SimulationExecutor, which puts it into its
	 * own DataIntegrationSpec.
	 */
	protected final Session getSession() {
		return session;
	}

}
