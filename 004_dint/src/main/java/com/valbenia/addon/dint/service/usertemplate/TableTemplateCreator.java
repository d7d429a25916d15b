package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.PathType;

/**
 * Table-level templates: the service path points at the given table rather than at a whole
 * dataset.
 */
public abstract class TableTemplateCreator<T> extends TemplateCreator<T> {

    private final AdaptationTable adaptationTable;

    protected TableTemplateCreator(AdaptationTable adaptationTable) {
        this.adaptationTable = adaptationTable;
    }

    /**
     * Sets up the EBX table path information for the given Path object:
     * table path, dataspace, dataset and data model.
     * 
     * @param path The Path object to be configured with EBX information.
     */
    @Override
    protected final void addSpecificEBXPath(Path path) {

        // Final so every subclass gets the same table path: type TABLE, the formatted table path,
        // and the containing dataset's dataspace, name and data model.
        path.setPathType(PathType.TABLE);
        path.setPath(adaptationTable.getTablePath().format());

        Adaptation dataset = adaptationTable.getContainerAdaptation();
        path.setDataspace(dataset.getHome().getKey().format());
        path.setDataset(dataset.getAdaptationName().getStringName());
        path.setDataModel(dataset.getSchemaLocation().format());
    }
}
