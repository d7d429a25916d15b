package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationFromFileConfigurationSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class is specialized for XML to read all data from configuration spec
 */
public final class GenerationXMLConfigurationSpec extends GenerationFromFileConfigurationSpec<XMLTable>
{
	/**
	 * Keep all xml paths containing all first node in file. Key is parent node and values contain the children node.<br>
	 * The children node may contain field node or parent node only.
	 */
	private final Map<XPath, Set<XPath>>	xmlPaths	= new TreeMap<XPath, Set<XPath>>();
	
	/**
	 * @param serviceContext {@link ServiceContext}
	 */
	public GenerationXMLConfigurationSpec(ServiceContext serviceContext)
	{
		super(serviceContext);
	}
	
	/**
	 * @return a set of {@link XPath} from collected {@link #xmlPaths}
	 */
	public Set<XPath> getXMLTablePaths()
	{
		// A parent is a table when at least one child is a leaf, meaning it is not itself a key.
		// Example: given /a → {/a/b, /a/c} and /a/b → {/a/b/d}, both /a (via /a/c) and /a/b (via
		// /a/b/d) are tables.
		Set<XPath> tablePaths = new TreeSet<XPath>();
		// scan the xmlPath
		for (XPath path : xmlPaths.keySet())
		{
			// get all children node of path
			Set<XPath> childrenPaths = xmlPaths.get(path);
			// is a table if having terminated node
			// consider if having field node
			boolean hasTerminatedPath = false;
			// Child sets are never null or empty here, because setXMLTablePaths only stores a set
			// after adding a child to it.
			for (XPath child : childrenPaths)
			{
				if (!xmlPaths.containsKey(child))
				{
					hasTerminatedPath = true;
					break;
				}
			}
			// the parent path is the table path if having at least one field
			// in listed nodes
			if (hasTerminatedPath)
			{
				tablePaths.add(path);
			}
		}
		
		return tablePaths;
	}
	
	/**
	 * @return the xmlPaths
	 */
	public Map<XPath, Set<XPath>> getAllXMLPath()
	{
		// Returns the map itself, so changes made by callers change this spec.
		return xmlPaths;
	}
	
	/**
	 * @param parentPath {@link XPath}
	 * @param childPath {@link XPath}
	 */
	public void setXMLTablePaths(XPath parentPath, XPath childPath)
	{
		// A null child is ignored entirely. A parent is registered only through its first real
		// child.
		if (childPath == null)
		{
			return;
		}
		else
		{
			if (xmlPaths.containsKey(parentPath))
			{
				Set<XPath> childrenPaths = xmlPaths.get(parentPath);
				if (childrenPaths == null)
				{
					childrenPaths = new LinkedHashSet<XPath>();
				}
				// LinkedHashSet keeps first-seen order and drops repeated children.
				childrenPaths.add(childPath);
				xmlPaths.put(parentPath, childrenPaths);
			}
			else
			{
				Set<XPath> childrenPaths = new LinkedHashSet<XPath>();
				childrenPaths.add(childPath);
				xmlPaths.put(parentPath, childrenPaths);
			}
		}
	}
	
	/**
	 * @param tablePath {@link XPath}
	 * @return an array of xml fields containing field paths only
	 */
	private Set<XPath> getXMLFieldPaths(XPath tablePath)
	{
		Set<XPath> fieldPaths = new LinkedHashSet<XPath>();
		
		// Collects the leaves below the table depth-first, through nested groups. For the example
		// above, /a gives [/a/b/d, /a/c].
		synthesisFields(fieldPaths, null, xmlPaths.get(tablePath));
		return fieldPaths;
	}
	
	/**
	 * Synthesis all fields in the paths
	 * 
	 * @param results
	 * @param currentPath
	 * @param childPaths
	 */
	private void synthesisFields(Set<XPath> results, XPath currentPath, Set<XPath> childPaths)
	{
		// continue to get field
		if (childPaths == null || childPaths.isEmpty())
		{
			// currentPath is null only on the first call, so a table with no children yields no
			// fields.
			if (currentPath != null)
			{
				results.add(currentPath);
			}
			
			return;
		}
		// in other case, continue get deep field
		for (XPath path : childPaths)
		{
			synthesisFields(results, path, xmlPaths.get(path));
		}
	}
	
	/**
	 * @return a collection of {@link XMLTable}
	 * @throws DataExchangeException
	 */
	@Override
	public Collection<XMLTable> getAllTables()
		throws DataExchangeException
	{

		Set<XMLTable> xmlTables = new LinkedHashSet<XMLTable>();
		if (getSourceTables() == null)
		{
			return xmlTables;
		}
		
		for (XMLTable xmlTable : getSourceTables())
		{
			// Tables without a path are dropped. Fields are recomputed on every call and set on
			// the source table objects themselves.
			if (xmlTable != null && xmlTable.getXMLPath() != null)
			{
				// get the xml fields of the table
				List<XMLField> xmlFields = getXMLFields(new XPath(xmlTable.getXMLPath()));
				// set the list to table
				xmlTable.setFields(xmlFields);
				xmlTables.add(xmlTable);
			}
		}
		
		return xmlTables;
	}
	
	@Override
	public ApplicationType getApplicationType()
	{
		// return the type of the XML spec
		return ApplicationType.XML;
	}
	
	/**
	 * Get all fields from the table path
	 * 
	 * @param xmlTablePath
	 * @return an array of {@link XMLField}
	 * @throws DataExchangeException
	 */
	private List<XMLField> getXMLFields(XPath xmlTablePath)
		throws DataExchangeException
	{
		// get the xpaths that is field of the table xml path
		Set<XPath> xmlFieldPaths = getXMLFieldPaths(xmlTablePath);
		// results list
		List<XMLField> xmlFields = new ArrayList<>();
		
		if (xmlFieldPaths.isEmpty())
		{
			return xmlFields;
		}
		
		for (XPath fieldPath : xmlFieldPaths)
		{
			if (fieldPath == null)
			{
				continue;
			}
			// Fields with an empty path are skipped. The field name is the last tag of the path.
			String xmlFieldPath = fieldPath.toString();
			// verify the field path is empty before creation
			if (AddonStringUtils.isEmpty(xmlFieldPath))
			{
				continue;
			}
			// get the adaptation name / returns the last tag of the xmlFieldPath
			String xmlFieldName = fieldPath.getLastTag().getTagName();
			// create an xmlField with xmlFieldPath
			// and xmlFieldName
			try
			{
				// A field whose construction fails is left out and only logged at debug level.
				XMLField xmlField = new XMLField(xmlFieldPath, xmlFieldName, xmlFieldName);
				// add the field to the list
				xmlFields.add(xmlField);
				
			}
			catch (DataExchangeException err)
			{
				// do nothing but log with exception
				if (AdixLogger.getLoggingCategory().isDebug())
				{
					AdixLogger.getLoggingCategory().debug(err.getUserMessage());
				}
			}
		}
		// return array
		return xmlFields;
	}
}
