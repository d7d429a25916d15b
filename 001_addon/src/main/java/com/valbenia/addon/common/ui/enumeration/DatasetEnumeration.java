/*
 * Lists datasets as a tree in one of two modes, fixed by which constructor was used. With a root
 * dataspace, it lists that dataspace's root datasets sorted by label, either as flat rows or each
 * expanded into its child datasets. With a root dataset, it shows the tree below that dataset.
 * Keys prefix the enumeration id to the dataset name, so row and button ids differ between
 * enumerations, while values are the bare names submitted with the form. The preview button opens
 * the dataset in a sub-session.
 */
package com.valbenia.addon.common.ui.enumeration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIHttpManagerComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Tree enumeration of the datasets of a dataspace, or of a dataset and its children.
 */
public final class DatasetEnumeration extends CommonTreeEnumeration<Adaptation>{
	
	/**
	 * Exactly one of rootDataspace and rootDataset is set by each constructor; displayElements
	 * picks its mode by testing rootDataspace for null.
	 */
	private final AdaptationHome rootDataspace;
	private final boolean displayChildrenDatasets;
	private final Adaptation rootDataset;

	public DatasetEnumeration(String id, AdaptationHome rootDataspace, boolean displayChildrenDatasets) {
		super(id);
		this.rootDataspace = rootDataspace;
		this.displayChildrenDatasets = displayChildrenDatasets;
		this.rootDataset = null;
	}
	
	public DatasetEnumeration(String id, Adaptation rootDataset) {
		super(id);
		this.rootDataspace = null;
		// Child expansion applies only to dataspace mode; single-dataset mode always renders its
		// full subtree.
		this.displayChildrenDatasets = false;
		this.rootDataset = rootDataset;
	}
	
	public AdaptationHome getRootDataspace() {
		return rootDataspace;
	}

	public boolean isDisplayChildrenDatasets() {
		return displayChildrenDatasets;
	}
	

	
	public Adaptation getRootDataset() {
		return rootDataset;
	}

	@Override
	protected UserMessage getDefaultLabel() {
		return InfoMessages.get_Enumeration_Label_DatasetsTree();
	}
	
	@Override
	protected String getParentName(Adaptation obj) {
		// Must produce the same string as the parent row's getKey, for example id "ds" and parent
		// "Master" give "dsMaster", so that rows can be matched to their parent. It is called only
		// for levels above zero, where the node came from findAllChildren and therefore has a
		// parent.
		return getId()+obj.getParent().getAdaptationName().getStringName();
	}

	@Override
	protected String getKey(Adaptation obj) {
		return getId()+obj.getAdaptationName().getStringName();
	}

	@Override
	protected String getValue(Adaptation obj) {
		return obj.getAdaptationName().getStringName();
	}

	@Override
	protected List<Adaptation> getChildren(final Adaptation obj, final Locale locale) {
		
		Adaptation dataset = obj;
		// Unlike the root list, children are not passed through sortChildren, so they keep the
		// order findAllChildren returns.
		List<Adaptation> children = dataset.getHome().findAllChildren(dataset);
		
		return children;
	}

	@Override
	protected String getLabelOrName(Adaptation obj, Locale locale) {
		return obj.getLabelOrName(locale);
	}
	
	private List<Adaptation> getAllDatasetsForDataspace(final AdaptationHome home, final Locale locale) {

		List<Adaptation> datasets = new ArrayList<Adaptation>();

		// A null dataspace yields an empty list, so nothing is rendered.
		if (home == null) return datasets;

		Iterator<Adaptation> ite = home.findAllRoots().iterator();
		while(ite.hasNext()) {
			datasets.add(ite.next());
		}
		
		// The result is ignored because the list is sorted in place.
		sortChildren(datasets, locale);
		
		return datasets;
	}

	@Override
	protected void displayElements(UIComponentWriter writer) {
		if (getRootDataspace() == null){
			writer.add("<table style=\"padding-left: 2px;\">");
			// Renders the dataset as level zero, so its row gets an empty parent_id and its
			// descendants are indented by level.
			displayTreeElementsRecursive(getRootDataset(), 0, writer);
			writer.add("</table>");
		} else {
			List<Adaptation> datasets = getAllDatasetsForDataspace(getRootDataspace(), writer.getLocale());

			if (isDisplayChildrenDatasets()) {
				for (Iterator<Adaptation> iterator = datasets.iterator(); iterator
						.hasNext();) {
					Adaptation dataset = iterator.next();
					writer.add("<table style=\"padding-left: 2px;\">");
					// Each root dataset gets its own table holding its full subtree.
					displayTreeElementsRecursive(dataset, 0, writer);
					writer.add("</table>");
				}
			} else {
				writer.add("<table>");
				for (Iterator<Adaptation> iterator = datasets.iterator(); iterator.hasNext();) {
					Adaptation dataset = iterator.next();
					// Level zero with no children gives flat rows without expand buttons; the
					// filter is not consulted on this path, since displayTreeNode is called
					// directly.
					displayTreeNode(writer, dataset, 0, false);
				}
				writer.add("</table>");
			}
		}
	}

	@Override
	protected String getURIForPreviewButton(UIComponentWriter writer, Object obj) {
		// The URI selects the dataset in a new sub-session web component.
		UIHttpManagerComponent comp = writer.createWebComponentForSubSession();
		Adaptation dataset = (Adaptation) obj;
		comp.selectInstanceOrOccurrence(dataset);
		return comp.getURIWithParameters();
	}
}
