/*
 * Static checks that decide whether this add-on or one of its services is unavailable. The add-on
 * can be unavailable for a whole repository through its activation state, or for a table or a
 * dataset node through the session's action permission for a service key. The graphical mapping
 * check reuses the table check with that service's own key.
 */
package com.valbenia.addon.dint.userservice.common.permission;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.dint.userservice.graphicalmapping.GraphicalMappingUserService;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionPermissions;

public final class UserServicePermissionUtil {

    private UserServicePermissionUtil() {
    }

	public static boolean isAddonDeactivatedFor(Repository repository) {
		// Activation is looked up by the add-on's fixed identifier; the method returns true when
		// that activation is disabled in the repository.
		return AddonActivation.getActivation("ebx-addon-dint", repository).isDisabled();
	}

	public static boolean isAddonDisabledForTable(ServiceKey serviceKey, AdaptationTable adaptationTable,
			SessionPermissions sessionPermissions) {
		// Returns true when the session's permission for this service on this table is disabled.
		return sessionPermissions.getTableActionPermissionForService(serviceKey, adaptationTable).isDisabled();
	}

	public static boolean isAddonDisabledForDataset(ServiceKey serviceKey, Adaptation adaptation, SchemaNode schemaNode,
			SessionPermissions sessionPermissions) {
		// Same check as for tables, but scoped to one schema node of the dataset.
		return sessionPermissions.getNodeActionPermissionForService(serviceKey, schemaNode, adaptation).isDisabled();
	}

	public static boolean isGraphicalMappingDisabledForTable(AdaptationTable adaptationTable,
			SessionPermissions sessionPermissions) {
		return isAddonDisabledForTable(GraphicalMappingUserService.DECLARATION.getServiceKey(), adaptationTable,
				sessionPermissions);
	}

}
