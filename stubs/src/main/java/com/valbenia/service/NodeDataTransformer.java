package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.NodeDataTransformer, changes the value of a node when data is exported. */
public abstract class NodeDataTransformer
{
    /** The value to export in place of the given one. */
    public abstract Object transformOnExport(Object value, NodeDataTransformerContext context);
}
