/*
 * Describes the access permission value type to the schema layer: every type flag answers false,
 * the label comes from APIInfoMessages and the plain name is fixed English text.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

public final class SchemaTypeName_AccessPermission implements SchemaTypeName
{
  public boolean isXSDBuiltInDatatype()
  {
    return false;
  }

  public boolean isOSDDatatype()
  {
    return false;
  }

  public boolean isNoNamespaceDatatype()
  {
    return false;
  }

  @Override
  public UserMessage getBuiltInTypeLabel()
  {
    return APIInfoMessages.get_Rpfl_Api_SchemaType_AccessPermission();
  }

  @Override
  public String getNameWithoutPrefix()
  {
    return "Access permission";
  }
}
