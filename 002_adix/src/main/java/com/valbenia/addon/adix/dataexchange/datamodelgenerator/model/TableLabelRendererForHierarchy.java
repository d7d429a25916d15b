/*
 * Renders a table record in the hierarchy as an inline div that holds the xsd path in parentheses,
 * a space, and then the table name, for example "(/root/customer) Customer". Both stored values
 * are added through addSafeInnerHTML.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * Class that display label for Table: (xsdPath) Name
 * 
 * 
 */
public final class TableLabelRendererForHierarchy implements UILabelRendererForHierarchy {
  public void displayLabel(UILabelRendererForHierarchyContext context) {
    Adaptation record = context.getOccurrence();

    context.add("<div").addSafeAttribute("style", "display:inline;").add(">");

    context.add("(").addSafeInnerHTML(record.getString(DataModelPaths._Table._XsdPath)).add(")")
        .add(" ");
    context.addSafeInnerHTML(record.getString(DataModelPaths._Table._Name));
    context.add("</div>");
  }
}
