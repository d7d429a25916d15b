/*
 * Renders a data model record's label in the hierarchy as an inline div that holds the record's
 * name.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

public final class DataModelLabelRendererForHierarchy implements UILabelRendererForHierarchy
{

	@Override
	public void displayLabel(UILabelRendererForHierarchyContext uilabelRendererForHierarchyContext)
	{        
	    //this is the data model record
	    Adaptation f = uilabelRendererForHierarchyContext.getOccurrence();        
        uilabelRendererForHierarchyContext.add("<div").addSafeAttribute("style", "display:inline;").add(">");

        // The name is added through the safe inner-HTML call rather than as raw markup.
        uilabelRendererForHierarchyContext.addSafeInnerHTML(f.getString(DataModelPaths._DataModel._Name));

        uilabelRendererForHierarchyContext.add("</div>");
	}

}
