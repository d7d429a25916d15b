/*
 * Declares, with no logic, the access and action permission queries a session answers for
 * dataspaces, datasets, tables, nodes and records.
 */
package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.service.SessionPermissions, what a session may see and do. */
public interface SessionPermissions
{
    AccessPermission getHomeAccessPermission(AdaptationHome home);

    AccessPermission getAdaptationAccessPermission(Adaptation adaptation);

    AccessPermission getNodeAccessPermission(SchemaNode node, Adaptation adaptation);

    ActionPermission getHomeActionPermissionForService(ServiceKey serviceKey, AdaptationHome home);

    ActionPermission getInstanceActionPermissionForService(ServiceKey serviceKey, Adaptation dataset);

    ActionPermission getTableActionPermissionForService(ServiceKey serviceKey, AdaptationTable table);

    ActionPermission getNodeActionPermissionForService(ServiceKey serviceKey, SchemaNode node, Adaptation adaptation);

    ActionPermission getTableActionPermissionToCreateRootOccurrence(AdaptationTable table);

    ActionPermission getOccurrenceActionPermissionToDelete(Adaptation record, AdaptationTable table);

    ActionPermission getOccurrenceActionPermissionToOverwrite(Adaptation record, AdaptationTable table);

    ActionPermission getOccurrenceActionPermissionToOccult(Adaptation record, AdaptationTable table);
}
