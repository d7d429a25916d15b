/*
 * Exposes one POST endpoint that takes a dataspace and dataset pair and lists the tables the
 * session's user may see, as label and schema-path pairs for the UI.
 */
package com.valbenia.addon.dint.controller;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dto.AdaptationTableDTO;
import com.valbenia.addon.dint.dto.DataspaceDatasetPair;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@Path("/ebxstructure")
public final class EBXStructureController {
    private static final String TABLE_PATH = "/getTables";

    @Context
    private SessionContext sessionContext;

    // Concatenates to ebx-addon-dint/rest/ebxstructure/getTables; the /ebxstructure segment is a
    // literal both here and in @Path, so the two must change together.
    public static String getTablePath() {
        StringBuilder builder = new StringBuilder();
        builder.append("ebx-addon-dint/rest").append("/ebxstructure").append(TABLE_PATH);
        return builder.toString();
    }

    @POST
    @Path(TABLE_PATH)
    public List<AdaptationTableDTO> getTables(DataspaceDatasetPair data) {
        String dataspace = data.getDataspace();
        String dataset = data.getDataset();
        Session session = sessionContext.getSession();
        List<AdaptationTable> adaptionTables = EBXContainerReader
            .getAdaptionTablesWithNonHiddenPermission(dataspace, dataset, session);

        // An empty read returns an immutable empty list straight away.
        if (adaptionTables.isEmpty())
            return Collections.emptyList();

        // Each table becomes a DTO holding its node label in the session locale and its schema
        // path formatted as text; the order follows the reader's list.
        return adaptionTables
                .stream()
                .map(item -> new AdaptationTableDTO(item.getTableNode().getLabel(session.getLocale()),
                    item.getTableNode().getPathInSchema().format()))
                .collect(Collectors.toList());

    }
}
