/*
 * Declares calls that build a graph model DTO in two ways: from a schema node that represents a
 * dataset, or from a record together with the current session.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.dto;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

public interface GraphModelDTOHandler {
    GraphModelDTO generateGraphModelDTOFromDataset(SchemaNode dataSpace);
    GraphModelDTO generateGraphModelDTOFromDMA(Adaptation dmaRecord, Session session);
}
