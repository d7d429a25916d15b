package com.valbenia.addon.igov;

/**
 * Interface implemented by a component to provide documentation (label and description).
 * <p>
 * These documents can be provided at runtime based on the context (node/locale/session).
 * The implementation must be registered using IGovLabelingFactoryBridge.init(IGovLabeling).
 * </p>
 *
 */
public interface IGovLabeling
{
  /**
   * Returns the labeling for the given context.
   * 
   * @param context The context.
   * @return The labeling.
   */
  String getLabel(IGovLabelingContext context);

  /**
   * Returns the description for the given context.
   * 
   * @param context The context.
   * @return The description.
   */
  String getDescription(IGovLabelingContext context);
}
