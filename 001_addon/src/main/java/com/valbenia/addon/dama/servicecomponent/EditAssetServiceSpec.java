package com.valbenia.addon.dama.servicecomponent;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.schema.Path;

/**
 * Data bean Edit Asset Service  Bean
 *
 */
public final class EditAssetServiceSpec {
    /**
     * Immutable holder. EditAssetServiceComponent checks it through
     * APIUtils.checkEditAssetServiceSpec before reading any value.
     */
    private final DigitalAssetKey digitalAssetKey;
    private final Adaptation userDataset;
    private final Path fieldPath;
    private final boolean isReadOnly;

    /**
     * Edit Asset Service specifications.
     * 
     * <p>
     * 
     * @param digitalAssetKey Digital ASset key to get the record {@link DigitalAssetKey}
     * @param userDataset Adaptation DAC DataSpace or DataSet where to retrieve metadata.
     * @param fieldPath Digital Asset fieldPath to retrieve the record {@link com.valbenia.schema.Path}
     * @param isReadOnly true if the service is read only.
     * 
     */
    public EditAssetServiceSpec(DigitalAssetKey digitalAssetKey, Adaptation userDataset, Path fieldPath, boolean isReadOnly) {
        // No validation here, so null arguments are stored as given.
        this.digitalAssetKey = digitalAssetKey;
        this.userDataset = userDataset;
        this.fieldPath = fieldPath;
        this.isReadOnly = isReadOnly;
    }

    public DigitalAssetKey getDigitalAssetKey() {
    	return this.digitalAssetKey;
    }

    public Adaptation getUserDataset() {
    	return this.userDataset;
    }

    public Path getFieldPath() {
    	return this.fieldPath;
    }

    public boolean isReadOnly() {
    	return this.isReadOnly;
    }
}
