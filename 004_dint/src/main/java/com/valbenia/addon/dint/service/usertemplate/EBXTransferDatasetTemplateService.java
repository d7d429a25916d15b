/*
 * Turns an EBXTransferDatasetOption into the EBX transfer settings of a dataset user template. The
 * base class builds the template's identity and dataset path, then calls addOption, which copies
 * the primary-key, empty-value and computed-value flags and the transfer mode into a new
 * EBXTransferOption and sets it on the template.
 */
package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOption;

public final class EBXTransferDatasetTemplateService
        extends DatasetTemplateService<EBXTransferDatasetOption> {

    public EBXTransferDatasetTemplateService(Adaptation dataset) {
        // Fixes the application type to EBX and the service type to TRANSFER for every template
        // this service creates.
        super(dataset, BuiltinApplicationType.EBX, ServiceType.TRANSFER);
    }

    /**
     * Creates a new EBXTransfer option configuration based on the provided EBXTransferDatasetOption.
     * 
     * @param option The EBXTransferDatasetOption from which the configuration is created.
     */
    private EBXTransferOption createOption(EBXTransferDatasetOption option) {

        EBXTransferOption templateOption = new EBXTransferOption();

        templateOption.setCheckEmptyOrNullPrimaryKey(option.isCheckEmptyOrNullPrimaryKey());

        templateOption.setIgnoreTheEmptyOrNullValues(option.isIgnoreTheEmptyOrNullValues());

        templateOption.setIncludeComputedValues(option.isIncludeComputedValues());

        // The transfer mode is stored as its toString text, so a null mode throws
        // NullPointerException here.
        templateOption.setTransferMode(option.getTransferMode().toString());

        return templateOption;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Adds the specified EBXTransferDatasetOption to the provided UserTemplate.
     * </p>
     */
    @Override
    protected void addOption(UserTemplate template, EBXTransferDatasetOption option) {

        template.setEbxTransferOption(createOption(option));
    }
}
