package com.valbenia.addon.dmdv.schema.enumeration;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Offers the data models used in the repository. Publications with no readable content, schemas
 * that do not resolve and add-on schemas are left out.
 */
public class DataModelEnumeration implements ConstraintEnumeration<String> {

	@Override
	public String displayOccurrence(String value, ValueContext context, Locale locale) throws InvalidSchemaException {
		if (AddonStringUtils.isEmpty(value)) {
			return "";
		}
		// Only the first "Publication:" prefix is removed before trimming. The subclass overrides
		// this and keeps the full text.
		return SchemaLocation.parse(value).toStringInfo(locale).replaceFirst("Publication:", "").trim();
	}

	@Override
	public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {
		List<String> modelNames = new ArrayList<String>();
		Repository repository = aContext.getAdaptationInstance().getHome().getRepository();
		List<SchemaLocation> schemaLocations = AddonSchemaUtils.getUsedSchemas(repository);
		for (SchemaLocation schemaLocation : schemaLocations) {
			// Checked before the schema lookup, so a publication whose content cannot be opened is
			// never offered.
			if(isDeletedPublication(repository, schemaLocation)) {
				continue;
			}
			SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
			if (schemaNode == null) {
				continue;
			}
			
			if(AddonSchemaUtils.isAddonSchema(schemaLocation, repository)) {
				continue;
			}
			
			// Values are stored as formatted schema locations, and displayOccurrence parses them
			// back with SchemaLocation.parse.
			modelNames.add(schemaLocation.format());
		}
		return modelNames;
	}
	
	/**
	 * A missing input stream counts as deleted. So does any exception while opening it; that
	 * exception is logged.
	 */
	private boolean isDeletedPublication(Repository repository, SchemaLocation schemaLocation) {
		try {
			if(schemaLocation.getInputStream(repository) == null ) {
				return true;
			}
		} catch(Exception ex) {
			DMDVLogger.logException(ex);
			return true;
		}
		return false;
	}

	@Override
	public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {
	}

	@Override
	public void setup(ConstraintContext aContext) {
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return "";
	}
}
