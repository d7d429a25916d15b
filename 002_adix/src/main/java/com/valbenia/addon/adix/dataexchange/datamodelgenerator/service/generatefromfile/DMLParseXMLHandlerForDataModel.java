/*
 * Builds a tree of DMLNode objects, plus a flat map indexed by path, from the element paths an XML
 * sample reports as its elements close; the result is the basis of a generated data model. The SAX
 * base class tracks the current XPath and tag. Each closing element below the root is walked down
 * from the root node, creating any missing intermediate nodes and ending in either a container
 * node or a string field. When the root element itself closes, the root node, the flat map and the
 * deepest path length are handed to the optional spec. The tree, the map and the depth counter are
 * shared state that grows across the end-tag events of one parse.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.common.XMLFileHeader;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FieldType;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.SAXDefaultHandler;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DMLParseXMLHandlerForDataModel extends SAXDefaultHandler
{
  /**
   * Optional receiver of the results. When it is null (no-argument constructor), callers read the
   * map through getFlatXMLStructure instead.
   */
  private DMLGenerateFromFileSpec           generateFromFileSpec = null;

  /**
   * Holds container nodes, root included, keyed by their full Path and kept in the TreeMap's key
   * order. String fields are attached to their parent but are not put here.
   */
  private final Map<Path, DMLNode>          flatXMLStructure;
  
  /**
   * Created lazily from the first tag of the first non-root closing path, so it stays null until
   * such a path has been processed.
   */
  private DMLNode                           rootNode;
  
  /**
   * Largest tag count seen in any processed path. It starts at 1, so a file holding only a root
   * still reports a depth of one.
   */
  private int                               maxLevelOfStructure;

  public DMLParseXMLHandlerForDataModel() throws DataExchangeSAXException
  {
    super();
    this.flatXMLStructure = new TreeMap<Path, DMLNode>();
    this.maxLevelOfStructure = 1;
  }

  public DMLParseXMLHandlerForDataModel(DMLGenerateFromFileSpec param) throws DataExchangeSAXException
  {
    super();
    this.generateFromFileSpec = param;
    this.flatXMLStructure = new TreeMap<Path, DMLNode>();
    this.maxLevelOfStructure = 1;
  }

  public Map<Path, DMLNode> getFlatXMLStructure()
  {
    return flatXMLStructure;
  }

  @Override
  protected void processStartNode() throws DataExchangeSAXException
  {
    // do nothing
  }

  @Override
  protected void processEndNode(String endTagName) throws DataExchangeSAXException
  {
    // Only elements classified as NOT_UNDEFINED_NODE build structure; any other type, such as the
    // XML header, is ignored.
    if (this.getNodeType() != XMLFileHeader.NOT_UNDEFINED_NODE)
    {
      // Current XML Element is the XML Header. Do nothing.
      return;
    }
    
    // The full path equals the single tag only when the element closing is the document root.
    if (currentXPath.toString().equals(currentXMLTag.toString()))
    {
      // The current node belongs to the root of the XML object
      if (rootNode != null && !currentXPath.getRoot().equals(rootNode.getName()))
      {
        // A root closing whose name differs from the root already built means a second top-level
        // structure, which is rejected.
        UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Xml_Error_DoNotAcceptMoreThanOneRootTagInStructure();
        throw new DataExchangeSAXException(errorMessage);
      }
      
      if (this.generateFromFileSpec != null)
      {
        // Results are published only here, so the spec receives them once the root element has
        // closed.
        this.generateFromFileSpec.setRootNode(this.rootNode);
        this.generateFromFileSpec.setFlatXMLStructure(this.flatXMLStructure);
        this.generateFromFileSpec.setMaxLevelOfStructure(maxLevelOfStructure);
      }
    }
    else
    {
      // The current node does not belong to the root of the XML object
      generateXMLStructure(currentXPath, !AddonStringUtils.isEmpty(endTagName));
    }
  }

  /**
   * Walks the path's tags from the root, reusing existing nodes and creating missing ones, and
   * increments the level once per step. Example on a fresh handler, assuming normalization leaves
   * the names unchanged: /Order/Line/Qty with leafNode true makes Order the root at level 0, adds
   * Line as a container at level 1 and Qty as a STRING field at level 2, and raises
   * maxLevelOfStructure to 3. A later /Order/Line/Price skips Order, finds Line through
   * getCurrentNode and adds only Price.
   */
  private void generateXMLStructure(XPath xPath, boolean leafNode)
  {
    List<XMLTag> xPathTags = xPath.getTags();
    XMLTag lastXPathTag = xPath.getLastTag();
    XMLTag currentXPathTag;

    if (xPathTags.size() > maxLevelOfStructure)
    {
      this.maxLevelOfStructure = xPathTags.size();
    }
    
   // reset nodes
    int level = 0;
    DMLNode currentDmlNode;
    // Starting from the existing root means every path is matched from the top down.
    DMLNode previousDmlNode = rootNode;

    Iterator<XMLTag> iterator = xPathTags.iterator();
    while (iterator.hasNext())
    {
      currentXPathTag = iterator.next();
      if (currentXPathTag == null)
      {
        continue;
      }
      
      String xmlTagName = currentXPathTag.getTagName();
      // Only reached while no root exists: the first non-null tag becomes the root at level 0
      // under Path.ROOT.
      if (previousDmlNode == null)
      {
        // Create Root node
        String nodeName = DMLUtils.getInstance().normalizeName(xmlTagName);
        String xsdName = DMLUtils.getInstance().normalizeXSDName(nodeName);
        rootNode = new DMLNode(nodeName, xsdName, null, Path.ROOT, level);
        this.flatXMLStructure.put(rootNode.getFullPath(), rootNode);
        previousDmlNode = rootNode;
        level++;
        continue;
      }
      
      // Once a root exists, a leading tag carrying the root's name is stepped over rather than
      // being looked up as a child of the root.
      if ( rootNode.getName().equals(xmlTagName) 
        && level == 0
         )
      {
        level++;
        continue;
      }
      
      // Get current child node name if it exists
      currentDmlNode = getCurrentNode(previousDmlNode, currentXPathTag);
      if (currentDmlNode == null)
      {
        // It is the last data node
        if (currentXPathTag.equals(lastXPathTag))
        {
          if (leafNode)
          {
            addTerminalChild(previousDmlNode, lastXPathTag, level++);
          }
          else
          {
            addChild(previousDmlNode, currentXPathTag, level);
          }
          break;
        }
        
        // Missing intermediate tag: a container is created so the deeper tags have a parent to
        // attach to.
        currentDmlNode = addChild(previousDmlNode, currentXPathTag, level);
      }
      previousDmlNode = currentDmlNode;
      level++;
    }
  }

  /**
   * Returns the child whose full path equals the parent's path extended by the tag's normalized
   * XSD name. It returns null when the parent has no children or no child matches.
   */
  private DMLNode getCurrentNode(DMLNode previousDmlNode, XMLTag currentXPathTag)
  {
    List<DMLNode> children = previousDmlNode.getChildren();

    if (children == null || children.isEmpty())
    {
      return null;
    }

    Path currentPath = previousDmlNode.getFullPath().add(DMLUtils.getInstance().normalizeXSDName(currentXPathTag.getTagName())) ;
    for (DMLNode node : children)
    {
      if (node.getFullPath().equals(currentPath))
      {
        return node;
      }
    }
    return null;
  }

  /**
   * Creates a container at the given level under the parent's full path, links it into the tree
   * and registers it in the flat map. It is returned so the walk can descend into it.
   */
  private DMLNode addChild(DMLNode dmlNode, XMLTag currentXPathTag, int level)
  {
    String nodeName = DMLUtils.getInstance().normalizeName(currentXPathTag.getTagName());
    String xsdName = DMLUtils.getInstance().normalizeXSDName(nodeName);
    DMLNode currentDmlNode = new DMLNode(nodeName, xsdName, null, dmlNode.getFullPath(), level);
    dmlNode.addChild(currentDmlNode);
    flatXMLStructure.put(currentDmlNode.getFullPath(), currentDmlNode);
    return currentDmlNode;
  }

  /**
   * Adds a leaf DMLField of FieldType.STRING under the parent. Unlike addChild, it is neither
   * registered in the flat map nor returned, because a leaf ends the walk.
   */
  private void addTerminalChild(DMLNode dmlNode, XMLTag currentXPathTag, int level)
  {
    String nodeName = DMLUtils.getInstance().normalizeName(currentXPathTag.getTagName());
    String xsdName = DMLUtils.getInstance().normalizeXSDName(nodeName);
    DMLField currentDmlNode = new DMLField(nodeName, xsdName, null, FieldType.STRING, false, dmlNode.getFullPath(), level);
    dmlNode.addChild(currentDmlNode);
  }

}
