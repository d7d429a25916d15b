// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.dma.addon.AddonDMAUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

/**
 * The data model assistant of the in-memory host (found by AddonDMAUtils, META-INF/services). The
 * host has no assistant's datasets: its datasets hold data, none holds a data model.
 */
public final class HostDataModels implements AddonDMAUtils.Factory
{
    @Override
    public boolean isDMADataModel(final Adaptation dataset)
    {
        return false;
    }

    @Override
    public SchemaNode getDataModelRootNode(final Adaptation dataset, final Session session)
    {
        throw new IllegalArgumentException("The dataset " + dataset + " holds no data model.");
    }
}
