/*
 * Gathers, for one field mapping definition, its source and target field beans, the mapping bean,
 * its mapping type, the transformations on the main field and the infos for its additional fields.
 * The three beans are fixed at construction, while both transformation collections are attached
 * later through setters, so a caller builds the object first and then sets the lists.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems.info;

import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.dex.mapping.MappingType;

import java.util.List;
import java.util.Set;

/*
Used by the Service Administration Items,
it contains all Transformations & Additional Field Mapping Definitions for a Field Mapping Definition.
 */
public final class DEXFieldMappingInfo {
    private final DEXFieldBean sourceFieldBean;
    private final DEXFieldBean targetFieldBean;
    private final DEXFieldMappingBean fieldMappingBean;
    /**
     * Null until setFieldMappingTransformationInfos is called.
     */
    private List<DEXTransformationInfo> fieldMappingTransformationInfos;
    /**
     * DEXAdditionalFieldMappingInfo does not override equals or hashCode, so this set tells its
     * members apart by identity, and two infos for the same field and order can both be kept.
     */
    private Set<DEXAdditionalFieldMappingInfo> additonalFieldMappingTransformationInfos;
    private final MappingType mappingType;

    public DEXFieldMappingInfo(final DEXFieldBean sourceFieldBean, final DEXFieldBean targetFieldBean, final DEXFieldMappingBean fieldMappingBean) {
        this.sourceFieldBean = sourceFieldBean;
        this.targetFieldBean = targetFieldBean;
        this.fieldMappingBean = fieldMappingBean;
        // Reads the type from the mapping bean once, so a null fieldMappingBean fails here with a
        // NullPointerException rather than later.
        this.mappingType = fieldMappingBean.getMappingType();
    }

    public DEXFieldBean getSourceFieldBean() {
        return this.sourceFieldBean;
    }

    public DEXFieldBean getTargetFieldBean() {
        return this.targetFieldBean;
    }

    public DEXFieldMappingBean getFieldMappingBean() {
        return this.fieldMappingBean;
    }

    public MappingType getMappingType() {
        return this.mappingType;
    }

    public List<DEXTransformationInfo> getFieldMappingTransformationInfos() {
        return this.fieldMappingTransformationInfos;
    }

    public void setFieldMappingTransformationInfos(final List<DEXTransformationInfo> fieldMappingTransformationInfos) {
        this.fieldMappingTransformationInfos = fieldMappingTransformationInfos;
    }

    public Set<DEXAdditionalFieldMappingInfo> getAdditonalFieldMappingTransformationInfos() {
        return this.additonalFieldMappingTransformationInfos;
    }

    public void setAdditonalFieldMappingTransformationInfos(final Set<DEXAdditionalFieldMappingInfo> additonalFieldMappingTransformationInfos) {
        this.additonalFieldMappingTransformationInfos = additonalFieldMappingTransformationInfos;
    }

}
