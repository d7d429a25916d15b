/*
 * Immutable description of a transformation's result: its description message, its schema type,
 * and whether it is a list. Unlike InputDefinition it has no name, because
 * TransformationDefinition returns exactly one output definition.
 */
package com.valbenia.addon.dex.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

public final class OutputDefinition {
   private final UserMessage description;
   private final SchemaTypeName type;
   private final boolean isList;

   public OutputDefinition(UserMessage description, SchemaTypeName type, boolean isList) {
      super();
      this.description = description;
      this.type = type;
      this.isList = isList;
   }

   public UserMessage getDescription() {
      return this.description;
   }

   public SchemaTypeName getType() {
      return this.type;
   }

   public boolean isList() {
      return this.isList;
   }
}
