/*
 * Turns a table mapping into an ordered, indexed graph of execution steps and then answers
 * questions about that graph. buildFieldTransformationContext validates the mapping, creates one
 * execution step per mapping step, and wires the links as step inputs. It then lets registered
 * configurators see the transformations feeding each target field, sets up each step, sorts and
 * indexes the steps, and returns a per-record context sized to the step count. The step list, id
 * map and links it stores back the lookup methods, so before any build those methods return empty
 * results. The two field lookups walk the stored links forward or backward to relate mapping steps
 * to source or target fields.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.MappingLinkValidationItem;
import com.valbenia.addon.dint.mapping.MappingLinkValidationResult;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.MappingStepBridge;
import com.valbenia.addon.dint.mapping.steps.SourceFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TargetFieldMappingStep;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.execution.ETLPipelineEntry;
import com.valbenia.addon.dint.service.execution.ETLPipelineSpec;
import com.valbenia.addon.dint.transformation.ExecutionStep;
import com.valbenia.addon.dint.transformation.FieldTransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.FieldTransformationConfigurator;
import com.valbenia.addon.dint.transformation.FieldTransformationConfigurators;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class TransformationDataContext
{
  /**
   * Holds the steps in execution order once built, and each step's index equals its position.
   */
  private List<ExecutionStep> executionSteps = Collections.emptyList();
  private Map<String, ExecutionStep> executionStepByIds = new HashMap<>();
  private List<MappingLink> links = new ArrayList<>();

  FieldTransformationContextImpl buildFieldTransformationContext(
      ETLPipelineSpec spec,
      Collection<ETLPipelineEntry> entries)
      throws DataIntegrationException
  {
    TableMappingContext tableMappingContext = MappingBridge.getTableMappingContext(spec.getTableMapping());

    // A source table without fields may have no links, but a table with fields and no links is
    // rejected.
    boolean isEmptySourceTable = MappingBridge.getSourceTable(spec.getTableMapping()).getTable().getFields().isEmpty();
    if (!isEmptySourceTable && tableMappingContext.getLinks().isEmpty())
    {
      throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Graphical_NoMappingFound());
    }

    Session session = spec.getSession();
    MappingLinkValidationResult mappingLinkValidationResult = tableMappingContext.validate(session, spec.getDataFormatOptions());
    // Every invalid link is logged before one generic error is thrown, so the details appear only
    // in the log.
    if (mappingLinkValidationResult.hasInvalidLinks())
    {
      List<MappingLinkValidationItem> invalidLinkValidationItems = mappingLinkValidationResult.getInvalidLinkValidationItems();
      for (MappingLinkValidationItem validationItem : invalidLinkValidationItems)
      {
        DintLogger.getLoggingCategory().error(validationItem.getErrorMessage());
      }
      throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Mapping_Error());
    }

    // Steps and links are taken from the context returned here, not from the validated one, so any
    // steps it adds are also executed and wired.
    TableMappingContext fieldMappingContext = mappingLinkValidationResult.newContextWithAutoTransformations();

    List<MappingStep> mappingSteps = fieldMappingContext.getSteps();
    // Assigned before the build can still fail, so after a failed build this field may hold a
    // partial list.
    this.executionSteps = new ArrayList<>(mappingSteps.size());
    Map<String, ExecutionStep> executionStepsById = CollectionUtils.newHashMap(mappingSteps.size());
    for (MappingStep mappingStep : mappingSteps)
    {
      ExecutionStep executionStep = ExecutionStepFactory.createExecutionStep(mappingStep, session);
      this.executionSteps.add(executionStep);

      executionStepsById.put(MappingStepBridge.getId(mappingStep), executionStep);
    }

    this.links = fieldMappingContext.getLinks();
    // Both ends of every link must be steps of this context, otherwise a lookup returns null and
    // wiring fails.
    for (MappingLink mappingLink : this.links)
    {
      ExecutionStep executionStep = executionStepsById.get(MappingStepBridge.getId(mappingLink.getTo()));
      ExecutionStep prevExecutionStep = executionStepsById.get(MappingStepBridge.getId(mappingLink.getFrom()));

      executionStep.addInput(
          new ExecutionStep.Input(
              mappingLink.getToIndex(),
              prevExecutionStep,
              mappingLink.getFromIndex()));
    }

    // Runs after all inputs are wired, because the configurators are fed by walking target field
    // inputs backwards.
    executeFieldTransformationConfigurators(executionStepsById);

    setupExecutionSteps(this.executionSteps);
    // Indexing comes last so that the returned context's step value array, sized to the step
    // count, matches indexes 0 to n-1.
    setExecutionStepIndexes(this.executionSteps);

    // Filled only at the end, so the id map stays unchanged if an earlier part of the build
    // throws.
    this.executionStepByIds.putAll(executionStepsById);

    return new FieldTransformationContextImpl(session, entries, this.executionSteps.size());
  }

  private static void executeFieldTransformationConfigurators(Map<String, ExecutionStep> executionStepsById)
  {
    // The LinkedHashSet values keep transformations in the order they are reached walking back
    // from the field, and they drop a step that is reached twice.
    Map<FieldExecutionStep, Set<TransformationExecutionStep>> transformationStepsByFieldStep = new HashMap<>();

    for (Map.Entry<String, ExecutionStep> executionStepById : executionStepsById.entrySet())
    {
      ExecutionStep executionStep = executionStepById.getValue();
      if (executionStep instanceof TargetFieldExecutionStep)
      {
        TargetFieldExecutionStep fieldStep = (TargetFieldExecutionStep) executionStep;

        List<ExecutionStep.Input> inputs = fieldStep.getInputs();
        if (inputs.isEmpty())
        {
          continue;
        }

        // Only the first input is followed, matching TargetFieldExecutionStep, which reads only
        // that input.
        collectTransformationStepsByFieldStep(transformationStepsByFieldStep, fieldStep, inputs.get(0).getPrevStep());
      }
    }

    // One entry per target field with at least one transformation directly upstream, so fields fed
    // straight from a non-transformation step are absent. The list order follows HashMap iteration
    // and is not defined.
    List<FieldTransformationConfigurationContext.TransformationConfigurationsByField> transformationConfigurationsByField = transformationStepsByFieldStep.entrySet().stream()
        .map(
            entry ->
            {
              FieldTransformationConfigurationContext.TransformationConfigurationsByField configsByField =
                  new FieldTransformationConfigurationContext.TransformationConfigurationsByField(entry.getKey().getField());
              entry.getValue().forEach(
                  step -> configsByField.addConfiguration(step.getTransformationDefinition(), step.getConfigurationContext()));
              return configsByField;
            })
        .collect(Collectors.toList());

    // Each configurator gets its own context object, but all of them share the same list of
    // per-field configurations.
    Iterator<FieldTransformationConfigurator> configurators = FieldTransformationConfigurators.getInstance().get();
    while (configurators.hasNext())
    {
      FieldTransformationConfigurator configurator = configurators.next();
      configurator.configure(new FieldTransformationConfigurationContext(transformationConfigurationsByField));
    }
  }

  private static void setupExecutionSteps(Collection<ExecutionStep> executionSteps)
      throws DataIntegrationException
  {
    for (ExecutionStep executionStep : executionSteps)
    {
      executionStep.setup();
    }
  }

  private static void collectTransformationStepsByFieldStep(
      Map<FieldExecutionStep, Set<TransformationExecutionStep>> map,
      TargetFieldExecutionStep fieldStep,
      ExecutionStep previousStep)
  {
    // The walk stops at the first step that is not a transformation, such as a source field, so
    // only an unbroken chain of transformations ending at the field is collected. For source -> A
    // -> B -> target, the set holds B and then A.
    if (previousStep instanceof TransformationExecutionStep)
    {
      map
          .computeIfAbsent(
              fieldStep,
              step -> new LinkedHashSet<>())
          .add((TransformationExecutionStep) previousStep);

      List<ExecutionStep.Input> preceedingInputs = previousStep.getInputs();
      if (preceedingInputs.isEmpty())
      {
        return;
      }

      for (ExecutionStep.Input preceedingInput : preceedingInputs)
      {
        collectTransformationStepsByFieldStep(map, fieldStep, preceedingInput.getPrevStep());
      }
    }
  }

  private static void setExecutionStepIndexes(List<ExecutionStep> executionSteps)
  {
    // Sorts in ascending order of calculateOrder, so a step with a lower order runs and is indexed
    // earlier.
    Collections.sort(
        executionSteps,
        (step1, step2) -> step1.calculateOrder() - step2.calculateOrder());

    final LoggingCategory loggingCategory = DintLogger.getLoggingCategory();
    boolean debug = loggingCategory.isDebug();
    StringBuilder logBuilder = new StringBuilder();

    for (int i = 0; i < executionSteps.size(); i++)
    {
      ExecutionStep executionStep = executionSteps.get(i);
      executionStep.setIndex(i);

      // The debug text is built only when debug logging is on, and it is logged once at the end.
      // It has one line per input, or a single line naming a step that has no inputs.
      if (debug)
      {
        List<ExecutionStep.Input> inputs = executionStep.getInputs();
        if (inputs.isEmpty())
        {
          logBuilder.append("\n\t\tSTEP ").append(i).append(":");
          logBuilder.append("\t\t").append(executionStep.getName());
        }
        else
        {
          for (ExecutionStep.Input input : inputs)
          {
            logBuilder.append("\n\t\tSTEP ").append(i).append(":");
            logBuilder
                .append("\t\t[")
                .append(input.getPrevStep().getName())
                .append("][output-")
                .append(input.getPrevOutputIndex())
                .append("] links with [")
                .append(executionStep.getName())
                .append("][input-")
                .append(input.getIndex())
                .append("]");
          }
        }
      }
    }

    if (debug)
    {
      loggingCategory.debug(logBuilder.toString());
    }
  }

  /**
   * Returns the stored list itself, which is in index order after a build.
   */
  Collection<ExecutionStep> getExecutionSteps()
  {
    return this.executionSteps;
  }

  /**
   * Returns null for an unknown id or before a build.
   */
  ExecutionStep getExecutionStep(String stepId)
  {
    return this.executionStepByIds.get(stepId);
  }

  Map<MappingStep, List<Field>> getTargetFieldsByMappingStep()
  {
    // Inverts the links into destination -> sources so that the shared grouping walks backwards
    // from each target field step.
    Map<MappingStep, List<MappingStep>> prevStepsByNextStep = new HashMap<>();
    this.links.forEach(link ->
    {
      prevStepsByNextStep.computeIfAbsent(link.getTo(), step -> new LinkedList<>()).add(link.getFrom());
    });
    Map<MappingStep, List<MappingStep>> mappingStepWithTargetFieldSteps = groupAllRelatedMappingStepByTargetClass(
        prevStepsByNextStep, TargetFieldMappingStep.class);
    Map<MappingStep, List<Field>> mappingStepWithTargetFields = new HashMap<>();
    // Each entry maps a step upstream of one or more target field steps to the fields of those
    // target steps. For links S->T1 and T1->F, where F is a target field step, the result is T1 ->
    // [F's field] and S -> [F's field].
    mappingStepWithTargetFieldSteps.forEach((step, mappingSteps) ->
    {
      List<Field> sourceFields = mappingSteps.stream()
          .map(mpStep ->
          {
            // The cast holds because the grouping starts only from keys of this class.
            return ((TargetFieldMappingStep) mpStep).getField();
          })
          .collect(Collectors.toList());
      mappingStepWithTargetFields.put(step, sourceFields);
    });
    return mappingStepWithTargetFields;
  }

  Map<MappingStep, List<Field>> getSourceFieldsByMappingStep()
  {
    // Keeps the links as source -> destinations so that the walk runs forwards from each source
    // field step. Each resulting entry maps a downstream step to the source fields feeding it.
    Map<MappingStep, List<MappingStep>> nextStepsByPrevStep = new HashMap<>();
    this.links.forEach(link ->
    {
      nextStepsByPrevStep.computeIfAbsent(link.getFrom(), step -> new LinkedList<>()).add(link.getTo());
    });
    Map<MappingStep, List<MappingStep>> mappingStepWithSourceFieldSteps = groupAllRelatedMappingStepByTargetClass(
        nextStepsByPrevStep, SourceFieldMappingStep.class);
    Map<MappingStep, List<Field>> mappingStepWithSourceFields = new HashMap<>();
    mappingStepWithSourceFieldSteps.forEach((step, mappingSteps) ->
    {
      List<Field> sourceFields = mappingSteps.stream()
          .map(
              mpStep -> ((SourceFieldMappingStep) mpStep).getField())
          .collect(Collectors.toList());
      mappingStepWithSourceFields.put(step, sourceFields);
    });
    return mappingStepWithSourceFields;
  }

  private Map<MappingStep, List<MappingStep>> groupAllRelatedMappingStepByTargetClass(
      Map<MappingStep, List<MappingStep>> prevStepsByNextStep,
      Class targetClazz)
  {
    // Only steps of the given class that appear as map keys serve as starting points, meaning
    // those with at least one link in the walk direction.
    List<MappingStep> targetFieldMappingSteps = getAllMappingStepByClass(prevStepsByNextStep, targetClazz);

    Map<MappingStep, List<MappingStep>> mappingStepWithTargetFieldSteps = new HashMap<>();
    for (MappingStep targetStep : targetFieldMappingSteps)
    {
      getAllNextMappingStep(prevStepsByNextStep, mappingStepWithTargetFieldSteps, targetStep);
    }
    return mappingStepWithTargetFieldSteps;
  }

  private <T extends MappingStep> List<T> getAllMappingStepByClass(
      Map<MappingStep, List<MappingStep>> prevStepsByNextStep,
      Class<T> stepClass)
  {
    return prevStepsByNextStep.keySet().stream()
        .filter(stepClass::isInstance)
        .map(item -> (T) item)
        .collect(Collectors.toList());
  }

  private void getAllNextMappingStep(
      Map<MappingStep, List<MappingStep>> nextStepsByPrevStep,
      Map<MappingStep, List<MappingStep>> mappingStepWithSourceFields,
      MappingStep currentStep)
  {
    // Every step reachable from currentStep gets currentStep appended, and a step reached from the
    // same start by several paths lists that start more than once.
    List<MappingStep> targetSteps = findTargetMappingSteps(currentStep, nextStepsByPrevStep);
    for (MappingStep step : targetSteps)
    {
      mappingStepWithSourceFields
          .computeIfAbsent(
              step, s -> new LinkedList<>())
          .add(currentStep);
    }
  }

  private List<MappingStep> findTargetMappingSteps(
      MappingStep currentMappingStep,
      Map<MappingStep, List<MappingStep>> nextStepsByPrevStep)
  {
    // A depth-first walk that returns each step reachable through the map, once per path that
    // reaches it. A step with no entry of its own ends that branch.
    List<MappingStep> steps = nextStepsByPrevStep.get(currentMappingStep);
    if (steps == null || steps.isEmpty())
    {
      return Collections.emptyList();
    }

    List<MappingStep> targetMappingSteps = new ArrayList<>();
    for (MappingStep step : steps)
    {
      targetMappingSteps.add(step);

      List<MappingStep> nextTargets = findTargetMappingSteps(step, nextStepsByPrevStep);
      targetMappingSteps.addAll(nextTargets);
    }
    return targetMappingSteps;
  }
}
