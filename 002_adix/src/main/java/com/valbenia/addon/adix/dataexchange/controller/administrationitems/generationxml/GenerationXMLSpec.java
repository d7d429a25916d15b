/*
 * Holds the state of an XML generation step: the uploaded file, the previous and next page
 * actions, and a tree of XML paths stored as a map from each parent path to its child paths. Paths
 * are added one parent-child pair at a time through setXMLTablePaths. Table paths are worked out
 * on demand as the parents with at least one child that is not itself a parent. The field paths of
 * a table are read back as that parent's child set.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems.generationxml;

import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.dataexchange.DataExchangeSpec;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class GenerationXMLSpec extends DataExchangeSpec {

  /**
   * Keyed by parent path in XPath sort order; each value keeps its children in insertion order,
   * without duplicates.
   */
  private final Map<XPath, Set<XPath>> xmlPaths;
  private File uploadedFile;
  private DataExchangePageAction previousPage;
  private DataExchangePageAction nextPage;

  public GenerationXMLSpec() {
    xmlPaths = new TreeMap<XPath, Set<XPath>>();
  }

  /**
   * For example, with /a -> {/a/b} and /a/b -> {/a/b/c}, /a is skipped because /a/b is a key,
   * while /a/b is returned because /a/b/c is not. A parent with an empty child set is never
   * returned.
   */
  public Set<XPath> getXMLTablePaths() {
    Set<XPath> tablePaths = new TreeSet<XPath>();
    for (XPath path : xmlPaths.keySet()) {
      Set<XPath> childrenPaths = xmlPaths.get(path);
      boolean hasTerminatedPath = false;
      for (XPath child : childrenPaths) {
        if (!xmlPaths.containsKey(child)) {
          hasTerminatedPath = true;
          break;
        }
      }
      if (hasTerminatedPath) {
        tablePaths.add(path);
      }
    }
    return tablePaths;
  }

  /**
   * Returns the map field itself, so changes the caller makes alter this spec.
   */
  public Map<XPath, Set<XPath>> getAllXMLPath() {
    return xmlPaths;
  }

  public void setXMLTablePaths(XPath parentPath, XPath childPath) {
    // A null child records nothing, not even the parent key.
    if (childPath == null) {
      return;
    }
    if (xmlPaths.containsKey(parentPath)) {
      Set<XPath> childrenPaths = xmlPaths.get(parentPath);
      if (childrenPaths == null) {
        childrenPaths = new LinkedHashSet<XPath>();
      }
      childrenPaths.add(childPath);
      xmlPaths.put(parentPath, childrenPaths);
    } else {
      Set<XPath> childrenPaths = new LinkedHashSet<XPath>();
      childrenPaths.add(childPath);
      xmlPaths.put(parentPath, childrenPaths);
    }
  }

  /**
   * Returns the stored child set itself when present, or a new empty set for an unknown path.
   */
  public Set<XPath> getXMLFieldPaths(XPath tablePath) {
    Set<XPath> fieldPaths = xmlPaths.get(tablePath);
    return fieldPaths == null ? new TreeSet<XPath>() : fieldPaths;
  }

  public File getUploadedFile() {
    return uploadedFile;
  }

  public void setUploadedFile(File uploadedFile) {
    this.uploadedFile = uploadedFile;
  }

  public DataExchangePageAction getPreviousPage() {
    return previousPage;
  }

  public void setPreviousPage(DataExchangePageAction previousPage) {
    this.previousPage = previousPage;
  }

  public DataExchangePageAction getNextPage() {
    return nextPage;
  }

  public void setNextPage(DataExchangePageAction nextPage) {
    this.nextPage = nextPage;
  }
}
