package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.org.apache.commons.io.FilenameUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FileExtensionEnumeration;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.schema.Path;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Specification for generate data model from external files(xml, ddl or excel). The instance of
 * the class defines where the file is located and what type of file it is. Files other than
 * excel and ddl need their structure to be configured.
 */
public final class GenerateFromFileSpec
	{
	/** The instance of data model. **/
	private final Adaptation dataModel;
	
    /** Table nodes's mapping and Key is primary key: filePath of XML format. */
    private Map<Path, DMLNode> nodeMapping;
    /** Path of table nodes and order by. **/
    private Path[] tablePaths;
    /** Instance of file that will be imported to DML. **/
    private final File file;
    /** Extension of file. **/
    private final FileExtensionEnumeration fileExtension;
    /** Field name for Label in DML. **/
    private final boolean optionApplyFieldNameForLabel;
    /** is need to configure structure or not. **/
    private boolean needToConfigureStructure;
    /** Max level of structure. **/
    private int maxLevelOfStructure;
    /** default root node. **/
    private DMLNode rootNode;
    
    
    /**
     * Constructor with parameters.
     * @param file, the import file.
     * @param dataModel, the instance of data model(the repository data model).
     * @param optionApplyFieldNameForLabel,  Field name for Label in DML.
     */
    public GenerateFromFileSpec(File file, Adaptation dataModel,String optionApplyFieldNameForLabel)
    	{
    	// file must not be null. The extension is derived once here and never recomputed.
    	this.file = file;
    	
    	this.dataModel = dataModel;
    	
    	// Takes the text after the last dot, or "" when there is none. For example, "model.xlsx"
    	// gives "xlsx".
    	String extension = FilenameUtils.getExtension(this.file.getAbsolutePath());
    	this.fileExtension = FileExtensionEnumeration.parse(extension);
    	// Excel and DDL/SQL sources need no structure configuration. Every other extension, XML
    	// included, does.
    	if(this.fileExtension.isXLS() || this.fileExtension.isXLSX() || this.fileExtension.isDDL() || this.fileExtension.isSQL())
    		{
    		this.setNeedToConfigureStructure(false);
    		}
    	else
    		{
    		this.setNeedToConfigureStructure(true);
    		}
    	
    	// Boolean.valueOf is true only for "true" in any case. null or any other text gives false.
    	this.optionApplyFieldNameForLabel = Boolean.valueOf(optionApplyFieldNameForLabel);
    	
    	// The TreeMap keeps table nodes sorted by Path. setNodeMapping may replace it with any map
    	// type.
    	this.nodeMapping = new TreeMap<Path, DMLNode>();
    	// Structure depth starts at one level until setMaxLevelOfStructure changes it.
    	this.maxLevelOfStructure = 1;
    	}
    
    
    /**
     * Getter the Instance of file that will be imported to DML.
     * @return the Instance of file that will be imported to DML.
     */
    public File getFile()
    	{
    	return this.file;
    	}
    
    /**
     * Getter the instance of the repository data model.
     * @return The instance of data model.
     */
    public Adaptation getDataModel()
    	{
    	return this.dataModel;
    	}
    
    /**
     * Getter extension of dml file.
     * @return extension of dml file.
     */
    public FileExtensionEnumeration getFileExtensionEnumeration()
    	{
    	return this.fileExtension;
    	}
    
    
    
    /**
     * Getter flag allow to apply field name as label in Data Model.
     * @return allow to apply field name as label in Data Model.
     */
    public boolean isOptionApplyFieldNameForLabel()
    	{
    	return this.optionApplyFieldNameForLabel;
    	}
    
    
    /**
     * Setter whether is need to config XML structure or not.
     * @param needToConfigureStructure True: need to config, otherwise false.
     */
    public void setNeedToConfigureStructure(boolean needToConfigureStructure)
		{
		this.needToConfigureStructure = needToConfigureStructure;
		}
    
	/**
     * Is need to config structure or not.
     * @return True: need to config, otherwise false.
     */
    public boolean isNeedToConfigureStructure()
        {
        return this.needToConfigureStructure;
        }
    
    /**
     * Getter max level of structure.
     * @return max level of structure.
     */
    public int getMaxLevelOfStructure()
    	{
    	return this.maxLevelOfStructure;
    	}
    
    public void setMaxLevelOfStructure(int maxLevelOfStructure)
    	{
    	this.maxLevelOfStructure = maxLevelOfStructure;
    	}
   
    /**
     * Getter root node.
     * @return root node.
     */
    public DMLNode getRootNode()
    	{
    	return this.rootNode;
    	}
   
  public void setRootNode(DMLNode rootNode)
        {
        this.rootNode = rootNode;
        }
    /**
     * Get table nodes's mapping.
     * 
     * @return Mapping of nodes of table and Key is primary key: filePath.
     */
    public Map<Path, DMLNode> getNodeMapping()
        {
        return nodeMapping;
        }
    
    /**
     * Set table nodes's mapping when parsing from source file.
     * 
     * @param nodeMapping mapping of nodes of table and Key is primary key: filePath.
     */
    public void setNodeMapping(Map<Path, DMLNode> nodeMapping)
        {
        this.nodeMapping = nodeMapping;
        }
    

    /**
     * Get table path in data model for the import.
     * @return table path in data model for the import.
     */
	public Path[] getTablePaths()
		{
		// Copied on the way in and out, so callers cannot reorder the stored paths. null stays
		// null.
		return this.tablePaths == null ? null : this.tablePaths.clone();
		}
	
	/**
	 * Set selected table paths.
	 * @param paths Selected table paths.
	 */
	public void setTablePaths(Path[] paths)
		{
		this.tablePaths = paths == null ? null : paths.clone();
		}
	
	/**
	 * Getter table nodes.
	 * @return table list.
	 */
	public Collection<DMLNode> getTableNodes()
		{
		// Follows the order of tablePaths, which must be set first. A path with no mapping entry
		// adds a null element.
		List<DMLNode> tableNodes = new ArrayList<DMLNode>();
		
		// mapping
		Map<Path, DMLNode> flatXMLStructure = getNodeMapping();
		
		// Table nodes.
		for(Path tablePath: this.tablePaths)
			{
			DMLNode tableNode = flatXMLStructure.get(tablePath);
			tableNodes.add(tableNode);
			}
		
		return tableNodes;
		}
    }
