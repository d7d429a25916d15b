package com.valbenia.addon.dint.transformation;

import com.valbenia.addon.dint.ServiceType;

import java.util.List;
import java.util.Map;

/**
 * Public entry point for registering and looking up transformations. getInstance always returns
 * the TransformationRegistryImpl singleton.
 */
public abstract class TransformationRegistry {

  /**
   * Every call returns the same instance.
   */
  public static TransformationRegistry getInstance() {
    return TransformationRegistryImpl.getInstance();
  }

  /**
   * <p>
   * Register a new <code>TransformationDefinition</code> without the information
   * of the target platform service type.
   * The platform service type allows to distinguish the transformation availability
   * for a specific platform service type.
   * </p>
   *
   * @param transformationDefinition
   *            the associated transformation definition
   * @param <I> input value type
   * @param <O> ouptput value type
   */
  public abstract <I, O> void add(TransformationDefinition<I, O> transformationDefinition);


  /**
   * <p>
   * Register a new <code>TransformationDefinition</code> with the information
   * of the target platform service type.
   * The platform service type allows to distinguish the transformation availability
   * for a specific platform service type.
   * </p>
   *
   * @param transformationDefinition
   *            the associated transformation definition
   * @param serviceType
   *            the target {@link ServiceType}
   * @param <I> input value type
   * @param <O> ouptput value type
   */
  protected abstract <I, O> void add(TransformationDefinition<I,O> transformationDefinition, ServiceType serviceType);

  /**
   * Gets the transformation definition associated with the given code.
   *
   * @param <I> the transformation's input type
   * @param <O> the transformation's output type
   * @param code the code
   * @return the transformation definition
   */
  public abstract <I, O> TransformationDefinition<I, O> get(String code);

  /**
   * Package-private. Returns the definitions registered for any service type plus those for
   * serviceType, keyed by category.
   */
  abstract Map<TransformationCategory, List<TransformationDefinition<?, ?>>> getAllGroupedByCategory(
      ServiceType serviceType);

}
