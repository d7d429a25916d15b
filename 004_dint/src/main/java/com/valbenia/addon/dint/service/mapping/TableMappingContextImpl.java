package com.valbenia.addon.dint.service.mapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintClientMessages;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.MappingLinkValidationItem;
import com.valbenia.addon.dint.mapping.MappingLinkValidationResult;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.SourceFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TargetFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TransformationMappingStep;
import com.valbenia.addon.dint.schema.DynamicDataTypeField;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.Table;
import com.valbenia.addon.dint.schema.UnsetDataType;
import com.valbenia.addon.dint.service.schema.EBXEnumField;
import com.valbenia.addon.dint.service.schema.EBXEnumLabelField;
import com.valbenia.addon.dint.service.transformation.AutoTransformationStepGenerator;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.TransformationBridge;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * SF and TF are the field types of the source and target tables; every field check in this class
 * is scoped to the one source and the target list given at construction.
 */
public final class TableMappingContextImpl<SF extends Field, TF extends Field> extends TableMappingContext<SF, TF> {

	/**
	 * Every step added through addStep; being a HashSet, an equal step is stored once and getSteps
	 * returns steps in no fixed order.
	 */
	private final Set<MappingStep<SF, TF>> steps = new HashSet<>();

	/**
	 * Links in insertion order until normalizeLinkIndex regroups them by target step and replaces
	 * this content.
	 */
	private final List<MappingLink> links = new LinkedList<>();

	/**
	 * Filled only by addSourceFieldStep; the seeding constructor leaves it empty.
	 */
	private final List<SourceFieldMappingStep<SF, TF>> sourceFieldSteps = new LinkedList<>();

	private final List<TargetFieldMappingStep<SF, TF>> targetFieldSteps = new LinkedList<>();

	private final SourceTable<?, SF> source;

	private final List<TargetTable<?, TF>> targets;

	/**
	 * Schema tables derived from source and targets, used only to check that a step's field
	 * belongs to them.
	 */
	private final Table<SF> sourceTable;

	private final List<Table<TF>> targetTables;

	TableMappingContextImpl(SourceTable<?, SF> source, List<TargetTable<?, TF>> targets) {
		this.source = source;
		this.targets = targets;
		this.sourceTable = source.getTable();
		this.targetTables = targets.stream().map(TargetTable::getTable).collect(Collectors.toList());
	}

	/**
	 * Seeds only the step set and the link list; the per-kind step lists stay empty and no field
	 * is registered with the tables.
	 */
	TableMappingContextImpl(SourceTable<?, SF> source, List<TargetTable<?, TF>> targets,
			Collection<MappingStep<SF, TF>> linkedSteps, Collection<MappingLink> updatedLinks) {
		this(source, targets);

		this.steps.addAll(linkedSteps);

		this.links.addAll(updatedLinks);
	}

	private void addStep(MappingStep<SF, TF> step) {
		steps.add(step);
	}

	@Override
	public List<MappingStep<SF, TF>> getSteps() {
		// Returns a copy, so callers cannot change the step set through it.
		return new ArrayList<>(steps);
	}

	@Override
	public List<MappingLink> getLinks() {
		// Returns the live list, so changes made by a caller act on this context's links.
		return links;
	}

	@Override
	public MappingLinkValidationResult validate(Session session, DataFormatOptions dataFormats)
			throws DataIntegrationException {
		// A cycle fails the whole validation with an exception before any item is produced.
		if (isMappingRecursive()) {
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Mapping_RecursiveMapping());
		}
		MappingLinkValidationResult validationResult = new MappingLinkValidationResultImpl<>(source, targets);
		AutoTransformationStepGenerator autoTransformationStepGenerator = new AutoTransformationStepGenerator(session,
				dataFormats);
		// Every link adds exactly one item to the result, whether it ends with an error, an auto
		// transformation or neither.
		for (MappingLink link : links) {

			MappingLinkValidationItem validationItem = new MappingLinkValidationItem(link);
			boolean isMappingFromEBXField = false;
			if (link.getFrom() instanceof SourceFieldMappingStep) {
				SourceFieldMappingStep<?, ?> sourceFieldStep = (SourceFieldMappingStep<?, ?>) link.getFrom();
				isMappingFromEBXField = sourceFieldStep.getField() instanceof EBXField;
			}
			boolean isMappingWithEBXField = false;
			if (link.getTo() instanceof TargetFieldMappingStep) {
				TargetFieldMappingStep<?, ?> targetFieldStep = (TargetFieldMappingStep<?, ?>) link.getTo();
				isMappingWithEBXField = targetFieldStep.getField() instanceof EBXField;
			}
			// A multi-valued EBX source field feeding a step that does not accept multiple values
			// gets an error, and no auto transformation is attempted for that link.
			if (isMappingFromEBXField && link.getFrom().hasMultiValuedOutput()
					&& !link.getTo().hasMultiValuedInput()) {
				validationItem.setErrorMessage(
						DintClientMessages.get_Validate_Message_Error_Mapping_Multi_With_Single());
				validationResult.addValidationItem(validationItem);
				continue;
			}
			// The generator is created once per validate call and shared by all links.
			addAutoTransformation(autoTransformationStepGenerator, validationItem, link);
			validationResult.addValidationItem(validationItem);
		}
		return validationResult;
	}

	/**
	 * Checks whether the mapping links form a cycle.
	 * 
	 * @return true if the mapping is recursive
	 */
	private boolean isMappingRecursive() throws DataIntegrationException {
		// Builds the graph one link at a time: sourceStepsByTarget holds each step's direct
		// predecessors, targetRelatedStepsBySource the steps each one reaches. Example with links
		// A->B then B->A: the first records that A reaches B; on the second, B's predecessor A is
		// given A as a reached step, so A reaches itself and true is returned.
		Map<MappingStep, List<MappingStep>> targetRelatedStepsBySource = new HashMap<>();
		Map<MappingStep, List<MappingStep>> sourceStepsByTarget = new HashMap<>();
		for (MappingLink link : links) {
			MappingStep<?, ?> from = link.getFrom();
			MappingStep<?, ?> to = link.getTo();
			sourceStepsByTarget.computeIfAbsent(to, v -> new ArrayList<>()).add(from);
			targetRelatedStepsBySource.computeIfAbsent(from, v -> new ArrayList<>()).add(to);

			// Pushes the new 'to' step to every upstream step of 'from' and stops at the first
			// step that reaches itself.
			boolean recursive = checkRecursiveSteps(targetRelatedStepsBySource, sourceStepsByTarget, from, to);
			if (recursive) {
				return true;
			}
		}
		// Also returns true for any step that lists itself among the steps it reaches, such as a
		// link from a step to itself.
		for (Map.Entry<MappingStep, List<MappingStep>> entry : targetRelatedStepsBySource.entrySet()) {
			if (entry.getValue().contains(entry.getKey())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks up from 'from' through the recorded predecessors, appending 'to' to each one's reached
	 * list, and returns true as soon as a predecessor appears in its own list. Returns false when
	 * 'from' has no recorded predecessors, which ends the recursion at root steps.
	 */
	private boolean checkRecursiveSteps(Map<MappingStep, List<MappingStep>> targetRelatedStepsBySource,
			Map<MappingStep, List<MappingStep>> sourceStepsByTarget, MappingStep<?, ?> from, MappingStep<?, ?> to)
			throws DataIntegrationException {
		List<MappingStep> sourceSteps = sourceStepsByTarget.get(from);
		if (Objects.isNull(sourceSteps)) {
			return false;
		}
		for (MappingStep step : sourceSteps) {
			targetRelatedStepsBySource.computeIfAbsent(step, v -> new ArrayList<>()).add(to);
			if (targetRelatedStepsBySource.get(step).contains(step)) {
				return true;
			}
			boolean recursive = checkRecursiveSteps(targetRelatedStepsBySource, sourceStepsByTarget, step, to);
			if (recursive) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Order matters: each target removal also drops the source field linked to it, so the later
	 * source pass only sees the fields that remain.
	 */
	public void removeUnsupportedFields() {
		// remove unsupported target field first
		removeUnsupporttedTargetFields();
		// then remove unsupported source field
		removeUnsupporttedSourceFields();
	}

	private void removeUnsupporttedTargetFields() {
		for (TargetTable<?, TF> target : targets) {
			// Unsupported fields are collected during iteration and removed only after it ends, so
			// no field is removed while the mapped-field iterator is being walked.
			List<Field> removedFields = new ArrayList<>();
			Iterator<TF> iterator = target.getMappedFields();
			while (iterator.hasNext()) {
				Field targetField = iterator.next();
				if (!MappingBridge.isSupportedField(target, targetField, this)) {
					removedFields.add(targetField);
				}
			}
			for (Field field : removedFields) {
				MappingBridge.removeField(target, field);
				DintLogger.getLoggingCategory().info("Removed the target field: " + field.getPath().format());
				// when target field is removed, need to remove the source field linked to the
				// target field
				removeAssociateSourceField(field);
			}
		}
	}

	private void removeUnsupporttedSourceFields() {
		List<Field> removedFields = new ArrayList<>();
		Iterator<SF> iterator = source.getMappedFields();
		while (iterator.hasNext()) {
			Field sourceField = iterator.next();
			if (!MappingBridge.isSupportedField(source, sourceField, this)) {
				removedFields.add(sourceField);
			}
		}
		// Each removed source field also removes its linked field from every target table, not
		// just one.
		for (Field field : removedFields) {
			MappingBridge.removeField(source, field);
			DintLogger.getLoggingCategory().info("Removed the source field: " + field.getPath().format());
			// when source field is removed, need to remove the target field linked to the
			// source field
			for (TargetTable<?, TF> target : targets) {
				removeAssociateTargetField(field, target);
			}
		}
	}

	/**
	 * Matching is by formatted path. Only the first link from a source field step to a target
	 * field step with that target path is used; the links themselves are left in place and only
	 * the source's field registrations change. Returns without change when no such link exists.
	 */
	private void removeAssociateSourceField(Field targetField) {
		Field sourceField = null;
		for (MappingLink mappingLink : this.links) {
			if (!(mappingLink.getTo() instanceof TargetFieldMappingStep)
					|| !(mappingLink.getFrom() instanceof SourceFieldMappingStep)) {
				continue;
			}
			TargetFieldMappingStep<?, ?> targetFieldMappingStep = (TargetFieldMappingStep<?, ?>) mappingLink.getTo();
			SourceFieldMappingStep<?, ?> sourceFieldMappingStep = (SourceFieldMappingStep<?, ?>) mappingLink.getFrom();
			if (targetField.getPath().format().equals(targetFieldMappingStep.getField().getPath().format())) {
				sourceField = sourceFieldMappingStep.getField();
				break;
			}
		}
		if (sourceField == null) {
			return;
		}
		List<Field> removedFields = new ArrayList<>();
		Iterator<SF> iterator = source.getMappedFields();
		while (iterator.hasNext()) {
			Field field = iterator.next();
			// Every mapped source field with the same formatted path is removed, so fields equal
			// by path go together.
			if (field.getPath().format().equals(sourceField.getPath().format())) {
				removedFields.add(field);
			}
		}
		for (Field field : removedFields) {
			MappingBridge.removeField(source, field);
			DintLogger.getLoggingCategory().info("Removed the associate source field: " + field.getPath().format());
		}
	}

	/**
	 * Mirror of removeAssociateSourceField scoped to one target: finds the first source-to-target
	 * field link for the source path and unregisters matching fields from this target only;
	 * returns without change if no link matches.
	 */
	private void removeAssociateTargetField(Field sourceField, TargetTable<?, TF> target) {
		Field targetField = null;
		for (MappingLink mappingLink : this.links) {
			if (!(mappingLink.getTo() instanceof TargetFieldMappingStep)
					|| !(mappingLink.getFrom() instanceof SourceFieldMappingStep)) {
				continue;
			}
			TargetFieldMappingStep<?, ?> targetFieldMappingStep = (TargetFieldMappingStep<?, ?>) mappingLink.getTo();
			SourceFieldMappingStep<?, ?> sourceFieldMappingStep = (SourceFieldMappingStep<?, ?>) mappingLink.getFrom();
			if (sourceField.getPath().format().equals(sourceFieldMappingStep.getField().getPath().format())) {
				targetField = targetFieldMappingStep.getField();
				break;
			}
		}
		if (targetField == null) {
			return;
		}
		List<Field> removedFields = new ArrayList<>();
		Iterator<TF> iterator = target.getMappedFields();
		while (iterator.hasNext()) {
			Field field = iterator.next();
			if (field.getPath().format().equals(targetField.getPath().format())) {
				removedFields.add(field);
			}
		}
		for (Field field : removedFields) {
			MappingBridge.removeField(target, field);
			DintLogger.getLoggingCategory().info("Removed the associate target field: " + field.getPath().format());
		}
	}

	/**
	 * Any exception from the generator is logged and becomes an error message on the item, so one
	 * failing link does not stop validation of the rest. A null result attaches nothing and leaves
	 * the item without an error.
	 */
	private static void addAutoTransformation(
			AutoTransformationStepGenerator autoTransformationStepGenerator,
			MappingLinkValidationItem validationItem,
			MappingLink link) {
		try {
			TransformationMappingStep<?, ?> autoTransformationStep = autoTransformationStepGenerator
					.getTransformationStep(link);
			if (autoTransformationStep != null) {
				validationItem.setAutoTransformationStep(autoTransformationStep);
			}
		} catch (Exception ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			validationItem.setErrorMessage(UserMessage.createError(ex.getMessage()));
		}
	}

	/**
	 * Before the link is stored, a target field whose data type is still unset takes its type from
	 * the link's source step; this path casts that field to DynamicDataTypeField.
	 */
	protected void addMappingLink(MappingLink link) {
		MappingStep<?, ?> toStep = link.getTo();

		if (toStep instanceof TargetFieldMappingStep) {
			TargetFieldMappingStep<?, ?> targetFieldStep = (TargetFieldMappingStep<?, ?>) toStep;
			if (UnsetDataType.isUnsetDataType(targetFieldStep.getField().getDataType().getCode())) {

				DynamicDataTypeField targetField = (DynamicDataTypeField) targetFieldStep.getField();

				MappingStep<?, ?> fromStep = link.getFrom();
				targetField.setDataType(fromStep.getOutputDataType());
				// Multi-valued only when the source output is both multi-valued and of unbounded
				// size; a bounded multi-valued output yields a single-valued field.
				targetField.setMultiValued(fromStep.hasMultiValuedOutput() && fromStep.hasUnboundedOutputSize());

				if (fromStep instanceof SourceFieldMappingStep) {
					Field sourceField = ((SourceFieldMappingStep<?, ?>) fromStep).getField();
					// Enumeration values or labels of an EBX enum source field become the target's
					// static enumeration values.
					if (sourceField instanceof EBXEnumField) {
						targetField.setStaticEnumerationValues(((EBXEnumField) sourceField).getEnumValues());
					}
					if (sourceField instanceof EBXEnumLabelField) {
						targetField.setStaticEnumerationValues(((EBXEnumLabelField) sourceField).getEnumLabels());
					}
				}
			}
		}

		// Links are appended with no duplicate check.
		links.add(link);
	}

	public List<SourceFieldMappingStep<SF, TF>> getSourceFieldSteps() {
		return sourceFieldSteps;
	}

	protected void addSourceFieldStep(SourceFieldMappingStep<SF, TF> step) {
		SF field = step.getField();
		// Throws IllegalArgumentException unless a field with the same formatted path exists in
		// the source table; otherwise the field is registered with the source before the step is
		// recorded.
		if (!isTableContainField(sourceTable, field)) {
			throw new IllegalArgumentException("Source field don't belong to source table: " + field);
		}

		MappingBridge.addField(source, field);

		sourceFieldSteps.add(step);

		addStep(step);
	}

	protected void addTargetFieldStep(TargetFieldMappingStep<SF, TF> step) {
		TF field = step.getField();
		if (!isTableContainField(targetTables, field)) {
			throw new IllegalArgumentException("Target field don't belong to target table: " + field);
		}

		TargetTable<?, TF> selectedTarget = null;
		// Selects the target whose table path equals the field's table path; the loop has no
		// break, so with several matches the last one is used.
		for (TargetTable<?, TF> target : targets) {
			if (target.getTable().getPath().format().equals(field.getTablePath().format())) {
				selectedTarget = target;
			}
		}
		// Reached when the field path exists in some target table but no target's table path
		// matches the field's table path.
		if (selectedTarget == null) {
			throw new IllegalArgumentException("Target field don't belong to target table: " + field);
		}
		// A target field may be linked only once: a second step for an already mapped path in the
		// selected target is rejected.
		Iterator<TF> mappedFields = selectedTarget.getMappedFields();
		while (mappedFields.hasNext()) {
			if (field.getPath().format().equals(mappedFields.next().getPath().format())) {
				throw new IllegalArgumentException("Target field has linked: " + field);
			}
		}
		MappingBridge.addField(selectedTarget, field);

		targetFieldSteps.add(step);

		addStep(step);
	}

	/**
	 * Renumbers each target step's incoming links 0, 1, 2 in their current toIndex order, except
	 * for transformation steps whose input definition has children, whose links keep their
	 * indexes. Groups come from a HashMap, so the overall order of the list can change.
	 */
	@Override
	public void normalizeLinkIndex() {
		Map<MappingStep, List<MappingLink>> linksByToStep = new HashMap<>();
		for (MappingLink link : this.links) {
			MappingStep toStep = link.getTo();
			if (!linksByToStep.containsKey(toStep)) {
				linksByToStep.put(toStep, new ArrayList<>());
			}
			linksByToStep.get(toStep).add(link);
		}
		// Cleared only after grouping, because the groups now hold every link to be written back.
		this.links.clear();
		for (Map.Entry<MappingStep, List<MappingLink>> entry : linksByToStep.entrySet()) {
			MappingStep toStep = entry.getKey();
			// is the toStep a transformation step with children inputs?
			if (toStep instanceof TransformationMappingStep) {
				TransformationMappingStep<?, ?> step = (TransformationMappingStep) toStep;
				List<InputDefinition> childrenInputs = TransformationBridge
						.getChildrenDefinitions(step.getTransformationDefinition().getInputDefinition());
				if (!childrenInputs.isEmpty()) {
					// don't change the original links
					this.links.addAll(entry.getValue());
					continue;
				}
			}
			this.links.addAll(getNewLinksForToStep(entry.getValue()));
		}
	}

	private List<MappingLink> getNewLinksForToStep(List<MappingLink> allLinksConnectToSameStep) {
		// Sorts the group in place by toIndex and builds new links with consecutive indexes,
		// keeping from step, fromIndex and to step. Example: toIndex 2, 5, 3 sort to 2, 3, 5 and
		// become 0, 1, 2.
		Collections.sort(allLinksConnectToSameStep, (l1, l2) -> (l1.getToIndex() - l2.getToIndex()));
		int index = 0;
		List<MappingLink> result = new ArrayList<>();
		for (MappingLink link : allLinksConnectToSameStep) {
			result.add(new MappingLink(link.getFrom(), link.getFromIndex(), link.getTo(), index++));
		}
		return result;
	}

	/**
	 * Transformation steps only join the step set; no field is registered and no per-kind list is
	 * kept.
	 */
	protected void addTransformationStep(TransformationMappingStep<SF, TF> step) {
		addStep(step);
	}

	public List<TargetFieldMappingStep<SF, TF>> getTargetFieldSteps() {
		return targetFieldSteps;
	}

	/**
	 * True if any of the given tables contains the field, false for an empty list; the parameter
	 * hides the targets field inside this method.
	 */
	private boolean isTableContainField(List<Table<TF>> targets, Field field) {
		for (Table<TF> table : targets) {
			if (isTableContainField(table, field)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Membership is decided by equal formatted paths, not by object identity.
	 */
	private static boolean isTableContainField(Table<? extends Field> table, Field field) {
		for (Field f : table.getFields()) {
			if (f.getPath().format().equals(field.getPath().format())) {
				return true;
			}
		}

		return false;
	}

}
