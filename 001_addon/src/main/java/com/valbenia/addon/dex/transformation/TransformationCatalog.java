/*
 * Process-wide registry of transformation definitions, keyed by each definition's class name. add
 * validates a definition and registers it. The package-level getters look up one definition or
 * list every key, and other packages reach them through TransformationCatalogBridge. Every method
 * is synchronized on the class, so registration and lookup from several threads do not interleave.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TransformationCatalog {
   /**
    * The map is static, so registrations last for the life of the loaded class. Keys are class
    * names, not codes, so two classes that return the same code both register.
    */
   private static final Map<String, TransformationDefinition> CATALOG = new HashMap<>();

   private TransformationCatalog() {
   }

   public static final synchronized void add(TransformationDefinition transformationDefinition) throws OperationException {
      // A null definition is ignored without any error.
      if (transformationDefinition != null) {
         // The runtime class name serves both as the key and in every error message, so at most
         // one instance per implementing class can be registered.
         String transformationDefinitionClassName = transformationDefinition.getClass().getName();
         if (AddonStringUtils.isEmpty(transformationDefinition.getCode())) {
            throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_Transformation_CodeMustNotBeNull(transformationDefinitionClassName));
         } else if (transformationDefinition.getLabel() == null) {
            throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_Transformation_LabelMustNotBeNull(transformationDefinitionClassName));
         } else if (CATALOG.containsKey(transformationDefinitionClassName)) {
            throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_Transformation_TransformationAleadyExisted(transformationDefinitionClassName));
         } else {
            CATALOG.put(transformationDefinitionClassName, transformationDefinition);
         }
      }
   }

   protected static synchronized TransformationDefinition getTransformationDefinition(String className) {
      return CATALOG.get(className);
   }

   protected static synchronized List<String> getAllTransformations() {
      List<String> transformationClasses = new ArrayList<>();
      transformationClasses.addAll(CATALOG.keySet());
      // Returns a sorted copy, so callers always get alphabetical order and cannot change the
      // catalog through the list.
      Collections.sort(transformationClasses);
      return transformationClasses;
   }
}
