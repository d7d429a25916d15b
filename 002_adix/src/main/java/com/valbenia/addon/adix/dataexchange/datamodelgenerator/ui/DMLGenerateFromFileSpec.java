package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.org.apache.commons.io.FilenameUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FileExtensionEnumeration;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.addon.dml.DataModelSpec;
import com.valbenia.addon.dml.SourceFile;
import com.valbenia.schema.Path;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * The class DMLGenerateFromFileSpec object.
 * 
 */
public final class DMLGenerateFromFileSpec
{
    private final SourceFile      dmlSource;
    private final DataModelSpec   dmlSpec;
    private final FileExtensionEnumeration fileExtension;
    private final File            file;

    /**
     * Max level of structure path.
     */
    private int                   maxLevelOfStructure;
    /** Root node. */
    private DMLNode               rootNode;
    /**
     * Keyed by path, so each element appears once.
     */
    private Map<Path, DMLNode>    flatXMLStructure;
    private boolean               needToConfigureStructure;
    private Adaptation            dataModel;
    private boolean               optionApplyFieldNameForLabel;

    /**
     * Constructor.
     *
     * @param dmlSpec - the dmlSpec instance
     */
    public DMLGenerateFromFileSpec(final DataModelSpec dmlSpec)
    {
        this.dmlSpec = dmlSpec;
        // Assumes the spec's source is a SourceFile; any other source fails here with
        // ClassCastException.
        this.dmlSource = (SourceFile) dmlSpec.getDataModelSource();
        this.file = this.dmlSource.getInputFile();
        // The extension is read from the absolute path, e.g. "/tmp/datamodeler-x.xlsx" gives
        // "xlsx".
        final String extension = FilenameUtils.getExtension(this.file.getAbsolutePath());
        this.fileExtension = FileExtensionEnumeration.parse(extension);

        // Spreadsheet, DDL and SQL sources need no structure configuration. Every other extension
        // starts out needing it.
        if (this.fileExtension.isXLS() || this.fileExtension.isXLSX() || this.fileExtension.isDDL() || this.fileExtension.isSQL())
        {
            this.setNeedToConfigureStructure(false);
        }
        else
        {
            this.setNeedToConfigureStructure(true);
        }

        // Copied once from the spec; later changes to the spec are not reflected here.
        this.setOptionApplyFieldNameForLabel(dmlSpec.isFieldNameForLabelApplied());

        // A TreeMap orders entries by the natural ordering of Path, so keys must be mutually
        // comparable.
        this.flatXMLStructure = new TreeMap<>();
        // Starts at 1 until a structure is analysed.
        this.maxLevelOfStructure = 1;
    }

    /**
     * Set to indicate the need to define structure.
     * 
     * @param needToConfigureStructure - value of indication
     */
    public void setNeedToConfigureStructure(final boolean needToConfigureStructure)
    {
        this.needToConfigureStructure = needToConfigureStructure;
    }

    /**
     * @return the value of indication to the need to configure structure. True if need to configure
     */
    public boolean isNeedToConfigureStructure()
    {
        return this.needToConfigureStructure;
    }

    /**
     * @return the maximum level of the XML tree structure
     */
    public int getMaxLevelOfStructure()
    {
        return maxLevelOfStructure;
    }

    /**
     * Setter to define the maximum level of the tree structure of a XML file.
     * 
     * @param maxLevelOfStructure - the maximum level of the structure
     */
    public void setMaxLevelOfStructure(final int maxLevelOfStructure)
    {
        this.maxLevelOfStructure = maxLevelOfStructure;
    }

    /**
     * @return the root node
     */
    public DMLNode getRootNode()
    {
        return rootNode;
    }

    /**
     * Define the root node.
     * 
     * @param rootNode - the root node
     */
    public void setRootNode(final DMLNode rootNode)
    {
        this.rootNode = rootNode;
    }

    /**
     * Retrieve the file extension of source file which is selected.
     * 
     * @return extension of the file
     */
    public FileExtensionEnumeration getFileExtension()
    {
        return fileExtension;
    }

    /**
     * @return the DML spec
     */
    public DataModelSpec getDMLSpec()
    {
        return dmlSpec;
    }

    /**
     * Getter flat structure tree of the XML input file. All elements are unique.
     * 
     * @return flat structure of the input XML file
     */
    public Map<Path, DMLNode> getFlatXMLStructure()
    {
        // Returns the live map, so changes made by callers show here.
        return flatXMLStructure;
    }

    /**
     * Setter to define the tree structure of the XML input file.
     * 
     * @param flatXMLStructure - the tree structure of the XML input file
     */
    public void setFlatXMLStructure(final Map<Path, DMLNode> flatXMLStructure)
    {
        // Stored as given, not copied. Its ordering replaces that of the initial TreeMap.
        this.flatXMLStructure = flatXMLStructure;
    }

    /**
     * @return the source
     */
    public SourceFile getDmlSource()
    {
        return dmlSource;
    }

    /**
     * @return the value of data model
     */
    public Adaptation getDataModel()
    {
        return dataModel;
    }

    /**
     * Setter data model.
     * 
     * @param dataModel - data model
     */
    public void setDataModel(final Adaptation dataModel)
    {
        this.dataModel = dataModel;
    }

    public boolean isOptionApplyFieldNameForLabel() {
        return this.optionApplyFieldNameForLabel;
    }

    public void setOptionApplyFieldNameForLabel(final boolean optionApplyFieldNameForLabel) {
        this.optionApplyFieldNameForLabel = optionApplyFieldNameForLabel;
    }
}
