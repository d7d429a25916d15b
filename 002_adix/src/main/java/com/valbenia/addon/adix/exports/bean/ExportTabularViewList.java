/*
 * Ordered collection of the ExportTabularView entries for one export: views are appended with put,
 * arranged by sort, walked with iterator, and their sheet names gathered into a set.
 */
package com.valbenia.addon.adix.exports.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ExportTabularViewList {

    private final List<ExportTabularView> exportTabularViews = new ArrayList<ExportTabularView>();

    public ExportTabularViewList() {
        super();
    }

    public void put(ExportTabularView expData) {
        this.exportTabularViews.add(expData);
    }


    public Iterator<ExportTabularView> iterator() {
        return this.exportTabularViews.iterator();
    }

    /**
     * Collections.sort is stable, so views sharing a sheet index keep the order in which they were
     * put.
     */
    public void sort() {
        Collections.sort(this.exportTabularViews);
    }

    /**
     * A name shared by several views appears once, and a view whose name was never set adds null.
     */
    public Set<String> getSheetNames() {

        Set<String> sheetNames = new HashSet<String>();

        for (ExportTabularView exportTabularView : this.exportTabularViews) {
            sheetNames.add(exportTabularView.getSheetName());
        }

        return sheetNames;
    }

    public int getSize() {
        return this.exportTabularViews.size();
    }


}
