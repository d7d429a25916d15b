package com.valbenia.addon.dint.dataaccess;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonSessionUtils;
import com.valbenia.addon.dint.common.util.UUIDUtils;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

/**
 * Utility class for CRUD operations on EBX container objects.
 */
public class EBXContainerUtil
{

    /**
     * Creates a new child Dataspace using SYSTEM user. The name, label and description of the new dataspace are the
     * name prefix followed by a generated UUID, and its permissions are copied from the origin dataspace.
     *
     * @param originDataspace The origin dataspace
     * @param namePrefix      The name prefix
     * @param owner           The owner of the new dataspace
     * @return The new dataspace created from the origin dataspace
     * @throws com.valbenia.service.OperationException If an error happen during the creation
     */
    public static AdaptationHome createChildDataspaceWithSystemUser(
            AdaptationHome originDataspace, String namePrefix, UserReference owner)
            throws OperationException
    {
        Repository repository = originDataspace.getRepository();
        Session systemSession = AddonSessionUtils.createSessionForSystem(repository);
        // The UUID suffix keeps branch names unique across calls that share a prefix. The same
        // string is reused as the key, label and description.
        final String childDataspace = namePrefix + UUIDUtils.createUUID();
        final HomeCreationSpec homeCreationSpec = new HomeCreationSpec();
        homeCreationSpec.setKey(HomeKey.forBranchName(childDataspace));
        homeCreationSpec.setParent(originDataspace);
        homeCreationSpec.setDescription(UserMessage.createInfo(childDataspace));
        homeCreationSpec.setLabel(UserMessage.createInfo(childDataspace));
        homeCreationSpec.setOwner(owner);
        // No permissions are set directly; the child gets the same access rules as its origin
        // dataspace.
        homeCreationSpec.setHomeToCopyPermissionsFrom(originDataspace);

        // The system session means the caller's own rights do not limit creation. The given owner
        // still owns the new dataspace.
        return repository.createHome(homeCreationSpec, systemSession);
    }

    /**
     * Closes and deletes the given dataspace using SYSTEM user.
     *
     * @param dataspace The dataspace to be deleted.
     * @throws OperationException If an error happen during the deletion
     */
    public static void deleteDataspace(AdaptationHome dataspace) throws OperationException
    {
        Repository repository = dataspace.getRepository();
        Session systemSession = AddonSessionUtils.createSessionForSystem(repository);

        // The dataspace is closed before it is deleted. If closing throws, deletion is never
        // attempted.
        repository.closeHome(dataspace, systemSession);
        repository.deleteHome(dataspace, systemSession);
    }

    private EBXContainerUtil()
    {
    }
}
