/*
 * Public static entry points onto the protected operations of TransformerCatalog, for listing the
 * transformers of a repository, creating one by class name and checking whether a definition
 * already exists; they add no logic.
 */
package com.valbenia.addon.adix;

import com.valbenia.instance.Repository;

import java.util.Map;

public final class TransformerCatalogBridge {
  public static Map<String, TransformerDefinition> getTransformers(
      final Repository repository) {
    return TransformerCatalog.getAllTransformer(repository);
  }

  public static Transformer newTransformer(final String transformerClass)
      throws AdixException {
    return TransformerCatalog.newTransformer(transformerClass);
  }

  public static boolean exists(
      final TransformerDefinition definition, final Repository repository) {
    return TransformerCatalog.exists(definition, repository);
  }
}
