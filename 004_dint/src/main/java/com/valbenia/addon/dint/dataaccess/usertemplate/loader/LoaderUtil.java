package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.schema.Path;

public final class LoaderUtil {
  private LoaderUtil()
  {
  }

  /**
   * @param foreignKeyPath Path of foreign key field
   * @param value Evaluation value of foreign key
   * @return joined String query
   */
  public static String getQuery(Path foreignKeyPath, String value)
  {
    // The value is escaped and delimited as an XPath literal, so quotes inside the id stay inside
    // the literal. The result is the formatted field path, "=", then that literal.
    return foreignKeyPath.format()+"="+ XPathExpressionHelper.encodeLiteralStringWithDelimiters(value);
  }
}
