/*
 * Exposes the catalog's protected lookup by class name and its iteration to code outside the
 * package, forwarding each call unchanged.
 */
package com.valbenia.addon.tese;

import java.util.Iterator;

public final class AlgorithmCatalogBridge {   

  public static AlgorithmDefinition get(final String className){
    return AlgorithmCatalog.get(className);
  }
  public static Iterator<AlgorithmDefinition> iterate(){
    return AlgorithmCatalog.iterate();
  }
}
