/*
 * Shows the open dataspaces below a root dataspace as a tree. Child branches are found through the
 * intermediate versions: only initial versions are visited, and only their branch children that
 * are open and not technical are kept, sorted by label. Keys prefix the enumeration id to the
 * branch name so that parent_id values match the parent's key, while values are bare branch names.
 * Preview opens the dataspace in a sub-session.
 */
package com.valbenia.addon.common.ui.enumeration;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIHttpManagerComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DataspaceEnumeration extends CommonTreeEnumeration<AdaptationHome>{
	
	private final AdaptationHome rootDataspace;
	
	public DataspaceEnumeration(String id, AdaptationHome rootDataspace) {
		super(id);
		this.rootDataspace = rootDataspace;
	}

	@Override
	protected UserMessage getDefaultLabel() {
		return InfoMessages.get_Enumeration_Label_DataspacesTree();
	}

	public AdaptationHome getRootDataspace() {
		return rootDataspace;
	}

	@Override
	protected String getParentName(AdaptationHome obj) {
		// Matches getKey of the parent branch, for example id "sp" and parent "Main" give
		// "spMain".
		return getId()+obj.getParentBranch().getKey().getName();
	}

	@Override
	protected String getKey(AdaptationHome obj) {
		return getId()+obj.getKey().getName();
	}

	@Override
	protected String getValue(AdaptationHome obj) {
		return obj.getKey().getName();
	}

	@Override
	protected String getLabelOrName(AdaptationHome obj, Locale locale) {
		return obj.getLabelOrName(locale);
	}
	
	@Override
	protected void displayElements(UIComponentWriter writer) {
		writer.add("<table style=\"padding-left: 2px;\">");
		displayTreeElementsRecursive(getRootDataspace(), 0, writer);
		writer.add("</table>");
	}
	
	@Override
	protected List<AdaptationHome> getChildren(final AdaptationHome obj, final Locale locale) {

		List<AdaptationHome> children = new ArrayList<AdaptationHome>();

		AdaptationHome parent = obj;

		// Branches do not hang directly under a dataspace: each version child is checked first,
		// and its own branch children are the candidates.
		Iterator<AdaptationHome> parentIterator = parent.getVersionChildren()
				.iterator();

		while (parentIterator.hasNext()) {

			AdaptationHome childVersion = parentIterator.next();

			// Only initial versions are followed; branches created from later versions are not
			// listed.
			if (!childVersion.isInitialVersion()) {
				continue;
			}

			Iterator<AdaptationHome> childrenIterator = childVersion.getBranchChildren().iterator();

			while (childrenIterator.hasNext()) {
				AdaptationHome childBranch = childrenIterator.next();

				// Technical and closed branches are left out of the tree.
				if (childBranch.isTechnicalBranch() || !childBranch.isOpenBranch()) {
					continue;
				}

				children.add(childBranch);
			}
		}

		// Sorted in place, so siblings appear in locale label order.
		sortChildren(children, locale);

		return children;
	}

	@Override
	protected String getURIForPreviewButton(UIComponentWriter writer,
			Object obj) {
		UIHttpManagerComponent comp = writer.createWebComponentForSubSession();
		AdaptationHome home = (AdaptationHome) obj;
		// The URI selects the dataspace in a new sub-session web component.
		comp.selectHome(home);
		return comp.getURIWithParameters();
	}

}
