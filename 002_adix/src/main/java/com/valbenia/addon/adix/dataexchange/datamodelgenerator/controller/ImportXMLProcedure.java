/*
 * Imports an XML source into the data model: parsing is handed to DMLHelper, which builds the
 * source structure from the spec's flat XML structure and DML source. updateSpec then walks each
 * table node found in that flat structure. The walk sets each node's group path and marks the
 * first leaf field met, depth first, as the primary key. The two flag fields carry this state
 * through the recursion, so they are reset before each table and walks must not overlap.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.core.DMLHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.SourceStructure;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Set;

public final class ImportXMLProcedure
extends DMLImportProcedure {

	//-------------------------------------------------------------------------
	private boolean primaryKey;
	/**
	 * True until the first node with children has been entered; that node, the table node itself,
	 * keeps the incoming path instead of adding its own XSD name.
	 */
	private boolean firstLevelUnderTableNode;

	//-------------------------------------------------------------------------
	public ImportXMLProcedure(DMLGenerateFromFileProgressInformation pi) {
		super(pi);
	}

	//-------------------------------------------------------------------------
	@Override
	public SourceStructure parse(DMLGenerateFromFileSpec generateFromFileSpec)
	throws DataModelException {
		return DMLHelper.getInstance().getSourceStructureFromXMLFile(generateFromFileSpec.getFlatXMLStructure(),
				  																 			generateFromFileSpec.getDmlSource());
	}

	//-------------------------------------------------------------------------
	@Override
	protected void updateSpec(DMLGenerateFromFileSpec generateFromFileSpec)
	throws DataModelException {
		Set<String> tablePaths = generateFromFileSpec.getDmlSource().getXMLTablePaths();
		for (String tablePath : tablePaths){
			DMLNode tableNode = generateFromFileSpec.getFlatXMLStructure().get(Path.parse(tablePath));
			// Table paths with no node in the flat structure are skipped.
			if (tableNode != null){
				primaryKey = true;
				firstLevelUnderTableNode = true;
				updateChild(tableNode,Path.ROOT);
			}
		}
	}

	//-------------------------------------------------------------------------
	private void updateChild(DMLNode node, Path path){
		// Example: for a table T holding leaf field a and group G with leaf field b, T keeps ROOT,
		// a ends with path ROOT and becomes primary key, G gets ROOT, and b ends with ROOT plus
		// G's XSD name.
		List<DMLNode> children = node.getChildren();
		if (children.isEmpty()){
			if (DMLField.class.isInstance(node)){
				DMLField firstField = (DMLField)node;
				firstField.setGroupPath(path);
				if (primaryKey){
					firstField.setPrimaryKey(primaryKey);
					primaryKey = false;
				}
			}
			return;
		} else {
			Path newPath;
			if (firstLevelUnderTableNode){
				newPath = path;
				firstLevelUnderTableNode = false;
			} else {
				newPath = path.add(node.getXSDName());
			}
			for (DMLNode child : children){
				// Each child first gets the parent path; for a leaf field, the recursive call then
				// overwrites it with newPath, while a group keeps the parent path.
				child.setGroupPath(path);
				updateChild(child,newPath);
			}
		}
	}

}
