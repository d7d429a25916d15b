package com.valbenia.dma.addon;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.HostLookup;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.dma.addon.AddonDMAUtils, about datasets that hold data models. */
public final class AddonDMAUtils
{
    /** The host's data model assistant. */
    public interface Factory
    {
        boolean isDMADataModel(Adaptation dataset);

        SchemaNode getDataModelRootNode(Adaptation dataset, Session session);
    }

    private AddonDMAUtils()
    {
    }

    /** Whether the dataset holds a data model. */
    public static boolean isDMADataModel(final Adaptation dataset)
    {
        return HostLookup.find(Factory.class).isDMADataModel(dataset);
    }

    /** The root node of the data model the dataset holds. */
    public static SchemaNode getDataModelRootNode(final Adaptation dataset, final Session session)
    {
        return HostLookup.find(Factory.class).getDataModelRootNode(dataset, session);
    }
}
