package com.valbenia.addon.rpfl;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensions;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * This default implementation of SchemaExtensions set a default access rule on-instance associated with the root node. This will set the default
 * access rule to all the tables present in the data model, at the instance level, at the schema level and at the occurrence level. It also sets
 * a default access rule on all the fields present in the data model.
 * You can change this implementation to suit your needs and set different rules at the node and/or instance level.
 */
public final class DefaultSchemaExtension implements SchemaExtensions
{
	/**
	 * Passed to findFieldNodes. While false, groups are searched but get no field rule of their
	 * own; only their leaf fields do.
	 */
	private static final boolean ACCEPT_COMPLEX_NODE = false;

	/*
	 * @see com.valbenia.schema.SchemaExtensions#defineExtensions(com.valbenia.schema.SchemaExtensionsContext)
	 */
	public void defineExtensions(SchemaExtensionsContext schemaExtensionContext)
	{
		// By default, create an access point on all data set
		schemaExtensionContext.setAccessRuleOnInstance(new DefaultAccessRule(PermissionScope.DATASET));

		// Fields from every table are collected first and get their rules only after all table and
		// occurrence rules are set.
		final List<SchemaNode> tableNodes = new ArrayList<SchemaNode>();
		final List<SchemaNode> fieldNodes = new ArrayList<SchemaNode>();
		this.findTableNodes(tableNodes, schemaExtensionContext.getSchemaNode());
		SchemaNode tableNode;
		for (final Iterator<SchemaNode> iter = tableNodes.iterator(); iter.hasNext();)
		{
			tableNode = iter.next();

			// Fields are taken from the table's occurrence root, not from the table node's own
			// children.
			final SchemaNode[] nodeChildren = tableNode.getTableOccurrenceRootNode().getNodeChildren();
			for (final SchemaNode fieldNode : nodeChildren)
			{
				// Collects all the fields.
				this.findFieldNodes(fieldNodes, fieldNode, DefaultSchemaExtension.ACCEPT_COMPLEX_NODE);
			}

			final Path tablePath = tableNode.getPathInSchema();

			// Sets a default access rule on all tables.
			schemaExtensionContext.setAccessRuleOnNode(tablePath, new DefaultAccessRule(PermissionScope.TABLE));

			// Sets a default access rule on all occurrences.
			schemaExtensionContext.setAccessRuleOnOccurrence(tablePath, new DefaultAccessRule(PermissionScope.RECORD));
		}

		for (final Iterator<SchemaNode> iter = fieldNodes.iterator(); iter.hasNext();)
		{
			final SchemaNode node = iter.next();
			// Sets a default access rule on all the fields.
			schemaExtensionContext.setAccessRuleOnNode(node.getPathInSchema(), new DefaultAccessRule(PermissionScope.FIELD));
		}
	}

	/**
	 * The search stops at the first table found on a branch, so nodes below a table are never
	 * searched for more tables. A leaf that is not a table has no children and adds nothing.
	 */
	private void findTableNodes(List<SchemaNode> tables, SchemaNode aNode)
	{
		if (aNode.isTableNode())
		{
			tables.add(aNode);
			return;
		}
		SchemaNode[] children = aNode.getNodeChildren();
		int childNum = children.length;
		for (int i = 0; i < childNum; i++) {
			findTableNodes(tables, children[i]);
		}
	}

	/**
	 * Leaves are always added. Complex nodes are added only when acceptComplexNode is true, but
	 * their children are searched either way.
	 */
	private void findFieldNodes(List<SchemaNode> fields, SchemaNode aNode, boolean acceptComplexNode)
	{
		if (aNode.isComplex())
		{
			if (acceptComplexNode) {
				fields.add(aNode);
			}
			SchemaNode[] children = aNode.getNodeChildren();
			int childNum = children.length;
			for (int i = 0; i < childNum; i++) {
				findFieldNodes(fields, children[i], acceptComplexNode);
			}
		} else {
			fields.add(aNode);
		}
	}	
}
