/*
 * Declares a single call that builds a graph model DTO, with labels localized for a given locale.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.dto;

import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;

import java.util.Locale;

public interface GraphModelCustomHandler {
    GraphModelDTO generateGraphModelDTO(Locale locale);
}
