/*
 * Holds one transformation parameter's name, type, description and text value, with no checks:
 * every field is null until its setter runs.
 */
package com.valbenia.addon.dex.transformation;

/**
 * The value given to one parameter of a transformation: the parameter's name, its type (a schema
 * type name without prefix), its description and the value, kept as text.
 */
public final class ParameterBean {

   private String parameterName;

   private String type;

   private String description;

   /**
    * Stays a string whatever the type says; nothing here converts it or checks it against the
    * type.
    */
   private String value;

   public String getParameterName() {
      return this.parameterName;
   }

   public void setParameterName(final String parameterName) {
      this.parameterName = parameterName;
   }

   public String getType() {
      return this.type;
   }

   public void setType(final String type) {
      this.type = type;
   }

   public String getDescription() {
      return this.description;
   }

   public void setDescription(final String description) {
      this.description = description;
   }

   public String getValue() {
      return this.value;
   }

   public void setValue(final String value) {
      this.value = value;
   }
}
