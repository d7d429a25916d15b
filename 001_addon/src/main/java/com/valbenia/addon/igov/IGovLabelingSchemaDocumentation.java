package com.valbenia.addon.igov;

import com.valbenia.schema.SchemaDocumentation;
import com.valbenia.schema.SchemaDocumentationContext;
import com.valbenia.schema.SchemaDocumentationSetupContext;

/**
 * Implementation of SchemaDocumentation using the registered IGovLabeling implementation.
 * <p>
 * This class has functionally no indication on the node on which it is installed.
 * That's the responsibility of the registered implementation to provide
 * the proper values according to the provided context.
 * Returns null when no implementation is registered.
 * </p>
 *
 */
public class IGovLabelingSchemaDocumentation extends SchemaDocumentation
{
  @Override
  public String getLabel(SchemaDocumentationContext dContext)
  {
    // The implementation is looked up on each call, so one registered after installation is still
    // used.
    IGovLabeling labeling = IGovLabelingFactory.getInstance();
    if (labeling == null)
    {
      // When no implementation is registered, no label is supplied.
      return null;
    }
    return labeling.getLabel(new IGovLabelingContext(dContext));
  }

  @Override
  public String getDescription(SchemaDocumentationContext dContext)
  {
    IGovLabeling labeling = IGovLabelingFactory.getInstance();
    if (labeling == null)
    {
      // Same as getLabel when nothing is registered.
      return null;
    }
    return labeling.getDescription(new IGovLabelingContext(dContext));
  }

  @Override
  public void setup(SchemaDocumentationSetupContext sContext)
  {
    // Do nothing.
  }
}
