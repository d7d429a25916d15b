/*
 * Singleton that forwards to the package-level lookups in TransformationCatalog, so code in other
 * packages can list registered class names and fetch definitions.
 */
package com.valbenia.addon.dex.transformation;

import java.util.List;

public enum TransformationCatalogBridge {
   INSTANCE;

   private TransformationCatalogBridge() {
   }

   public TransformationDefinition getTransformationDefinition(String className) {
      return TransformationCatalog.getTransformationDefinition(className);
   }

   public List<String> getAllTransformations() {
      return TransformationCatalog.getAllTransformations();
   }
}
