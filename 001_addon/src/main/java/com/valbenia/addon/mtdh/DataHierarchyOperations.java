/*
 * Declares the operations that change data hierarchy beans: authorizing an icon or a
 * classification group on a numbered level of a hierarchy version, authorizing linking between two
 * hierarchies, linking two nodes, activating and deactivating hierarchies, versions and nodes, and
 * attaching a new business entity to a node. Each call takes a DataHierarchyOperationsContext that
 * carries the ProcedureContext for its work. An implementation is installed through
 * MtdhBeanFactoryProviderBridge.init and read back with
 * DataHierarchyFactoryProvider.getOperations.
 */
package com.valbenia.addon.mtdh;

import com.valbenia.addon.mtdh.reference.ClassificationGroup;
import com.valbenia.addon.mtdh.reference.Icon;
import com.valbenia.service.OperationException;

/**
 * Basic operations to be accomplished with some data hierarchy beans:
 * - Activation
 * - Link
 * - Authorization
 * - Deactivation
 */
public interface DataHierarchyOperations {

    // Authorization

    public HierarchyVersionLevel authorize(
            HierarchyVersion hierarchyVersion,
            Icon icon,
            int levelNumber,
            DataHierarchyOperationsContext dataHierarchyOperationsContext
    ) throws DataHierarchyException, OperationException;

    /**
     * Overload of authorize, selected by the type of the second argument. This one returns the
     * classification group authorization bean instead of a HierarchyVersionLevel.
     */
    public ClassificationGroupAuthorizedByHierarchyVersionLevel authorize(
            HierarchyVersion hierarchyVersion,
            ClassificationGroup classificationGroupToAuthorize,
            int levelNumber,
            DataHierarchyOperationsContext dataHierarchyOperationsContext
    ) throws OperationException, DataHierarchyException;

    // Linking

    public void authorizeLinking(Hierarchy hierarchySource, Hierarchy hierarchyTarget, DataHierarchyOperationsContext dataHierarchyOperationsContext) throws OperationException;

    /**
     * Links two individual nodes, whereas authorizeLinking pairs whole hierarchies; both return
     * nothing.
     */
    public void link(Node nodeSource, Node nodeTarget, DataHierarchyOperationsContext dataHierarchyOperationsContext) throws OperationException;

    // Activation

    public void activate(
            Hierarchy hierarchy, DataHierarchyOperationsContext dataHierarchyOperationsContext) throws OperationException;

    /**
     * Overloads of activate and deactivate are selected by the static type of the first argument:
     * Hierarchy, HierarchyVersion or Node.
     */
    public void activate(
            HierarchyVersion hierarchyVersion, DataHierarchyOperationsContext dataHierarchyOperationsContext) throws OperationException;

    public void activate(
            Node node, DataHierarchyOperationsContext dataHierarchyOperationsContext) throws OperationException;

    /**
     * Each deactivate overload mirrors the activate overload for the same bean type, and each
     * declares only OperationException.
     */
    public void deactivate(
            Hierarchy hierarchy, DataHierarchyOperationsContext dataHierarchyOperationsContext) throws OperationException;

    public void deactivate(
            HierarchyVersion hierarchyVersion, DataHierarchyOperationsContext dataHierarchyOperationsContext) throws OperationException;

    public void deactivate(
            Node node, DataHierarchyOperationsContext dataHierarchyOperationsContext) throws OperationException;

    // Attach new business entity

    /**
     * Attach a new business entity to a destination node
     *
     * @param newBusinessEntity
     * @param destinationNode
     * @param dataHierarchyOperationsContext Inc. procedure context
     * @throws DataHierarchyException
     * @throws OperationException
     */
    void attach(BusinessEntityValue newBusinessEntity, Node destinationNode, DataHierarchyOperationsContext dataHierarchyOperationsContext) throws DataHierarchyException,
            OperationException;

}
