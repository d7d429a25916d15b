/*
 * Writes the Java source of a persisted bean class for one table of a dataset. Each read-write
 * terminal node becomes a private field with a getter and setter, annotated for persistence. The
 * constructor collects the primary key nodes and, by a recursive walk through nested groups, the
 * remaining terminal nodes. generateFile then writes the header, the class line, the key fields,
 * the other fields, the accessors and the closing brace, in that order. When a node references
 * another table, getFieldType builds a generator for that table and writes its file first, unless
 * that class name is already in the list of generated classes.
 */
package com.valbenia.addon.common.persistence.generator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public final class EntityGenerator
{

	/**
	 * Dataset that owns the table; referenced tables are looked up in it by schema path.
	 */
	private final Adaptation currentDataset;
	private final Path tablePath;
	private final String targetPackage;
	private final File targetFolder;
	/**
	 * Class names generated in this run, including this class. It is seeded from the caller's
	 * list, so a chain of references that loops back to a table already being generated stops
	 * instead of recursing again.
	 */
	private final List<String> tableAlreadyGenerated =
		new ArrayList<String>();
	private final List<SchemaNode> complexTerminalNodes =
		new ArrayList<SchemaNode>();
	/**
	 * Key nodes in the order of the table's primary key spec; they are written first and left out
	 * of simpleTerminalNodes.
	 */
	private final List<SchemaNode> primaryKey = new ArrayList<SchemaNode>();

	/**
	 * Non-key terminal nodes in depth-first schema order, filled by initPaths.
	 */
	private final List<SchemaNode> simpleTerminalNodes =
		new ArrayList<SchemaNode>();

	private final List<SchemaNode> simpleTerminalNodesInGroup =
		new ArrayList<SchemaNode>();

	public EntityGenerator(final AdaptationTable table, final String targetPackage,
		final File targetFolder, final List<String> tableAlreadyGenerated)
	{
		this.currentDataset = table.getContainerAdaptation();
		this.targetFolder = targetFolder;
		this.targetPackage = targetPackage;
		this.tablePath = table.getTablePath();
		this.tableAlreadyGenerated.addAll(tableAlreadyGenerated);
		// The own name is added before any nested generator is created, so referenced tables
		// pointing back here see it as already generated.
		this.tableAlreadyGenerated.add(this.getClassName());
		// Each key path is resolved relative to the table's root node by prefixing Path.SELF.
		for (final Path pk : table.getPrimaryKeySpec())
		{
			this.primaryKey.add(table.getTableOccurrenceRootNode().getNode(
				Path.SELF.add(pk)));
		}
		// This must run after primaryKey is filled, because initPaths uses it to exclude key
		// nodes.
		this.initPaths(table.getTableOccurrenceRootNode());
	}

	public void generateFile()
	{
		try
		{
			// Package dots become directories, for example "a.b" gives the folder a/b under
			// targetFolder.
			final File packageDir =
				new File(this.targetFolder, this.targetPackage.replaceAll("\\.", "/"));
			packageDir.mkdirs();
			final PrintWriter out =
				new PrintWriter(new File(packageDir, this.getClassName() + ".java"));
			// Each writer emits one fragment of the class, so the order of these calls is the
			// order of the source text.
			this.writeImport(out);
			this.writeClassDefinition(out);
			this.writePrimaryKeyFields(out);
			this.writeFields(out);
			this.writeGettersAndSetters(out);
			this.writeEndClass(out);
			out.flush();
			out.close();
		}
		catch (final Throwable t)
		{
			// Any failure, including a missing folder for the output file, is rethrown unchecked.
			throw new RuntimeException(t);
		}
	}

	/**
	 * Joins the path steps into camel case. A path "a/bc" gives "a" followed by "Bc", which is
	 * "aBc". StringTokenizer drops empty tokens, so a leading slash adds nothing.
	 */
	private String getFieldName(final SchemaNode node)
	{
		final String path = node.getPathInAdaptation().format();
		String name = "";
		final StringTokenizer st = new StringTokenizer(path, "/");
		final String firstToken = st.nextToken();
		name =
			firstToken.substring(0, 1).toLowerCase() + firstToken.substring(1);
		while (st.hasMoreTokens())
		{
			final String nextToken = st.nextToken();
			name +=
				nextToken.substring(0, 1).toUpperCase() + nextToken.substring(1);
		}
		return name;
	}

	/**
	 * A reference node maps to the generated class of the referenced table; any other node maps to
	 * its occurrence class. A max occurrence other than 1 wraps the type, so a String node with
	 * max 3 gives "List<java.lang.String>".
	 */
	private String getFieldType(final SchemaNode node)
	{
		String simpleType;
		if (node.getFacetOnTableReference() != null)
		{
			// The generator is built even when its table was already generated, because its class
			// name is needed either way.
			final EntityGenerator generator =
				new EntityGenerator(this.currentDataset.getTable(node
					.getFacetOnTableReference().getTableNode().getPathInSchema()),
					this.targetPackage, this.targetFolder, this.tableAlreadyGenerated);
			if (!this.tableAlreadyGenerated.contains(generator.getClassName()))
			{
				generator.generateFile();
				// Merging the nested list records every table generated down that branch. This
				// stops a second call for the same node, made by the accessor writer, from writing
				// the file again.
				this.tableAlreadyGenerated.addAll(generator.tableAlreadyGenerated);
			}
			simpleType = generator.getClassName();
		} else
		{
			simpleType = node.getOccurrencesJavaClass().getCanonicalName();
		}
		if (node.getMaxOccurs() == 1)
		{
			return simpleType;
		}
		return "List<" + simpleType + ">";
	}

	/**
	 * Descends into every non-terminal child, such as a group. Terminal children become fields
	 * unless they are key nodes.
	 */
	private void initPaths(final SchemaNode currentNode)
	{
		for (final SchemaNode child : currentNode.getNodeChildren())
		{
			if (child.isTerminalValue())
			{
				if (!this.primaryKey.contains(child))
				{
					this.simpleTerminalNodes.add(child);
				}
			} else
			{
				this.initPaths(child);
			}
		}
	}

	private void writeClassDefinition(final PrintWriter out)
	{
		final String tableName = this.tablePath.format();
		final String className = this.getClassName();
		out.println("");
		out.println("@PersistedRecord(tablePath = \"" + tableName + "\")");
		out.println("public class " + className + " extends PersistedBean");
		out.println("{");
	}

	/**
	 * The class name is the last table step with its first letter upper-cased, so "customer" gives
	 * "Customer". The already-generated list is keyed by this name.
	 */
	private String getClassName()
	{
		final String tableName = this.tablePath.getLastStep().format();
		return tableName.substring(0, 1).toUpperCase()
			+ tableName.substring(1);
	}

	private void writeEndClass(final PrintWriter out)
	{
		out.println("}");
	}

	private void writeFields(final PrintWriter out)
	{
		for (final SchemaNode node : this.simpleTerminalNodes)
		{
			this.writeField(out, node);
		}
	}

	/**
	 * Key nodes come first, then the other nodes. The same filter as writeField applies, so
	 * accessors are written only for fields that were written.
	 */
	private void writeGettersAndSetters(final PrintWriter out)
	{
		final List<SchemaNode> nodes = new ArrayList<SchemaNode>();
		nodes.addAll(this.primaryKey);
		nodes.addAll(this.simpleTerminalNodes);
		for (final SchemaNode node : nodes)
		{
			if (node.isValueFunction() || node.isAssociationNode()
				|| !node.getAccessMode().isReadWrite())
			{
				continue;
			}
			final String fieldName = this.getFieldName(node);
			final String type = this.getFieldType(node);
			// The field name is capitalised for the accessor names, so "aBc" gives getABc and
			// setABc.
			final String methodName =
				fieldName.substring(0, 1).toUpperCase()
					+ fieldName.substring(1);
			out.println("");
			out.println("\tpublic " + type + " get" + methodName
				+ "()");
			out.println("\t{");
			out.println("\t\treturn this." + fieldName + ";");
			out.println("\t}");

			out.println("");
			out.println("\tpublic void set" + methodName + "(" + type
				+ " " + fieldName + ")");
			out.println("\t{");
			out.println("\t\tthis." + fieldName + " = " + fieldName + ";");
			out.println("\t}");
		}

	}

	/**
	 * The wildcard imports provide List, PersistedBean and the persistence annotations used in the
	 * generated class.
	 */
	private void writeImport(final PrintWriter out)
	{
		out.println("/**");
		out.println(" *  Automatically Generated on " + new Date());
		out.println(" */");
		out.println("package " + this.targetPackage + ";");
		out.println("import java.util.*;");
		out.println("import com.valbenia.addon.common.persistence.*;");
		out.println("import com.valbenia.addon.common.persistence.annotations.*;");
	}

	private void writePrimaryKeyFields(final PrintWriter out)
	{
		for (final SchemaNode node : this.primaryKey)
		{
			out.println("\t@PersistedPrimaryKey");
			this.writeField(out, node);
		}
	}

	/**
	 * Computed nodes, association nodes and nodes that are not read-write produce no field.
	 */
	private void writeField(final PrintWriter out, final SchemaNode node)
	{
		if (node.isValueFunction() || node.isAssociationNode()
			|| !node.getAccessMode().isReadWrite())
		{
			return;
		}
		// The field path is written relative to the record by prefixing Path.SELF.
		out.println("\t@PersistedField(path = \""
			+ Path.SELF.add(node.getPathInAdaptation()).format() + "\")");
		if (node.getFacetOnTableReference() != null)
		{
			out.println("\t@PersistedForeignKey(tablePath = \""
				+ node.getFacetOnTableReference().getTablePath().format() + "\")");
		}
		out.println("\tprivate " + this.getFieldType(node) + " " + this.getFieldName(node)
			+ ";");
		out.println("");
	}
}
