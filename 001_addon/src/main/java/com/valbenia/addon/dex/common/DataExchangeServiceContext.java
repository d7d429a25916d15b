package com.valbenia.addon.dex.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;

/**
 * Read-only view of one service invocation: current record, table, requests and session, and where
 * the service was launched from. Implementations answer from the launching context, so two calls
 * may differ if that context changes. Callers pick the record, selection or table request by
 * combining the location checks.
 */
public interface DataExchangeServiceContext
{
    /**
     * Gets the current {@link Adaptation}
     *
     * @return the current {@link Adaptation}
     */
    Adaptation getAdaptation();

    /**
     * Gets the current {@link SchemaNode} table node
     *
     * @return the current {@link SchemaNode} table node
     */
    SchemaNode getTableNode();

    /**
     * Gets the current request on the occurrence
     *
     * @return the current request on the occurrence
     */
    Request getRequest();

    /**
     * Gets current request on selected occurrences
     *
     * @return the current request on selected occurrences
     */
    Request getCurrentRequestOnSelectedOccurrences();

    /**
     * Gets the viewed {@link SchemaNode}s
     *
     * @return the viewed {@link SchemaNode}s
     */
    List<SchemaNode> getViewedSchemaNodes();

    /**
     * Is called on a hierarchy node
     *
     * @return {@code true} if is called on a hierarchy node. {@code false} otherwise
     */
    boolean isCalledOnHierarchyNode();

    /**
     * Is called on the EBX Home perspective
     *
     * @return {@code true} if is called on the EBX Home perspective. {@code false} otherwise
     */
    boolean isCalledOnHome();

    /**
     * Is called on a {@link Adaptation} (on table occurrence or instance page)
     *
     * @return {@code true} if is called on a {@link Adaptation} (on table occurrence or instance
     *         page). {@code false} otherwise
     */
    boolean isCalledOnInstance();

    /**
     * Is called on an instance page of a table occurrence
     *
     * @return {@code true} if is called on an instance page of a table occurrence. {@code false}
     *         otherwise
     */
    boolean isCalledOnOccurrencePage();

    /**
     * Is called on a table occurrence (on a table occurrence or instance page)
     *
     * @return {@code true} if is called on a table occurrence (on a table occurrence or instance
     *         page). {@code false} otherwise
     */
    boolean isCalledOnTable();

    /**
     * Gets the current {@link Session}
     */
    Session getSession();

    /**
     * Verifies that this action has been called on a table occurrence with occurrence selection.
     * Action from home does not return a table occurrence
     *
     * @return {@code true} if it is called on a table occurrence with occurrence Selection (always
     *         false for action from home)
     */
    boolean isCalledOnTableSelection();

}
