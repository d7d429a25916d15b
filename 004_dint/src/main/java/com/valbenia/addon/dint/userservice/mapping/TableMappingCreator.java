/*
 * Builds an executable table mapping from a mapping DTO that describes field nodes, transformation
 * function nodes and the links between them. The constructor indexes source fields, target fields
 * and transformation functions by node key, and merges them into one lookup used to resolve port
 * indices. Each create method makes three passes. First it turns linked field keys into source or
 * target field steps, reusing a step already made for that key. Then it builds one transformation
 * step per function DTO, and finally it wires every link between steps and normalizes link
 * indices. Constant parameters are rewritten in place inside the DTO during the second pass.
 */
package com.valbenia.addon.dint.userservice.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.ITableMappingDTO;
import com.valbenia.addon.dint.dto.LinkDTO;
import com.valbenia.addon.dint.dto.NodeDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.transformation.FunctionParamDTO;
import com.valbenia.addon.dint.dto.transformation.FunctionPortDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationFunctionDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.MappingStepBridge;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.mapping.GenericTransformationMappingStep;
import com.valbenia.addon.dint.service.transformation.function.DateTimeValue;
import com.valbenia.addon.dint.service.transformation.function.DynamicConstant;
import com.valbenia.addon.dint.service.transformation.function.DynamicCrossReference;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationRegistry;
import com.valbenia.addon.dint.transformation.supplier.Constant;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

/**
 * The lookup maps are filled once in the constructor and only read afterwards; each create call
 * builds its own step map, so the two create methods never share steps.
 */
public final class TableMappingCreator {

	private final SourceTable sourceTable;

	/**
	 * Order matters here: createTableMapping uses only the element at index 0, and getToField
	 * searches in this order, so the first table holding a matching field wins.
	 */
	private final List<TargetTable> targetTables = new LinkedList<>();

	private final List<TransformationFunctionDTO> transformFunctions;

	/**
	 * Union of the three key maps; on a duplicate key a function entry overrides a target field,
	 * which overrides a source field.
	 */
	private final Map<String, NodeDTO> allNodeDTOByKey;

	/**
	 * Keyed by field node key across every flattened source table DTO; a key repeated in a later
	 * table replaces the earlier entry.
	 */
	private final Map<String, FieldDTO> sourceFieldByKey = new HashMap<>();
	private final Map<String, FieldDTO> targetFieldByKey = new HashMap<>();

	private final Map<String, TransformationFunctionDTO> transformFunctionByKey;

	private final List<LinkDTO> links;

	public TableMappingCreator(final SourceTable sourceTable, final TargetTable targetTable, final ITableMappingDTO tableMapping) {
		// Wraps the single target so both constructors share one initialisation path.
		this(sourceTable, Arrays.asList(targetTable), tableMapping);
	}

	public TableMappingCreator(final SourceTable sourceTable, final List<TargetTable> targetTables, final ITableMappingDTO tableMapping) {
		this.sourceTable = sourceTable;
		this.targetTables.addAll(targetTables);

		transformFunctions = tableMapping.getTransformationFunctions();

		links = tableMapping.getLinks();

		for (final TableDTO table : tableMapping.getSourceTables()) {
			sourceFieldByKey.putAll(createFieldDTOByKey(table));
		}
		for (final TableDTO table : tableMapping.getTargetTables()) {
			targetFieldByKey.putAll(createFieldDTOByKey(table));
		}
		transformFunctionByKey = createNodeDTOByKey(transformFunctions);
		// Must run after the three key maps are filled, because createAllNodeByKey copies their
		// current contents.
		allNodeDTOByKey = createAllNodeByKey();
	}

	public TableMapping<Field, Field> createTableMapping() throws DataIntegrationException {
		// Throws IndexOutOfBoundsException when the constructor received no target tables; any
		// further targets are ignored by this method.
		final TargetTable target = targetTables.get(0);
		final TableMapping<Field, Field> tableMapping = TableMapping.of(sourceTable, target);
		final TableMappingContext<Field, Field> tableMappingContext = MappingBridge.getTableMappingContext(tableMapping);

		final Map<String, MappingStep<Field, Field>> mappingStepByKey = new HashMap<>();

		// Find source & target field
		for (final LinkDTO link : links) {
			// Find source
			String fromKey = link.getFrom();
			// A key belonging to a transformation function or to a target field is absent here, so
			// no source step is made for it in this pass.
			FieldDTO fromFieldDTO = sourceFieldByKey.get(fromKey);
			// Reusing the cached step means a field that appears in several links gets exactly one
			// mapping step.
			MappingStep<Field, Field> fromStep = mappingStepByKey.get(fromKey);
			if (fromStep == null && fromFieldDTO != null) {
				// Matches on the formatted field path only, inside the single source table.
				final Field fromField = findFieldInTableLevel(fromFieldDTO, sourceTable.getTable().getFields());
				fromStep = MappingStepBridge.newSourceFieldMappingStep(tableMappingContext, fromField);
				mappingStepByKey.put(fromKey, fromStep);
			}

			// Find target
			String toKey = link.getTo();
			FieldDTO toFieldDTO = targetFieldByKey.get(toKey);
			MappingStep<Field, Field> toStep = mappingStepByKey.get(toKey);
			if (toStep == null && toFieldDTO != null) {

				// Searches only the first target table, again matching by path alone.
				final Field toField = findFieldInTableLevel(toFieldDTO, target.getTable().getFields());
				toStep = MappingStepBridge.newTargetFieldMappingStep(tableMappingContext, toField);
				mappingStepByKey.put(toKey, toStep);
			}
		}

		// Add transform function
		for (final TransformationFunctionDTO transformDTO : transformFunctions) {
			final GenericTransformationMappingStep transformStep = createTransformationStep(transformDTO);
			// A function key that equals a field key replaces that field's step for the linking
			// pass.
			mappingStepByKey.put(transformDTO.getKey(), transformStep);
			MappingBridge.addTransformationMappingStep(tableMappingContext, transformStep);
		}

		// Add mapping link
		for (final LinkDTO link : links) {
			final MappingStep<Field, Field> fromStep = mappingStepByKey.get(link.getFrom());
			final MappingStep<Field, Field> toStep = mappingStepByKey.get(link.getTo());

			// getPortIndex runs before the link is built and throws DataIntegrationException for
			// an unknown node or port key, so a bad link aborts the whole mapping instead of
			// adding a partial link.
			final MappingLink mappingLink = new MappingLink(fromStep, getPortIndex(link.getFrom(), link.getFromPort()), toStep,
					getPortIndex(link.getTo(), link.getToPort()));
			MappingBridge.addMappingLink(tableMappingContext, mappingLink);
		}

		// Runs only after all links are added, so it sees the complete link set.
		tableMappingContext.normalizeLinkIndex();
		return tableMapping;
	}

	private GenericTransformationMappingStep createTransformationStep(final TransformationFunctionDTO transformationFunctionDTO)
			throws DataIntegrationException {
		final TransformationRegistry transformationCatalog = TransformationRegistry.getInstance();
		// Held as Object because the registry entry may be swapped for a data-type-specific
		// definition below.
		Object definition = transformationCatalog.get(transformationFunctionDTO.getCode());

		// Constant and dynamic constant
		if (definition instanceof Constant) {
			final DataType outputDataType = DefaultDataTypes.parse(transformationFunctionDTO.getOutputs().get(0).getDataType().getCode());
			definition = DynamicConstant.getInstance(outputDataType);
			// Must run before the parameter loop at the end of this method, so the step receives
			// the normalized value rather than the raw one.
			normalizeConstantParam(transformationFunctionDTO);
		}

		// Dynamic cross reference
		if (definition instanceof DynamicCrossReference) {
			final DataType inputDataType = DefaultDataTypes.parse(transformationFunctionDTO.getInputs().get(0).getDataType().getCode());
			final DataType outputDataType = DefaultDataTypes.parse(transformationFunctionDTO.getOutputs().get(0).getDataType().getCode());
			definition = DynamicCrossReference.getInstance(inputDataType, outputDataType);
		}

		// Create step & set params
		final GenericTransformationMappingStep transformStep = new GenericTransformationMappingStep((TransformationDefinition) definition);
		// Parameters are copied by name in DTO order.
		for (final FunctionParamDTO parameter : transformationFunctionDTO.getParams()) {
			transformStep.param(parameter.getName(), parameter.getValue());
		}
		return transformStep;
	}

	public TableMapping<Field, Field> createTableMappingOneToMany() throws DataIntegrationException {
		// Every target table takes part here, unlike the single-target method.
		final TableMapping<Field, Field> tableMapping = TableMapping.of(sourceTable, targetTables.toArray(new TargetTable[] {}));
		final TableMappingContext<Field, Field> tableMappingContext = MappingBridge.getTableMappingContext(tableMapping);

		final Map<String, MappingStep<Field, Field>> mappingStepByKey = new HashMap<>();

		for (final LinkDTO link : links) {
			// Find source
			String fromKey = link.getFrom();
			FieldDTO fromFieldDTO = sourceFieldByKey.get(fromKey);
			MappingStep<Field, Field> fromStep = mappingStepByKey.get(fromKey);
			if (fromStep == null && fromFieldDTO != null) {
				// Matches both field path and table path, so equal field paths in different tables
				// of the flattened source are told apart.
				final Field fromField = findField(fromFieldDTO, sourceTable.getTable().getFields());
				fromStep = MappingStepBridge.newSourceFieldMappingStep(tableMappingContext, fromField);
				mappingStepByKey.put(fromKey, fromStep);
			}
			// Find target
			String toKey = link.getTo();
			FieldDTO toFieldDTO = targetFieldByKey.get(toKey);
			MappingStep<Field, Field> toStep = mappingStepByKey.get(toKey);
			if (toStep == null && toFieldDTO != null) {
				// Looks through all target tables rather than one.
				final Field toField = getToField(toFieldDTO);
				toStep = MappingStepBridge.newTargetFieldMappingStep(tableMappingContext, toField);
				mappingStepByKey.put(toKey, toStep);
			}
		}

		// Add transform function
		for (final TransformationFunctionDTO transformDTO : transformFunctions) {
			final GenericTransformationMappingStep transformStep = createTransformationStep(transformDTO);
			mappingStepByKey.put(transformDTO.getKey(), transformStep);
			MappingBridge.addTransformationMappingStep(tableMappingContext, transformStep);
		}

		// Add mapping link
		for (final LinkDTO link : links) {
			final MappingStep<Field, Field> fromStep = mappingStepByKey.get(link.getFrom());
			final MappingStep<Field, Field> toStep = mappingStepByKey.get(link.getTo());

			final MappingLink mappingLink = new MappingLink(fromStep, getPortIndex(link.getFrom(), link.getFromPort()), toStep,
					getPortIndex(link.getTo(), link.getToPort()));
			MappingBridge.addMappingLink(tableMappingContext, mappingLink);
		}

		tableMappingContext.normalizeLinkIndex();
		return tableMapping;
	}

	/**
	 * Returns the first field found in targetTables order, or null when no table matches both
	 * paths.
	 */
	private Field getToField(final FieldDTO toFieldDTO) {
		for (final TargetTable targetTable : targetTables) {
			final Field toField = findField(toFieldDTO, targetTable.getTable().getFields());
			if (toField != null) {
				return toField;
			}
		}
		return null;
	}

	// Formats the constant's parameter value according to its data type
	private void normalizeConstantParam(final TransformationFunctionDTO transform) throws DataIntegrationException {
		final FunctionParamDTO paramDTO = transform.getParams().get(0);
		final String dataTypeCode = paramDTO.getDataType().getCode();
		final String paramValue = paramDTO.getValue();

		if (DefaultDataTypes.HTML.getCode().equals(dataTypeCode)) {
			paramDTO.setValue(AddonStringUtils.formatToSafeHtml(paramValue));
			// Date, date time or time
		} else if (DefaultDataTypes.DATE.getCode().equals(dataTypeCode) || DefaultDataTypes.DATE_TIME.getCode().equals(dataTypeCode)
				|| DefaultDataTypes.TIME.getCode().equals(dataTypeCode)) {

			try {
				final Optional<DateTimeValue> fromJsonOptional = JsonUtil.createFromJson(paramValue, DateTimeValue.class);
				DateTimeValue dateTimeValue = null;
				// No parsed value yields a default DateTimeValue, so a missing value still
				// produces a formatted string instead of an error.
				if (fromJsonOptional.isEmpty()) {
					dateTimeValue = new DateTimeValue();
				} else {
					dateTimeValue = fromJsonOptional.get();
				}

				final String dateTimeFormatted;
				// TIME is formatted as a time of day; DATE and DATE_TIME both use the full
				// date-time format.
				if (DefaultDataTypes.TIME.getCode().equals(dataTypeCode)) {
					dateTimeFormatted = dateTimeValue.getFormattedTimeInDay();
				} else {
					dateTimeFormatted = dateTimeValue.getFormattedDateTime();
				}
				paramDTO.setValue(dateTimeFormatted);
			} catch (final Exception ex) {
				DintLogger.getLoggingCategory().error("Cannot parse date time constant's param ", ex);
				throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Transform_Constant_DateTimeParamError(paramValue));
			}
		}
	}

	/**
	 * Returns the first field whose formatted path equals the DTO path, or null when none does.
	 */
	private Field findFieldInTableLevel(final FieldDTO field, final List<Field> fieldList) {
		for (final Field element : fieldList) {
			final boolean equalFieldPath = element.getPath().format().equals(field.getPath());
			if (equalFieldPath) {
				return element;
			}
		}

		return null;
	}

	/**
	 * Same as findFieldInTableLevel but also requires the formatted table path to match.
	 */
	private Field findField(final FieldDTO field, final List<Field> fieldList) {
		for (final Field element : fieldList) {
			final boolean equalFieldPath = element.getPath().format().equals(field.getPath());
			final boolean equalTablePath = element.getTablePath().format().equals(field.getTablePath());
			if (equalFieldPath && equalTablePath) {
				return element;
			}
		}

		return null;
	}

	private Map<String, NodeDTO> createAllNodeByKey() {
		final Map<String, NodeDTO> nodeDTOByKey = new HashMap<>();

		nodeDTOByKey.putAll(sourceFieldByKey);
		nodeDTOByKey.putAll(targetFieldByKey);
		nodeDTOByKey.putAll(transformFunctionByKey);

		return nodeDTOByKey;
	}

	private Map<String, FieldDTO> createFieldDTOByKey(final TableDTO table) {
		return createNodeDTOByKey(table.getFlatTable().getFields());
	}

	/**
	 * A key repeated in the list keeps the last node with that key.
	 */
	private <T extends NodeDTO> Map<String, T> createNodeDTOByKey(final List<T> list) {
		final Map<String, T> map = new HashMap<>();
		for (final T node : list) {
			map.put(node.getKey(), node);
		}
		return map;
	}

	/**
	 * Resolves a port key to its index through the node owning it, looked up in the merged map, so
	 * field and function nodes are handled alike.
	 */
	private int getPortIndex(final String nodeKey, final String portKey) throws DataIntegrationException {
		final NodeDTO node = allNodeDTOByKey.get(nodeKey);
		// A missing node and a missing port both produce the same generic mapping error; the
		// detail is only in the log.
		if (node == null) {
			DintLogger.getLoggingCategory().error("Cannot find with node key " + nodeKey);
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Mapping_Error());
		}

		// An empty result means the node has no port with this key.
		final OptionalInt indexOptional = node.getPortIndex(portKey);
		if (indexOptional.isPresent()) {
			return indexOptional.getAsInt();
		}

		DintLogger.getLoggingCategory().error("Cannot find with port key " + portKey);
		throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Mapping_Error());
	}
}
