/*
 * Offers search template keys for a field whose sibling fields name a dataspace and a dataset, and
 * renders a stored key as its template's label in the caller's locale. getValues reads the two
 * siblings, resolves the dataspace and then the dataset, and keeps each template whose tables
 * intersect that dataset's schema. Setup, validation and user documentation are empty.
 */
package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.template.SearchTemplate;
import com.valbenia.search.template.SearchTemplateHelper;
import com.valbenia.search.template.SearchTemplateKey;
import com.valbenia.search.template.SearchTemplateManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Lists the keys of the search templates that cover at least one table of the dataset chosen in the
 * sibling Dataspace and Dataset fields. The default template is always added.
 */
public final class SearchTemplateEnumeration implements ConstraintEnumeration {

	@Override
	public void checkOccurrence(final Object aValue, final ValueContextForValidation aValidationContext)
			throws InvalidSchemaException {
	}

	@Override
	public void setup(final ConstraintContext aContext) {
	}

	@Override
	public String toUserDocumentation(final Locale userLocale, final ValueContext aContext) throws InvalidSchemaException {
		return "";
	}

	@Override
	public String displayOccurrence(final Object aValue, final ValueContext aContext, final Locale aLocale) throws InvalidSchemaException {
		if (aValue == null) {
			return "";
		}

		// The stored value is a formatted SearchTemplateKey; a key with no registered template
		// falls back to the raw string.
		SearchTemplateKey searchTemplateKey = SearchTemplateKey.parse((String) aValue);
		SearchTemplate searchTemplate = SearchTemplateManager.getInstance().getTemplateOrNull(searchTemplateKey);
		
		if (searchTemplate == null) {
			return aValue.toString();
		}
		return searchTemplate.getUserLabel().formatMessage(aLocale);
	}

	@Override
	public List getValues(final ValueContext aContext)
			throws InvalidSchemaException {
		
		// Both siblings are read through Path.PARENT, so this constraint must sit on a field next
		// to the SearchableDataset Dataspace and Dataset nodes.
		String dataSpace = (String)aContext.getValue(Path.PARENT.add(TeseInformationSearchPaths._SearchableDataset._Dataspace));
		String dataSet = (String)aContext.getValue(Path.PARENT.add(TeseInformationSearchPaths._SearchableDataset._Dataset));
				
		// If either sibling is empty the list is empty, so even the default template is not
		// offered.
		if(AddonStringUtils.isEmpty(dataSpace) || AddonStringUtils.isEmpty(dataSet)) {
			return new ArrayList<>();
		}
		
		// The dataspace string is tried first as a full home key, then as a bare branch name, so
		// either form resolves.
		AdaptationHome home = aContext.getHome().getRepository().lookupHome(HomeKey.parse(dataSpace));
		
		if(home == null) {
			home =  aContext.getHome().getRepository().lookupHome(HomeKey.forBranchName(dataSpace));
		}
		
		if(home == null) {
			return new ArrayList<>();
		}
		
		// A dataset name not found in that dataspace also yields an empty list.
		Adaptation datasetRecord = home.findAdaptationOrNull(AdaptationName.forName(dataSet));
				
		if(datasetRecord == null) {
			return new ArrayList<>();
		}
		
		// A set drops duplicate keys, including the default one if a template loop already added
		// it; HashSet gives no fixed order.
		final Set<SearchTemplateKey> returnedValues = new HashSet<>();
		final Collection<SearchTemplate> moduleTemplates = SearchTemplateManager.getInstance().getTemplates();
		for (SearchTemplate searchTemplate : moduleTemplates) {
			final SearchTemplateKey templateKey = searchTemplate.getTemplateKey();
			// The template's tables are matched against the dataset's schema node; an empty set
			// means the template covers none of its tables.
			final Set<SchemaNode> tablesInTemplateForDataset = SearchTemplateHelper.getTablesInTemplateForDataset(templateKey, datasetRecord.getSchemaNode());
			if (tablesInTemplateForDataset.isEmpty()) {
				continue;
			}
			returnedValues.add(templateKey);
		}
		// Added after the loop, so the default template is offered whenever the dataset resolves,
		// even if it covers no table.
		returnedValues.add(SearchTemplateManager.getInstance().getDefaultTemplate().getTemplateKey());
		// Keys are returned in format() form, which displayOccurrence parses back with
		// SearchTemplateKey.parse.
		return returnedValues.stream().map(s -> s.format()).collect(Collectors.toList());
		
    }
}
