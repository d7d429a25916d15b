/*
 * Holds one additional field of a field mapping, together with the transformations applied to it
 * and its position among the other additional fields.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems.info;

import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;

import java.util.List;

/*
Used by the Service Administration Items,
it contains all Transformations for an additional Field of a Field Mapping Definition, with its order.
 */
public final class DEXAdditionalFieldMappingInfo {
    private final DEXFieldBean additionalField;
    /**
     * Stays null until the setter is called, unlike the two final fields fixed by the constructor,
     * so callers reading it must handle null.
     */
    private List<DEXTransformationInfo> additionalFieldMappingTransformationInfos;
    /**
     * Fixed at construction and kept on the object itself, because a Set such as the one in
     * DEXFieldMappingInfo does not itself guarantee any order.
     */
    private final int order;

    public DEXAdditionalFieldMappingInfo(final DEXFieldBean additionalField, final int order) {
        this.additionalField = additionalField;
        this.order = order;
    }

    public DEXFieldBean getAdditionalField() {
        return this.additionalField;
    }

    public List<DEXTransformationInfo> getAdditionalFieldMappingTransformationInfos() {
        return this.additionalFieldMappingTransformationInfos;
    }

    public void setAdditionalFieldMappingTransformationInfos(final List<DEXTransformationInfo> additionalFieldMappingTransformationInfos) {
        this.additionalFieldMappingTransformationInfos = additionalFieldMappingTransformationInfos;
    }

    public int getOrder() {
        return this.order;
    }

}
