/*
 * Lists a table schema node's fields as TableFieldProperty entries for a widget, and returns the
 * writer's AJAX procedure URLs. getTableFields walks the direct children of the table occurrence
 * root and marks each entry as attribute, foreign key or primary key. It passes group (complex)
 * nodes to addComplexField, which recurses and attaches nested entries to their parent group's
 * entry rather than to the flat list. Each entry's value is the node's formatted adaptation path
 * wrapped as ${...}, and its root table is the table's schema path, which is passed down unchanged
 * through the recursion.
 */
package com.valbenia.addon.dmdv.common.util;

import com.valbenia.addon.dmdv.model.graphdata.config.FieldType;
import com.valbenia.addon.dmdv.model.graphdata.config.TableFieldProperty;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class UIWidgetUtils {
    /**
	 * Get list of table field
	 */
    public static List<TableFieldProperty> getTableFields(SchemaNode tableSchemaNode, Locale locale) {
    	// A null table gives an empty list, not null, so callers can always iterate the result.
    	if (tableSchemaNode == null) {
    		return new ArrayList<TableFieldProperty>(0);
    	}
    	// Every top-level entry records this path as its root table, and nested entries copy it
    	// through getRootTable.
    	String tablePath = tableSchemaNode.getPathInSchema().format();
		List<TableFieldProperty> fieldPaths = new ArrayList<TableFieldProperty>();
	    // table child fields
	    String fieldPath;
	    List<String> addedFields = new ArrayList<String>();
	    SchemaNode[] nodeChildren = tableSchemaNode.getTableOccurrenceRootNode().getNodeChildren();
	    // The primary key nodes are held in a set so each child can be tested for membership.
	    Set<SchemaNode> primaryKeyNodes = DMDVCollectionUtils.newHashSet(tableSchemaNode.getTablePrimaryKeyNodes());
	    FieldType type;
	    for (SchemaNode field : nodeChildren) {
	    	fieldPath = field.getPathInAdaptation().format();
	    	if (addedFields.contains(fieldPath)) {
	    		continue;
	    	}
	    	// The later checks override earlier ones: a single-valued foreign key that is also in
	    	// the primary key ends up as PRIMARY_KEY.
	    	type = FieldType.ATTRIBUTE;
	    	if (field.getFacetOnTableReference() != null) {
	    		// skip multi-valued foreign keys
	    		if (field.getMaxOccurs() > 1) {
	    			// A multi-valued reference is skipped before the complex check, so no entry is
	    			// made for it even if it is a group.
	    			continue;
	    		}
	    		type = FieldType.FOREIGN_KEY;
	    	}
	    	if (primaryKeyNodes.contains(field)) {
	    		type = FieldType.PRIMARY_KEY;
	    	}
	    	
	    	// A group always gets type COMPLEX and kind "table", whatever type was worked out
	    	// above. Only the group itself enters the flat list, and its contents hang beneath it.
	    	if (field.isComplex()) {
	    		StringBuilder value = new StringBuilder();
	    		// A node whose formatted adaptation path is P gets the value "${P}".
	    		value.append("$")
	    			.append("{")
	    			.append(field.getPathInAdaptation().format())
	    			.append("}");
	    		TableFieldProperty tableFieldProperty = new TableFieldProperty("table", field.getLabel(locale), FieldType.COMPLEX, value.toString(), tablePath);
	    		fieldPaths.add(tableFieldProperty);
	    		// complex field: recurse to find child fields
    			addComplexField(field, tableFieldProperty, locale);
    		}
			else if(!field.isAssociationNode() && !field.isSelectNode()) {
	    		StringBuilder value = new StringBuilder();
	    		value.append("$")
	    			.append("{")
	    			.append(field.getPathInAdaptation().format())
	    			.append("}");
	    		fieldPaths.add(new TableFieldProperty("field", field.getLabel(locale), type, value.toString(), tablePath));
	    	}
	    }
	    return fieldPaths;
    }

    /**
     * Adds entries for the children of a group to that group's entry, recursing into nested groups
     * so the tree of entries follows the tree of nodes.
     */
    private static void addComplexField(SchemaNode field, TableFieldProperty tableField, Locale locale) {
    	SchemaNode[] nodeChildren = field.getNodeChildren();
    	// The primary key set is rebuilt at each level from the table node of the group being
    	// walked.
    	Set<SchemaNode> primaryKeyNodes = DMDVCollectionUtils.newHashSet(field.getTableNode().getTablePrimaryKeyNodes());
    	FieldType type;
		for (SchemaNode schemaNode : nodeChildren) {
			// A nested group becomes a COMPLEX child and is recursed into without any reference or
			// maxOccurs check.
			if (schemaNode.isComplex()) {
				StringBuilder value = new StringBuilder();
	    		value.append("$")
	    			.append("{")
	    			.append(schemaNode.getPathInAdaptation().format())
	    			.append("}");
	    		TableFieldProperty tableFieldProperty = new TableFieldProperty("table", schemaNode.getLabel(locale), FieldType.COMPLEX, value.toString(), tableField.getRootTable());
				tableField.addChildField(tableFieldProperty);
				// recursive
				addComplexField(schemaNode, tableFieldProperty, locale);
			}
			else if(!schemaNode.isAssociationNode() && !schemaNode.isSelectNode()){
				type = FieldType.ATTRIBUTE;
		    	// Leaf children follow the same rules as top-level fields: multi-valued references
		    	// are skipped, and primary key membership wins over foreign key.
		    	if (schemaNode.getFacetOnTableReference() != null) {
		    		// skip multi-valued foreign keys
		    		if (schemaNode.getMaxOccurs() > 1) {
		    			continue;
		    		}
		    		type = FieldType.FOREIGN_KEY;
		    	}
		    	if (primaryKeyNodes.contains(schemaNode)) {
		    		type = FieldType.PRIMARY_KEY;
		    	}
				
		    	StringBuilder value = new StringBuilder();
				value.append("$")
	    			.append("{")
	    			.append(schemaNode.getPathInAdaptation().format())
	    			.append("}");
	    		tableField.addChildField(new TableFieldProperty("field", schemaNode.getLabel(locale), type, value.toString(), tableField.getRootTable()));
			}
		}
	}

	/**
	 * This getter and the ones after it return the writer's URL for the AJAX component with the
	 * given fixed name.
	 */
	public static String getLinkLabelAjaxUrl(WidgetWriter writer) {
    	return writer.getURLForAjaxComponent("DataLinkLabelAjaxProcedure");
    }
    public static String getLinkPathAjaxUrl(WidgetWriter writer) {
    	return writer.getURLForAjaxComponent("DataLinkPathAjaxProcedure");
    }
    public static String getLinkConditionAjaxUrl(WidgetWriter writer) {
    	return writer.getURLForAjaxComponent("DataLinkConditionAjaxProcedure");
    }
    public static String getColorConditionAjaxUrl(WidgetWriter writer) {
    	return writer.getURLForAjaxComponent("ConditionHelperAjaxProcedure");
    }
    public static String getLinkStyleConditionAjaxUrl(WidgetWriter writer) {
    	return writer.getURLForAjaxComponent("LinkStyleConditionAjaxProcedure");
    }
}
