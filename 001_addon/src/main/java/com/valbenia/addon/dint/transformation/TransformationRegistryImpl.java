/*
 * Keeps the single catalog of transformation definitions in two places: one map for definitions
 * open to every service type, and one map per service type. Each add path first validates the
 * definition: it must be non-null, its code must pass the given check and must not already be in
 * the general map, its category must be non-null, and any ValidatableDefinition subclass must pass
 * isValid. The definition is then stored and logged. Lookups search the general map first and then
 * each service-type map. The listing methods merge both.
 */
package com.valbenia.addon.dint.transformation;

import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.LoggingCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class TransformationRegistryImpl extends TransformationRegistry {

  /**
   * Created eagerly; the private constructor keeps this the only instance.
   */
  private static final TransformationRegistryImpl INSTANCE = new TransformationRegistryImpl();

  public static TransformationRegistryImpl getInstance() {
    return INSTANCE;
  }

  /**
   * All Transformation definitions available for any service type.
   * The map instance is thread safe(synchronized-on-write, lock-free-on-read).
   */
  private final Map<String, TransformationDefinition<?, ?>> transformationDefinitionsByCode = new ConcurrentHashMap<>();

  /**
   * <p>
   * All Transformation definitions available for individual service type.
   * The map instance is thread safe(synchronized-on-write, lock-free-on-read).
   * </p>
   * Keys: {@link ServiceType}
   */
  private final Map<ServiceType, Map<String, TransformationDefinition<?, ?>>> transformationDefinitionsByServiceType = new ConcurrentHashMap<>();


  private TransformationRegistryImpl() {
  }

  /**
   * Gets all transformation definitions.
   *
   * @return the all transform definitions
   */
  public final Collection<TransformationDefinition<?, ?>> getAllTransformDefinitions() {
    // Merging into a map keyed by code means a service-type entry replaces a general entry with
    // the same code. Between service types, the map iterated last wins. The returned values belong
    // to this local map, not the registry.
    Map<String, TransformationDefinition<?, ?>> allTransformByCode = new HashMap<>();
    allTransformByCode.putAll(this.transformationDefinitionsByCode);
    for (Map<String, TransformationDefinition<?, ?>> map: this.transformationDefinitionsByServiceType.values()) {
      allTransformByCode.putAll(map);
    }
    return allTransformByCode.values();
  }

  @Override
  public <I, O> void add(TransformationDefinition<I, O> transformationDefinition) {

    // Public registrations need a non-empty code that ValidationUtils does not count as built-in.
    validate(transformationDefinition, code -> !AddonStringUtils.isEmpty(code) && !ValidationUtils.isBuiltinCode(code));

    addForAnyServiceType(transformationDefinition);
  }

  public <I, O> void addBuiltinDefinition(TransformationDefinition<I, O> transformationDefinition) {
    // Accepts any code, including built-in ones; the duplicate, category and validity checks still
    // run.
    validate(transformationDefinition, code -> true);

    addForAnyServiceType(transformationDefinition);
  }

  @Override
  protected <I, O> void add(TransformationDefinition<I, O> transformationDefinition, ServiceType serviceType) {
    validate(transformationDefinition, code -> true);

    Objects.requireNonNull(serviceType);

    // Creates the map for a service type the first time a definition is added for it.
    this.transformationDefinitionsByServiceType
        .computeIfAbsent(serviceType, type -> new ConcurrentHashMap<>())
        .put(transformationDefinition.getCode(), transformationDefinition);

    logRegisteredTransformation(transformationDefinition);
  }

  private <I, O> void validate(TransformationDefinition<I, O> transformationDefinition, Predicate<String> codeValidator) {
    Objects.requireNonNull(transformationDefinition);

    Class<?> definitionClass = transformationDefinition.getClass();
    String className = definitionClass.getName();

    String code = transformationDefinition.getCode();
    // The caller's predicate decides which codes are allowed: add rejects empty and built-in
    // codes, and the other paths accept any code.
    if (!codeValidator.test(code)) {
      throw new IllegalArgumentException("Invalid code of transformation definition: " + className);
    }

    // Duplicates are looked up only in the map for all service types.
    TransformationDefinition<?, ?> existingTransformationDefinition = this.transformationDefinitionsByCode.get(code);
    if (existingTransformationDefinition != null) {
      throw new IllegalArgumentException(
          "A transformation definition with the same code already exists: " + className);
    }

    TransformationCategory category = transformationDefinition.getTransformationCategory();
    if (category == null) {
      throw new IllegalArgumentException("Invalid category of transformation definition: " + className);
    }

    // Only subclasses of ValidatableDefinition get this extra check, and the isAssignableFrom test
    // is what makes the cast below succeed.
    if (ValidatableDefinition.class.isAssignableFrom(definitionClass)) {
      ValidatableDefinition validatableDefinition = (ValidatableDefinition) transformationDefinition;
      if (!validatableDefinition.isValid()) {
        throw new IllegalArgumentException("Invalid transformation definition: " + className);
      }
    }
  }

  private <I, O> void addForAnyServiceType(TransformationDefinition<I, O> transformationDefinition) {
    this.transformationDefinitionsByCode.put(transformationDefinition.getCode(), transformationDefinition);
    logRegisteredTransformation(transformationDefinition);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <I, O> TransformationDefinition<I, O> get(String code) {
    TransformationDefinition<?, ?> transformationDefinition;
    if ((transformationDefinition = this.transformationDefinitionsByCode.get(code)) != null)
      return (TransformationDefinition<I, O>) transformationDefinition;

    // Service-type maps are searched in ConcurrentHashMap iteration order, which is not fixed.
    // When several types hold the same code, which one is found is not determined.
    for (Map<String, TransformationDefinition<?, ?>> transformationMap: this.transformationDefinitionsByServiceType.values()) {
      if (transformationMap.get(code) != null)
        return (TransformationDefinition<I, O>) transformationMap.get(code);
    }

    // Null when no map holds the code.
    return null;
  }

  /**
   * <p>
   * Gets all transformations available for any service type and for the given service type,
   * grouped by category.
   * </p>
   */
  @Override
  public Map<TransformationCategory, List<TransformationDefinition<?, ?>>> getAllGroupedByCategory(ServiceType serviceType) {
    // Copied into a new list so that the addAll below leaves the registry map untouched.
    Collection<TransformationDefinition<?, ?>> forAnyServiceType = new ArrayList<>(this.transformationDefinitionsByCode.values());
    Map<String, TransformationDefinition<?, ?>> forSpecificServiceType = this.transformationDefinitionsByServiceType.getOrDefault(serviceType, Collections.emptyMap());

    forAnyServiceType.addAll(forSpecificServiceType.values());

    // groupingBy would throw on a null category, which validate rules out at registration.
    return Collections.unmodifiableMap(
        forAnyServiceType.stream().collect(Collectors.groupingBy(TransformationDefinition::getTransformationCategory)));
  }


  private static <I, O> void logRegisteredTransformation(TransformationDefinition<I, O> transformationDefinition) {
    final LoggingCategory logger = DintLogger.getLoggingCategory();
    logger.info(transformationDefinition.getClass().getName() + " has been registered in the transformation catalog.");
    List<ParameterDefinition> parameterDefinitions = transformationDefinition.getParameterDefinitions();
    // Parameter details are logged only at debug level, and a null parameter list is skipped.
    if (logger.isDebug() && parameterDefinitions != null) {
      StringBuilder builder = new StringBuilder("\tParameters: [ ");
      // For example, one parameter named Param_Separator gives "\tParameters: [ Param_Separator:
      // <type code>,  ]"; each entry ends with a comma and a space.
      parameterDefinitions.forEach(param -> builder.append(param.getName()).append(": ").append(param.getDataType().getCode()).append(", "));
      builder.append(" ]");
      logger.debug(builder.toString());
    }
  }

}
