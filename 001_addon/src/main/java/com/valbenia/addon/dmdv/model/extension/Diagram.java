/*
 * Holds a diagram's tree, rooted at a group named root that has no parent. It also keeps a
 * separate list of external tables, each built from a name and a tooltip.
 */
package com.valbenia.addon.dmdv.model.extension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Diagram {
	private final DatasetGroup rootNode = new DatasetGroup("root", null);
	private List<Table> externalTables = new ArrayList<Table>();

    public DatasetGroup getRootNode() {
    	return this.rootNode;
    }

    public Table createExternalTable(String name, String tooltip) {
    	Table externalTable = new Table(name, tooltip);
    	this.externalTables.add(externalTable);
    	return externalTable;
    }

    public List<Table> getExternalTables() {
    	// Returns a read-only view of the live list.
    	return Collections.unmodifiableList(this.externalTables);
    }
}
