/*
 * Reads a view definition as SAX events and keeps the predicate and sort criteria of the level
 * whose dimensionTablePath text equals the path given to the constructor. startElement clears the
 * text buffer and resets the match flag at each levelNode, childLevels or dimension tag,
 * characters fills the buffer, and endElement acts on the trimmed text. A childLevels start mutes
 * all events until the next dimension start, so nested levels are never read.
 * getHierarchyViewDimension is called after parsing and fails if no matching predicate was seen.
 */
package com.valbenia.addon.adix.core.customviews;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * {@link DefaultHandler} to extract the HierarchyViewDimension of a view.
 */
public final class HierarchyViewDimensionHandler extends DefaultHandler
{
    /**
     * Maps tag names to node kinds; tags missing from it are ignored by both the start and end
     * handlers.
     */
    private final Map<String, HierarchyViewDimensionMappingNode> nodeTypes;
    /**
     * Text of the current element, emptied at the start of each mapped element and read trimmed at
     * its end.
     */
    private final StringBuilder characters;
    private final HierarchyViewDimensionNode levelNode;
    private final String viewId;
    private final String currentTablePath;
    /**
     * True from a dimensionTablePath whose text matches currentTablePath until the next levelNode,
     * childLevels or dimension start.
     */
    private boolean isCurrentTablePath;
    /**
     * Once a childLevels element starts, every later start, text and end event returns early until
     * the next dimension element starts, which clears it.
     */
    private boolean skipChildLevels;

    /**
     * Constructs a new custom view dimension handler.
     *
     * @param viewId
     *            the view identifier
     * @param currentTablePath
     *            the current table path
     */
    public HierarchyViewDimensionHandler(String viewId, String currentTablePath)
    {
        this.viewId = viewId;
        this.currentTablePath = currentTablePath;
        this.isCurrentTablePath = false;
        this.skipChildLevels = false;
        this.characters = new StringBuilder();
        this.nodeTypes = HierarchyViewDimensionMappingNode.getAllMappingNodes();
        this.levelNode = new HierarchyViewDimensionNode();
    }

    /**
        {@inheritDoc }
    */
    @SuppressWarnings("unused")
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        // While skipping, only a dimension tag gets through, so the switch below can clear the
        // skip flag.
        if(skipChildLevels && this.nodeTypes.get(qName) != HierarchyViewDimensionMappingNode.DIMENSION)
        {
            return;
        }
        HierarchyViewDimensionMappingNode nodeType = this.nodeTypes.get(qName);
        if(nodeType == null)
        {
            return;
        }
        this.characters.setLength(0);
        switch(nodeType)
        {
            case LEVEL_NODE:
                this.isCurrentTablePath = false;
                break;
            case CHILD_LEVELS:
                this.isCurrentTablePath = false;
                this.skipChildLevels = true;
                break;
            case DIMENSION:
                this.isCurrentTablePath = false;
                this.skipChildLevels = false;
                break;
            default:
                break;
        }
    }

    /**
        {@inheritDoc }
    */
    @Override
    public void characters(char[] ch, int start, int length)
    {
        if(skipChildLevels)
        {
            return;
        }
        this.characters.append(ch, start, length);
    }

    /**
        {@inheritDoc }
    */
    @SuppressWarnings("unused")
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if(skipChildLevels)
        {
            return;
        }
        HierarchyViewDimensionMappingNode nodeType = this.nodeTypes.get(qName);
        if(nodeType == null)
        {
            return;
        }
        String value = this.characters.toString().trim();
        switch(nodeType)
        {
            case DIMENSION_TABLE_PATH:
                // Example: with currentTablePath "/root/a", the text " /root/a " trims to a match,
                // and the following predicate and sortCriteria in the same level are kept.
                // currentTablePath must not be null here.
                this.isCurrentTablePath = this.currentTablePath.equals(value);
                break;
            case PREDICATE:
                if(isCurrentTablePath)
                {
                    // The table path is set only here, so getHierarchyViewDimension fails for a
                    // matching level that has no predicate.
                    this.levelNode.setDimensionTablePath(currentTablePath);
                    this.levelNode.setPredicate(value);
                }
                break;
            case SORT_CRITERIA:
                if(isCurrentTablePath)
                {
                    this.levelNode.setSortCriteria(value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the {@link HierarchyViewDimension}.
     *
     * @return the {@link HierarchyViewDimension}.
     * @throws DataExchangeException
     *             when exception occurs.
     */
    public HierarchyViewDimension getHierarchyViewDimension() throws DataExchangeException
    {
        // An empty path means no predicate followed a matching dimensionTablePath during parsing.
        if(AddonStringUtils.isEmpty(this.levelNode.getDimensionTablePath()))
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_View_Message_CannotFoundHierarchyExpressionOfView(this.viewId,
                    this.levelNode.getDimensionTablePath()));
        }
        HierarchyViewDimension dimension = new HierarchyViewDimension();
        dimension.setLevelNode(this.levelNode);
        return dimension;
    }
}
