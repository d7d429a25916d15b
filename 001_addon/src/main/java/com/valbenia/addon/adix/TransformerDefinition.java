/*
 * Pairs a transformer class with its display label and description, all set once in the
 * constructor; the constructor accepts only Transformer subclasses, while the stored field and its
 * getter use the raw Class type.
 */
package com.valbenia.addon.adix;

import com.onwbp.base.text.UserMessage;

public final class TransformerDefinition {
  private final Class transformer;
  private final UserMessage label;
  private final UserMessage description;

  public TransformerDefinition(
      final Class<? extends Transformer> transformer,
      final UserMessage label,
      final UserMessage description) {
    this.transformer = transformer;
    this.label = label;
    this.description = description;
  }

  public Class getTransformer() {
    return transformer;
  }

  public UserMessage getLabel() {
    return label;
  }

  public UserMessage getDescription() {
    return description;
  }
}
