/*
 * Defines the two staging element types this add-on registers. Each constant builds its
 * StagingElementType once, when the enum class is initialized, through getStatingTemplate. The
 * built type has the dataset header element as its parent and may also appear at the root.
 */
package com.valbenia.addon.dint.service.staging;

import com.onwbp.base.text.UserMessage;
import com.valbenia.staging.StagingCoreElementTypes;
import com.valbenia.staging.StagingElementType;
import com.valbenia.staging.StagingElementTypeBuilder;

public enum StagingElementTypes {
  USER_TEMPLATE(getStatingTemplate("Template information")),
  DATA_MODEL_CONNECTION(getStatingTemplate("Database and data model connections"));

  private final StagingElementType elementType;

  /**
   * One string serves as the type's name, its label and its description. For example,
   * DATA_MODEL_CONNECTION gets the name "Database and data model connections", which getId
   * elsewhere uses as the type part of element ids.
   */
  public static StagingElementType getStatingTemplate(String elementName) {
    StagingElementType stagingElementType = StagingCoreElementTypes.DATASET_HEADER.getStagingElementType();
    return StagingElementTypeBuilder.createFor(elementName,
            elementName,
            UserMessage.createInfo(elementName),
            UserMessage.createInfo(elementName))
        .addParent(stagingElementType, UserMessage.createInfo(elementName))
        .canBeOnRoot()
        .build();
  }

  StagingElementTypes(StagingElementType elementType) {
    this.elementType = elementType;
  }

  /**
   * Returns the same instance built at class initialization; nothing is rebuilt per call.
   */
  public final StagingElementType getElementType() {
    return elementType;
  }
}
