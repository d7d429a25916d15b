package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.NodeDataTransformerContext, the export a node value is transformed for. */
public interface NodeDataTransformerContext
{
}
