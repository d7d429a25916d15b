/*
 * Schema type for an untyped "object" value, so that transformation inputs and outputs can declare
 * it wherever a SchemaTypeName is expected. It supplies a localized label and the bare name
 * "object".
 */
package com.valbenia.addon.dex.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.APIInfoMessages;
import com.valbenia.schema.SchemaTypeName;

public final class SchemaTypeName_Object implements SchemaTypeName {
   @Override
   public UserMessage getBuiltInTypeLabel() {
      return APIInfoMessages.get_Dataexchange_Api_SchemaType_Object();
   }

   @Override
   public String getNameWithoutPrefix() {
      return "object";
   }

   /**
    * All three category checks return false, so code that tests for a no-namespace, OSD or XSD
    * built-in type never treats this one as such.
    */
   public boolean isNoNamespaceDatatype() {
      return false;
   }

   public boolean isOSDDatatype() {
      return false;
   }

   public boolean isXSDBuiltInDatatype() {
      return false;
   }
}
