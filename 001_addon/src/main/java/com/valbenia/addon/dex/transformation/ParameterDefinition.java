/*
 * Immutable description of a configurable transformation parameter: its name, description, schema
 * type, a value held as a string, and an optional editor. The editor can only be set or read
 * inside this package, so outside code goes through ParameterDefinitionBridge.
 */
package com.valbenia.addon.dex.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

public final class ParameterDefinition {
   private final String name;
   private final UserMessage description;
   private final SchemaTypeName type;
   /**
    * The value is kept as text, and nothing in this class converts it to the declared type.
    */
   private final String value;
   private final ParameterEditor editor;

   /**
    * The public constructor always leaves the editor null, so only package code or the bridge can
    * attach a custom editor.
    */
   public ParameterDefinition(String name, UserMessage description, SchemaTypeName type, String value) {
      super();
      this.name = name;
      this.description = description;
      this.type = type;
      this.value = value;
      this.editor = null;
   }

   /**
    * Protected on a final class, so it can only be called from this package;
    * ParameterDefinitionBridge.newParameterDefinition makes it available elsewhere.
    */
   protected ParameterDefinition(String name, UserMessage description, SchemaTypeName type, String value, ParameterEditor editor) {
      super();
      this.name = name;
      this.description = description;
      this.type = type;
      this.value = value;
      this.editor = editor;
   }

   protected ParameterEditor getEditor() {
      return this.editor;
   }

   public String getName() {
      return this.name;
   }

   public UserMessage getDescription() {
      return this.description;
   }

   public SchemaTypeName getType() {
      return this.type;
   }

   public String getValue() {
      return this.value;
   }
}
