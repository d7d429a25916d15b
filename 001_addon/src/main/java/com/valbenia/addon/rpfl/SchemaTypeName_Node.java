/*
 * Describes the schema node value type to the schema layer: every type flag answers false, the
 * label comes from APIInfoMessages and the plain name is fixed English text.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

public final class SchemaTypeName_Node implements SchemaTypeName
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
    return APIInfoMessages.get_Rpfl_Api_SchemaType_SchemaNode();
  }

  @Override
  public String getNameWithoutPrefix()
  {
    return "Node";
  }
}
