/*
 * Renders a drop-down for choosing a data model: repository schemas sorted case-insensitively by
 * formatted location, then the session's variant data models, each keyed by its formatted location
 * and labelled by getDataModelInfo. Non-variant models whose node cannot be resolved, and add-on
 * models marked "@administrative", are left out.
 */
package com.valbenia.addon.dint.schema.config.customui;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;
import java.util.Locale;

/**
 * UI used for configuration of the Data model.</br>
 * 
 */
public final class DataModelCustomUI extends UISimpleCustomWidget {

	/**
	 * Label prefixes for getDataModelInfo; a module entry gives two lines, "Module: " plus the
	 * module name, then "Path: " plus the path in the module.
	 */
	private static final String PUBLICATION = "Publication: ";
	private static final String MODULE = "Module: ";
	private static final String PATH = "Path: ";

	public DataModelCustomUI(WidgetFactoryContext adaptationInstance) {
		super(adaptationInstance);
	}


	/**
	 * The publication check returns first, so it wins over module packaging; any other location
	 * uses its own locale-aware description.
	 */
	private String getDataModelInfo(SchemaLocation schemaLocation, Locale locale) {

		StringBuilder builder = new StringBuilder();

		if (schemaLocation.isPublication()) {

			return builder.append(PUBLICATION).append(schemaLocation.getPublicationName()).toString();

		} if (schemaLocation.isPackagedInModule()) {

			return builder.append(MODULE).append(schemaLocation.getModuleName()).append("\n").append(PATH).append(schemaLocation.getPathInModule()).toString();

		} else {

			return schemaLocation.toStringInfo(locale);

		}
		
	}


	@Override
	public void write(WidgetWriter writer, WidgetDisplayContext displayContext) {

		// Tables show the field's default widget and skip the repository scan below.
		if (displayContext.isDisplayedInTable()) {

			writer.addWidget(Path.SELF);
			return;
		}

		Repository repository = displayContext.getValueContext().getHome().getRepository();
		List<SchemaLocation> schemaLocations = AddonSchemaUtils.getUsedSchemas(repository);

		// Sorting happens before variants are added, so variants are appended unsorted at the end.
		schemaLocations.sort((s1, s2) -> s1.format().compareToIgnoreCase(s2.format()));

		// Add virtual nodes
		schemaLocations.addAll(EBXContainerReader.getVariantDataModels(writer.getSession()));

		Locale locale = writer.getLocale();
		// Prepare display of the drop-down list
		UIDropDownList widget = writer.newDropDownList(Path.SELF);
		Nomenclature<String> nomenclature = new Nomenclature<String>();
		// The null-valued first item gives an explicit empty choice with the localized select
		// label.
		nomenclature.addItemValue(null, DintInfoMessages.get_Dint_Referencedata_Sqldatasource_Ebxdatamodel_SelectLabel().formatMessage(locale));
		widget.setSpecificNomenclature(nomenclature);

		// Fill drop-down list
		for (SchemaLocation schemaLocation : schemaLocations) {

			if (AddonSchemaUtils.isDataModelVariant(schemaLocation)) {

				// Virtual data model
				nomenclature.addItemValue(schemaLocation.format(), getDataModelInfo(schemaLocation, locale));

			} else {

				SchemaNode dataModelNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
				if (dataModelNode == null) {
					continue; // Data model can have been deleted
				}

				SchemaNode firstChildNode = dataModelNode.getNodeChildren()[0];
				boolean isAddonSchema = AddonSchemaUtils.isAddonSchema(schemaLocation, repository);
				// Only an add-on schema whose first child node's information is exactly
				// "@administrative" is skipped; a null node or information keeps the model listed.
				boolean isAdministrativeDataModel = isAddonSchema && firstChildNode != null && firstChildNode.getInformation() != null && "@administrative".equals(firstChildNode.getInformation().getInformation());
				if (isAdministrativeDataModel) {
					// Skip add-on administrative data models
					continue;
				}

				nomenclature.addItemValue(schemaLocation.format(), getDataModelInfo(schemaLocation, locale));
			}

		}

		writer.addWidget(widget);

	}

}
