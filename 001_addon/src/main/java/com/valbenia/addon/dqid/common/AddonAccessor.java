package com.valbenia.addon.dqid.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.APIConstants;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;

/**
 *
 * Contains all the methods for getting addons components(dataset, dataspace, table,...)
 *
 */
public final class AddonAccessor {

    private AddonAccessor() {
        // There is no point to instantiate
    }

    /**
     * Find the ADiX dex dataset in a aimed repository.
     *
     * @param aimedRepository the aimed repository.
     *
     * @return the ADiX dex dataset.
     * @throws DQIdException
     *             if the ADiX dex dataset is not found in the repository.
     */
    public static Adaptation getAdixDataset(final Repository aimedRepository) throws DQIdException {
        // Find <adix> dataspace
        final AdaptationHome adixHome = aimedRepository.lookupHome(APIConstants.DEX_DATASPACE);
        // A missing dataspace and a missing dataset raise the same message, so callers cannot tell
        // the two cases apart.
        if (adixHome == null) {
            throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_AdixNotFound());
        }
        // Find dataset dex in <adix> dataspace
        final Adaptation dexDataset = adixHome.findAdaptationOrNull(APIConstants.DEX_DATASET);
        if (dexDataset == null) {
            throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_AdixNotFound());
        }
        return dexDataset;
    }

    public static boolean hasDaqaDeployed(Repository repository) {
        return false;
    }

    public static boolean isDaqaTable(Repository repository, SchemaNode tableNode) {
        return false;
    }
}
