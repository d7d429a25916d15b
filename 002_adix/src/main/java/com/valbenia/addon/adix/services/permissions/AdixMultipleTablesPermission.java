package com.valbenia.addon.adix.services.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

import java.util.Stack;

/**
 * Implementation of {@link ServicePermission} for supporting all {@link AdixMultipleTables}
 * @see com.valbenia.addon.adix.services.permissions.AdixImportMultipleTablesPermission
 * @see com.valbenia.addon.adix.services.permissions.AdixExportMultipleTablesPermission
 * Implements {@link ServicePermission}.
 * 
 */
public abstract class AdixMultipleTablesPermission implements ServicePermission
{
	/** 
	 * @see com.valbenia.service.ServicePermission#getPermission(com.valbenia.schema.SchemaNode, com.onwbp.adaptation.Adaptation, com.valbenia.service.Session)
	 * 
	 * Grants the necessary permissions to support user interactions with 
	 * an {@link AdixMultipleTables} {@link Service} implementation. The conditions are : 
	 * is a dataset, open, not an history, not a version for import, has at least one table with the required permission
	 * 
	 * @param node
	 *            A {@link SchemaNode} encapsulating the data of the current table
	 * @param dataset			
	 *            An {@link Adaptation} encapsulating the data of the current dataset
	 * @param session
	 *            A {@link Session} encapsulating the data of the current user session
	 * @return ActionPermission - Represents the type of permission granted to the user for 
	 * working with the {@link AdixMultipleTables}
	 */
	
	@Override
	public final ActionPermission getPermission(SchemaNode node, Adaptation dataset, Session session)
	{
		try
		{
			// The null test must stay first. isSchemaInstance leaves out records, so only datasets
			// pass. Because && binds tighter than ||, the version test applies only when
			// isImportMulti is true. Any value of "deactivateAll" hides the action.
			if (dataset == null || dataset.isHistory() || !dataset.isSchemaInstance() || !dataset.getHome().isOpen() || isImportMulti() && dataset.getHome().isVersion() || AddonWebComponentUtils.getSpecificParameterValue(session,
			              "deactivateAll") != null)
			{
				return ActionPermission.getHidden();
			}
			// The schema is walked only after every gate above has passed.
			return checkPermissionOfTables(dataset, session);
		}
		catch (Throwable e)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
			}
			// Hide on errors
			return ActionPermission.getHidden();
		}
	}

	/**
	 * Checks if the {@link AccessPermission} specifies that
	 * the user has sufficient permission to view or edit a table (depending on
	 * import/export) of the dataset.
	 * 
	 * @param access
	 *            An {@link AccessPermission} of the current table
	 * 
	 * @return boolean - {@code TRUE} if the user should be able to use the service on the
	 *         table or else {@code FALSE}
	 */
	public abstract boolean checkTablePermission(AccessPermission access);

	/**
	 * This abstract method returns {@code TRUE} or {@code FALSE} based on whether the
	 * implementation is an {@link AdixImportMultipleTables} or an {@link AdixExportMultipleTables}
	 * @see com.valbenia.addon.adix.services.permissions.AdixImportMultipleTablesPermission#isImportMulti()
	 * @see com.valbenia.addon.adix.services.permissions.AdixExportMultipleTablesPermission#isImportMulti()
	 * 
	 * @return boolean - {@code TRUE} if the {@link ServicePermission} implements an
	 *         {@link AdixImportMultipleTables} service or else {@code FALSE} if it implements an
	 *         {@link AdixExportMultipleTables} service
	 */
	public abstract boolean isImportMulti();

	/**
	 * Returns an enabled permission if an {@link AdixMultipleTables} service can be used on the given
	 * {@code adaptation}, that is to say, if the user has at least one table on which they can
	 * actually use the service.
	 * 
	 * @param adaptation
	 *            A {@link Adaptation} (instance of a dataset)
	 * @param session
	 *            A {@link Session} encapsulating the data of the current user session
	 * 
	 * @return ActionPermission - enabled if at least one of the tables of the current {@link Adaptation}
	 *         have the appropriate permissions set or else hidden
	 */
	private ActionPermission checkPermissionOfTables(Adaptation adaptation, Session session)
	{
		// Tables directly under the dataset root are all checked before any group. Groups are only
		// pushed here and searched afterwards.
		SchemaNode[] children = adaptation.getSchemaNode().getNodeChildren();
		int len = children.length;
		// A schema with no children has no tables, so the action is hidden.
		if (len == 0)
		{
			return ActionPermission.getHidden();
		}
		Stack<SchemaNode> groupNodes = new Stack<SchemaNode>();
		for (int i = 0; i < len; i++)
		{
			SchemaNode childNode = children[i];
			// The first qualifying table returns at once, so later nodes are never examined. Nodes
			// that are neither complex nor tables are ignored.
			if (childNode.isComplex() && !childNode.isTableNode())
			{
				groupNodes.push(childNode);
				continue;
			}
			else if (childNode.isTableNode())
			{
				AccessPermission permission = UIHelper.checkPermissionSession(childNode, adaptation, session);
				if (checkTablePermission(permission))
				{
					return ActionPermission.getEnabled();
				}
			}
		}
		// This runs only when no top-level table qualifies.
		return checkPermissionOfTablesInGroup(groupNodes, adaptation, session);
	}

	/**
	 * Returns an enabled permission if the method is able to find at least one table in a group of nodes
	 * that have the needed permission for the current {@link Adaptation} to use the service with
	 * them.
	 * 
	 * @param groupNodes
	 *            {@link Stack} - Collection of the {@link SchemaNode}s of the groups of nodes in
	 *            the current {@link Adaptation}
	 * @param adaptation
	 *            An {@link Adaptation} encapsulating the data of the current dataset
	 * 
	 * @param session
	 *            A {@link Session} encapsulating the data of the current user's session
	 * 
	 * @return ActionPermission - enabled if at least one of the tables of the current {@link Adaptation}
	 *         have the appropriate permissions set or else hidden
	 */
	private ActionPermission checkPermissionOfTablesInGroup(Stack<SchemaNode> groupNodes, Adaptation adaptation, Session session)
	{
		// The stack is popped last-in first-out, and nested groups are pushed as they are found,
		// so the most recently pushed group is searched next. Each pushed node is a child of a
		// popped one.
		while (!groupNodes.isEmpty())
		{
			SchemaNode tmpGroupNode = groupNodes.pop();
			SchemaNode[] children = tmpGroupNode.getNodeChildren();
			int len = children.length;
			// A group without children holds no tables and is skipped.
			if (len == 0)
			{
				continue;
			}
			for (int i = 0; i < len; i++)
			{
				SchemaNode childNode = children[i];
				// Here the table test comes before the complex test. A node that is both is
				// checked as a table, here as at the root.
				if (childNode.isTableNode())
				{
					AccessPermission permission = UIHelper.checkPermissionSession(childNode, adaptation, session);
					if (checkTablePermission(permission))
					{
						return ActionPermission.getEnabled();
					}
				}
				else if (childNode.isComplex())
				{
					groupNodes.push(childNode);
				}
			}
		}
		// Reached when no table in any group qualifies, including when every group is empty.
		return ActionPermission.getHidden();
	}
}
