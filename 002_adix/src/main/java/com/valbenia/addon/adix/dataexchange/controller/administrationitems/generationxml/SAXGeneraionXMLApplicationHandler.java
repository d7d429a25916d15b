/*
 * Feeds SAX parse events into a GenerationXMLSpec, turning each end node of type -7 into a
 * parent-child entry in the spec's path map.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems.generationxml;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.controller.imports.importxml.SAXDefaultHandler;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XPath;

import java.util.Map;

public final class SAXGeneraionXMLApplicationHandler extends SAXDefaultHandler {

  private final GenerationXMLSpec spec;

  public SAXGeneraionXMLApplicationHandler(GenerationXMLSpec spec) throws DataExchangeSAXException {
    this.spec = spec;
  }

  /**
   * Node types come from the inherited header node table.
   */
  @Override
  public Map<XPath, Integer> getNodeTypes() throws DataExchangeSAXException {
    return buildHeaderNodeTypes();
  }

  /**
   * Start nodes carry nothing needed for path collection.
   */
  @Override
  public void processStartNode(int nodeType) throws DataExchangeSAXException {
  }

  @Override
  public void processEndNode(String value, int nodeType) throws DataExchangeSAXException {

    if (nodeType == -7) {
      if (currentXPath.toString().equals(currentXMLTag.toString())) {
        spec.setXMLTablePaths(new XPath(currentXPath), null);
      } else {
        // The parent is built from the same current path with its last tag removed, so /a/b/c is
        // recorded as a child of /a/b.
        XPath childPath = new XPath(currentXPath);
        XPath parentPath = new XPath(currentXPath);
        parentPath.removeLastTag();
        spec.setXMLTablePaths(parentPath, childPath);
      }
    }
  }
}
