/*
 * Answers access questions for the current session. It decides whether a user may open an item
 * shared with a list of profiles, whether a graph node's dependency must be hidden, whether a
 * named service of the add-on module is disabled, and whether a table or dataset exposes anything
 * the user can see. The node checks end in CoreNodeUtils.isAccessDenied, and the service checks
 * end in the session's permission API. Table and dataset checks only pass for homes that are not
 * versions and whose branch is open, while getAllProfiles lists profiles with localized labels for
 * the UI.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.ProfileInformation;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.ProfileSession;
import com.valbenia.addon.utils.AddonProfileUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressWarnings("deprecation")
public final class PermissionUtils {

    private PermissionUtils() {

    }

    public static boolean hasPermission(final List<String> shareProfileList, final UserReference userReference,
        final String owner, final Session session) {

        // The list is copied into a set only for the contains lookups below; the role loop further
        // down still walks the original list.
        final Set<String> shareProfileSet = new HashSet<>();
        shareProfileSet.addAll(shareProfileList);

        final String userName = userReference.format();
        final boolean isAdmin = session.getDirectory().isUserInRole(userReference, Role.ADMINISTRATOR);

        boolean hasAccess = false;
        // Because && binds tighter than ||, administrator rights only matter for the ADMINISTRATOR
        // share entry or owner, and every other test grants access to anyone. For example, a
        // non-administrator whose formatted reference equals the owner, or who finds EVERYONE in
        // the share list, gets true.
        if (isAdmin && (shareProfileSet.contains(Profile.ADMINISTRATOR.format())
            || owner.equals(Profile.ADMINISTRATOR.format()))
            || owner.equals(Profile.EVERYONE.format()) || owner.equals(userName)
            || shareProfileSet.contains(userName) || shareProfileSet.contains(Profile.EVERYONE.format())) {
            hasAccess = true;
        } else {
            // Fallback when nothing matched directly: only entries that parse to a specific role
            // are tried, and the first role the directory places the user in grants access.
            for (final String role : shareProfileList) {
                final Profile roleProfile = Profile.parse(role);
                // The cast to Role is only reached after isSpecificRole, so user entries in the
                // share list are skipped in this loop.
                if (roleProfile.isSpecificRole()
                    && PermissionUtils.userInRole(session, userReference, (Role) roleProfile)) {
                    hasAccess = true;
                    break;
                }

            }
        }

        return hasAccess;
    }

    /**
     * Asks the session's directory directly; hasPermission calls this once per role entry.
     */
    public static boolean userInRole(final Session session, final UserReference userReference, final Role role) {

        final DirectoryHandler directory = session.getDirectory();

        return directory.isUserInRole(userReference, role);
    }

    public static ProfileSession getAllProfiles(final Session session) {
        // Each profile becomes one key/label pair: the key is the formatted profile and the label
        // is its display text in the session locale.
        final List<ProfileInformation> results = new ArrayList<>();
        final DirectoryHandler dirHandler = session.getDirectory();
        final List<Profile> allProfiles =
            dirHandler.getProfiles(AddonProfileUtils.getProfileListContextForOwningAdaptation());
        final Locale locale = session.getLocale();

        for (final Profile profile : allProfiles) {
            final ProfileInformation info = new ProfileInformation();
            info.setKey(profile.format());
            info.setLabel(dirHandler.displayProfile(profile, locale));
            results.add(info);
        }

        final ProfileSession info = new ProfileSession();
        info.setAllProfiles(results);
        // The current user is sent in formatted form, the same form hasPermission compares owners
        // and share entries against.
        info.setCurrentUser(session.getUserReference().format());

        return info;
    }

    /**
     * Check is current user hasn't permisison to see Dependency of NodeSpecification
     *
     * @param nodeSpecification
     * @param session
     * @param currentAdapdation
     * @return true if user hasn't permission on node or node is a not node dependency
     */
    public static boolean isAccessDenied(final NodeSpecification nodeSpecification, final Session session,
        final Adaptation currentAdapdation) {
        // Both early exits return false, meaning not denied, before the node is looked at.
        if (DataAccess.getInstance().isRunFromGraphConfig(session)) {
            return false;
        }

        // If user execute service from DMA, user has all permission
        if (DataAccess.getInstance().isRunFromDMA(currentAdapdation)) {
            return false;
        }

        // A missing specification is treated as nothing to hide.
        if (nodeSpecification == null) {
            return false;
        }

        final SchemaNode currentNode = nodeSpecification.getSchemaNode();
        final Set<Dataset> datasets = nodeSpecification.getNodeModelBean().getDatasets();
        // With no datasets the node is judged against the current adaptation, but only when both
        // share the same schema location; a null node or a node from another schema gives false.
        if (datasets.isEmpty()) {
            return currentNode != null && currentNode.getSchemaLocation().equals(currentAdapdation.getSchemaLocation())
                && CoreNodeUtils.isAccessDenied(currentNode, session, currentAdapdation);
        }

        // Starts as denied, but with a non-empty set the loop always overwrites it, so the result
        // is the last dataset's verdict unless an earlier one returns first.
        boolean isAccessDenied = true;

        // One dataset is enough: the first whose check is not denied returns false at once, so
        // true needs every dataset to deny. A null node or a dataset that cannot be resolved also
        // counts as not denied.
        for (Dataset datasetBean : datasets) {
            // A dataset bean without a home key is taken to live in the current adaptation's home;
            // only the loop variable is replaced, and the set keeps the original bean.
            if (datasetBean.getHomeKey() == null) {
                datasetBean =
                    new Dataset(currentAdapdation.getHome().getKey(), datasetBean.getAdaptationName());
            }

            final Adaptation currentDataset = DataAccess.getInstance().getDataset(datasetBean);
            isAccessDenied = currentNode != null && currentDataset != null
                && CoreNodeUtils.isAccessDenied(currentNode, session, currentDataset);

            if (!isAccessDenied) {
                return isAccessDenied;
            }
        }

        return isAccessDenied;
    }

    public static boolean isServiceDisabledOnDataSet(final String serviceName, final Adaptation currentAdaptation,
        final Session session) {
        // Both service checks build the key from the fixed module name plus the given service
        // name; this form asks for the instance-level permission on the dataset, the record form
        // for the node-level one on the record.
        final ServiceKey serviceKey = ServiceKey.forModuleServiceName("ebx-addon-dmdv", serviceName);
        final ActionPermission actionPermission =
            session.getPermissions().getInstanceActionPermissionForService(serviceKey, currentAdaptation);
        return actionPermission.isDisabled();
    }

    public static boolean isServiceDisabledOnRecord(final String serviceName, final Adaptation selectedRecord,
        final Session session) {
        final ServiceKey serviceKey = ServiceKey.forModuleServiceName("ebx-addon-dmdv", serviceName);
        final ActionPermission actionPermission =
            session.getPermissions().getNodeActionPermissionForService(serviceKey, null, selectedRecord);
        return actionPermission.isDisabled();
    }

    /**
     * True when the user is denied the table node within the dataset that contains the table.
     */
    private static boolean isHiddenTablePermission(final AdaptationTable table, final Session session) {
        return CoreNodeUtils.isAccessDenied(table.getTableNode(), session, table.getContainerAdaptation());
    }

    public static boolean hasTablePermission(final AdaptationTable table, final Session session) {
        final HomeKey homekey = table.getContainerAdaptation().getHome().getKey();

        // Versions and homes whose branch is not open never grant table access.
        if (!homekey.isVersion()
            && DMDVFactory.getInstance().getRepository().lookupHome(homekey).isOpenBranch()) {
            // A table hidden in its default view is refused before the per-user access check runs.
            if (table.getTableNode().getDefaultViewProperties().isHidden()) {
                return false;
            }

            return !isHiddenTablePermission(table, session);
        }
        return false;
    }

    /**
     * @param dataset to check permission
     * @param session of user
     * @return true if user has permission to see at least one node of the dataset
     */
    public static boolean hasDatasetPermission(final Adaptation dataset, final Session session) {

        final HomeKey homekey = dataset.getHome().getKey();

        if (!homekey.isVersion()
            && DMDVFactory.getInstance().getRepository().lookupHome(homekey).isOpenBranch()) {

            // Collects every table and terminal value under the dataset root, then returns true on
            // the first one that is neither hidden by default nor denied to the user.
            final List<SchemaNode> tableNodes = DMDVCollectionUtils.newArrayList();
            findAllNodes(tableNodes, dataset.getSchemaNode());

            for (final SchemaNode tableNode : tableNodes) {

                final boolean tablePermission =
                    !tableNode.getDefaultViewProperties().isHidden()
                        && !CoreNodeUtils.isAccessDenied(tableNode, session, dataset);

                if (tablePermission) {
                    return true;
                }
            }

            // No visible node was found, which includes a schema with no tables or terminal
            // values.
            return false;
        }
        return false;
    }

    private static void findAllNodes(final List<SchemaNode> tableNodes, final SchemaNode rootNode) {
        // Recursion stops at tables and terminal values, so fields inside a table are never
        // collected; only other nodes are descended into.
        if (rootNode.isTableNode() || rootNode.isTerminalValue()) {
            tableNodes.add(rootNode);
        } else {
            for (final SchemaNode child : rootNode.getNodeChildren()) {
                findAllNodes(tableNodes, child);
            }
        }

    }
}
