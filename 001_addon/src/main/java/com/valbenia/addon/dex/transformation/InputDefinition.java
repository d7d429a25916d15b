/*
 * Immutable description of one named transformation input: its description message, its schema
 * type, and a flag saying whether the input is a list.
 */
package com.valbenia.addon.dex.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

public final class InputDefinition {
   private final String name;
   private final UserMessage description;
   private final SchemaTypeName type;
   /**
    * True when the input is declared as a list of values of the given type rather than a single
    * value.
    */
   private final boolean isList;

   public InputDefinition(String name, UserMessage description, SchemaTypeName type, boolean isList) {
      super();
      this.name = name;
      this.description = description;
      this.type = type;
      this.isList = isList;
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

   public boolean isList() {
      return this.isList;
   }
}
