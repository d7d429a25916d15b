/*
 * Immutable holder of a transformation parameter's name, description, type and value. All four are
 * fixed in the constructor and returned unchanged by the getters. The value is plain text whatever
 * the declared type, so interpreting it against the SchemaTypeName is left to the code that reads
 * it.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

/**
 * A parameter of a transformation of the older Data Exchange API: its name, description, type and
 * value. The add-on converts it to and from com.valbenia.addon.dex.transformation.ParameterDefinition.
 *
 * @deprecated use com.valbenia.addon.dex.transformation.ParameterDefinition
 */
@Deprecated
public final class ParameterDefinition {
   private final String name;
   private final UserMessage description;
   private final SchemaTypeName type;
   private final String value;

   public ParameterDefinition(String name, UserMessage description, SchemaTypeName type, String value) {
      // The explicit super() call only runs Object's constructor and changes nothing.
      super();
      this.name = name;
      this.description = description;
      this.type = type;
      this.value = value;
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
