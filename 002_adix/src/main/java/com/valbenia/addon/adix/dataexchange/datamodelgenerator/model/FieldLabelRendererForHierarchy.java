/*
 * Renders a field record's label in the hierarchy as one inline-block div. The div's icon class
 * depends on whether the field is a primary key. The label shows the XSD path in parentheses
 * unless it is the root path, then the field name, a colon and the field type.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

public final class FieldLabelRendererForHierarchy implements UILabelRendererForHierarchy
{
	@Override
	public void displayLabel(UILabelRendererForHierarchyContext uilabelRendererForHierarchyContext)
	{
        // The platform's default icon is suppressed because the div's CSS class supplies the icon.
        uilabelRendererForHierarchyContext.setDefaultIconDisplayed(false);
		//Field
	    Adaptation currentAdaptatation = uilabelRendererForHierarchyContext.getOccurrence();

		boolean isPrimaryKey = currentAdaptatation.get_boolean(DataModelPaths._Field._IsPrimaryKey);


		uilabelRendererForHierarchyContext.add("<div");
		if (isPrimaryKey)
		{
			// A primary-key field gets the key icon, and any other field gets the attribute icon.
			uilabelRendererForHierarchyContext.addSafeAttribute("class", "ebx_IconPrimaryKey");
		}
		else
		{
			uilabelRendererForHierarchyContext.addSafeAttribute("class", "ebx_IconAttribute");
		}

		uilabelRendererForHierarchyContext.addSafeAttribute("style",
				"background-position: 0 1px;" + "display:inline-block;" + "position:relative;").add(">");
		String xpath = currentAdaptatation.getString(DataModelPaths._Field._XsdPath);
		// A field at the root shows "Name: Type". A field under path p shows "(p) Name: Type".
		if (!Path.ROOT.format().equals(xpath))
		{
			uilabelRendererForHierarchyContext.add("(").addSafeInnerHTML(xpath).add(")").add(" ");
		}
		uilabelRendererForHierarchyContext.addSafeInnerHTML(currentAdaptatation.getString(DataModelPaths._Field._Name));
		uilabelRendererForHierarchyContext.add(":");
		uilabelRendererForHierarchyContext.add(" ");

		uilabelRendererForHierarchyContext.addSafeInnerHTML(currentAdaptatation.getString(DataModelPaths._Field._Type));
		uilabelRendererForHierarchyContext.add("</div>");

	}

}
