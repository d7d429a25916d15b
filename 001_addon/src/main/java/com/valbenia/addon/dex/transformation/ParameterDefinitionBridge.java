/*
 * Opens the package-only constructor and editor getter of ParameterDefinition to other packages.
 * getEditor returns null for definitions built with the public four-argument constructor.
 */
package com.valbenia.addon.dex.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

public final class ParameterDefinitionBridge {
   public static ParameterDefinition newParameterDefinition(String name, UserMessage description, SchemaTypeName type, String value, ParameterEditor editor) {
      return new ParameterDefinition(name, description, type, value, editor);
   }

   public static ParameterEditor getEditor(ParameterDefinition parameterDefinition) {
      return parameterDefinition.getEditor();
   }
}
