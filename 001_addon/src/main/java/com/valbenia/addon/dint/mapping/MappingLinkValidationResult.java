/*
 * Collects items through addValidationItem and returns them in separate valid, auto-transformed
 * and invalid lists; TableMappingContext.validate returns this type.
 */
package com.valbenia.addon.dint.mapping;

import java.util.List;

public interface MappingLinkValidationResult
{
    public boolean hasInvalidLinks();
    public List<MappingLinkValidationItem> getValidLinkValidationItems();
    public List<MappingLinkValidationItem> getAutoTransformedLinkValidationItems();
    public List<MappingLinkValidationItem> getInvalidLinkValidationItems();
    public void addValidationItem(MappingLinkValidationItem item);
    public TableMappingContext newContextWithAutoTransformations();

}
