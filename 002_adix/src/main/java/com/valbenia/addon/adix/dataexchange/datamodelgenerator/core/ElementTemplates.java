/*
 * Builds the text of an XSD from a tree of data model nodes by filling fixed templates through
 * DMLTemplateManager.generate, whose numbered placeholders are listed above each template. A
 * caller takes the schema template and adds the root documentation to its parameters with
 * putDocumentationInfo. generateTable and generateGroup call generateChildren, which sends each
 * child back to generateTable, generateGroup or generateField, so the recursion follows the node
 * tree. Indentation is counted in tabs, and each level adds a fixed amount so nested elements line
 * up with the templates' own tabs. A progress object, when given, moves once per table written.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.core;

import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLTemplateManager;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTable;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateXSDProgressInformation;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.List;

/**
 * The templates of the elements of the generated XSD (schema, table, group, field, documentation)
 * and the code that fills them from the structure of the data model. A table is an element that
 * may occur many times; the paths of its primary key are listed in its appinfo.
 */
final class ElementTemplates {

	/** {0} name of the root, {1} documentation, {2} tables and groups. */
	private static final String XSD_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + DMLConstants.BREAK_LINE
			+ "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" elementFormDefault=\"qualified\">" + DMLConstants.BREAK_LINE
			+ "\t<xs:element name=\"{0}\">" + DMLConstants.BREAK_LINE
			+ "{1}"
			+ "\t\t<xs:complexType>" + DMLConstants.BREAK_LINE
			+ "\t\t\t<xs:sequence>" + DMLConstants.BREAK_LINE
			+ "{2}"
			+ "\t\t\t</xs:sequence>" + DMLConstants.BREAK_LINE
			+ "\t\t</xs:complexType>" + DMLConstants.BREAK_LINE
			+ "\t</xs:element>" + DMLConstants.BREAK_LINE
			+ "</xs:schema>" + DMLConstants.BREAK_LINE;

	/** {0} indent, {1} name, {2} documentation, {3} primary keys, {4} children. */
	private static final String TABLE_TEMPLATE = "{0}<xs:element name=\"{1}\" minOccurs=\"0\" maxOccurs=\"unbounded\">" + DMLConstants.BREAK_LINE
			+ "{0}\t<xs:annotation>" + DMLConstants.BREAK_LINE
			+ "{2}"
			+ "{0}\t\t<xs:appinfo>" + DMLConstants.BREAK_LINE
			+ "{0}\t\t\t<primaryKeys>{3}</primaryKeys>" + DMLConstants.BREAK_LINE
			+ "{0}\t\t</xs:appinfo>" + DMLConstants.BREAK_LINE
			+ "{0}\t</xs:annotation>" + DMLConstants.BREAK_LINE
			+ "{0}\t<xs:complexType>" + DMLConstants.BREAK_LINE
			+ "{0}\t\t<xs:sequence>" + DMLConstants.BREAK_LINE
			+ "{4}"
			+ "{0}\t\t</xs:sequence>" + DMLConstants.BREAK_LINE
			+ "{0}\t</xs:complexType>" + DMLConstants.BREAK_LINE
			+ "{0}</xs:element>" + DMLConstants.BREAK_LINE;

	/** {0} indent, {1} name, {2} documentation, {3} children. */
	private static final String GROUP_TEMPLATE = "{0}<xs:element name=\"{1}\">" + DMLConstants.BREAK_LINE
			+ "{2}"
			+ "{0}\t<xs:complexType>" + DMLConstants.BREAK_LINE
			+ "{0}\t\t<xs:sequence>" + DMLConstants.BREAK_LINE
			+ "{3}"
			+ "{0}\t\t</xs:sequence>" + DMLConstants.BREAK_LINE
			+ "{0}\t</xs:complexType>" + DMLConstants.BREAK_LINE
			+ "{0}</xs:element>" + DMLConstants.BREAK_LINE;

	/** {0} indent, {1} name, {2} type, {3} minOccurs, {4} maxOccurs, {5} documentation. */
	private static final String FIELD_TEMPLATE = "{0}<xs:element name=\"{1}\" type=\"{2}\" minOccurs=\"{3}\" maxOccurs=\"{4}\">" + DMLConstants.BREAK_LINE
			+ "{5}"
			+ "{0}</xs:element>" + DMLConstants.BREAK_LINE;

	/** {0} indent, {1} language, {2} label, {3} description. */
	private static final String DOCUMENTATION_TEMPLATE = "{0}<xs:documentation xml:lang=\"{1}\">" + DMLConstants.BREAK_LINE
			+ "{0}\t<label>{2}</label>" + DMLConstants.BREAK_LINE
			+ "{0}\t<description>{3}</description>" + DMLConstants.BREAK_LINE
			+ "{0}</xs:documentation>" + DMLConstants.BREAK_LINE;

	/**
	 * Returned unfilled, with placeholders {0} to {2} still in it.
	 */
	String getXsdTemplate() {
		return XSD_TEMPLATE;
	}

	/**
	 * Adds the documentation of the data model (an annotation, or an empty string) to the parameters
	 * of the schema template.
	 */
	void putDocumentationInfo(final LabelDescription labelDescription, final List<String> params, final int indent) {
		// The annotation goes one tab left of indent so that its documentation entries land at
		// indent itself; with no usable documentation an empty string is added and the placeholder
		// vanishes from the schema.
		params.add(this.generateAnnotation(labelDescription, indent - 1));
	}

	/**
	 * The element of a table, with its fields and groups.
	 */
	String generateTable(final DMLGenerateXSDProgressInformation pi, final DMLTable tableNode, final int indent) {
		// Key paths are joined with DMLConstants.SPACE and nothing before the first: keys P and Q
		// give P, SPACE, Q; a table without keys gives an empty string, which encode turns into
		// DMLConstants.BLANK.
		final StringBuilder primaryKeys = new StringBuilder();
		for (final Path pk : tableNode.getPKs()) {
			if (primaryKeys.length() > 0) {
				primaryKeys.append(DMLConstants.SPACE);
			}
			primaryKeys.append(pk.format());
		}
		// Documentation goes straight in at indent + 2 instead of through generateAnnotation,
		// because this template always writes its own annotation to hold the appinfo; children sit
		// at indent + 3, one tab inside the sequence.
		return DMLTemplateManager.generate(TABLE_TEMPLATE, this.indent(indent), tableNode.getXSDName(),
				this.generateDocumentation(tableNode.getLabelAndDesciption(), indent + 2),
				this.encode(primaryKeys.toString()), this.generateChildren(pi, tableNode, indent + 3));
	}

	/**
	 * The element of a group, with the tables, groups or fields it holds.
	 */
	String generateGroup(final DMLGenerateXSDProgressInformation pi, final DMLNode groupNode, final int indent) {
		// A group has no appinfo, so its annotation appears only when there is documentation.
		return DMLTemplateManager.generate(GROUP_TEMPLATE, this.indent(indent), groupNode.getXSDName(),
				this.generateAnnotation(groupNode.getLabelAndDesciption(), indent + 1), this.generateChildren(pi, groupNode, indent + 3));
	}

	/**
	 * maxOccurs is always DMLConstants.MAX_OCCURS_DEFAULT; only minOccurs depends on the key flag,
	 * and the type attribute comes from the field's FieldType.
	 */
	private String generateField(final DMLField fieldNode, final int indent) {
		// A primary key field is mandatory.
		final String minOccurs = fieldNode.isPrimaryKey() ? DMLConstants.MAX_OCCURS_DEFAULT : DMLConstants.MIN_OCCURS_DEFAULT;
		return DMLTemplateManager.generate(FIELD_TEMPLATE, this.indent(indent), fieldNode.getXSDName(),
				fieldNode.getType().getValueInXSD(), minOccurs, DMLConstants.MAX_OCCURS_DEFAULT,
				this.generateAnnotation(fieldNode.getLabelAndDesciption(), indent + 1));
	}

	/**
	 * Walks the children in list order, so the element order in the XSD is the order in which
	 * children were added; DMLTable is tested first, a DMLField becomes a field element, and any
	 * other node is written as a group and recursed into.
	 */
	private String generateChildren(final DMLGenerateXSDProgressInformation pi, final DMLNode node, final int indent) {
		final StringBuilder builder = new StringBuilder();
		for (final DMLNode child : node.getChildren()) {
			if (DMLTable.class.isInstance(child)) {
				builder.append(this.generateTable(pi, (DMLTable) child, indent));
				// The counter moves only after this table and every table nested in it are
				// written, so nested tables count too; a null progress object skips counting.
				if (pi != null) {
					pi.increaseCurrent();
				}
			} else if (DMLField.class.isInstance(child)) {
				builder.append(this.generateField((DMLField) child, indent));
			} else {
				builder.append(this.generateGroup(pi, child, indent));
			}
		}
		return builder.toString();
	}

	private String generateAnnotation(final LabelDescription labelDescription, final int indent) {
		final String documentation = this.generateDocumentation(labelDescription, indent + 1);
		// No documentation means no annotation element at all, so an empty xs:annotation is never
		// written.
		if (documentation.isEmpty()) {
			return documentation;
		}
		return this.indent(indent) + "<xs:annotation>" + DMLConstants.BREAK_LINE + documentation + this.indent(indent)
				+ "</xs:annotation>" + DMLConstants.BREAK_LINE;
	}

	private String generateDocumentation(final LabelDescription labelDescription, final int indent) {
		final StringBuilder builder = new StringBuilder();
		if (labelDescription == null) {
			return builder.toString();
		}
		for (final LabelDescriptionForLocale each : labelDescription.getLocalizedDocumentations()) {
			// Null entries and entries without a locale are skipped, since xml:lang needs one;
			// each other entry gives one xs:documentation tagged with Locale.toLanguageTag, e.g. a
			// French-France locale gives fr-FR.
			if (each == null || each.getLocale() == null) {
				continue;
			}
			builder.append(DMLTemplateManager.generate(DOCUMENTATION_TEMPLATE, this.indent(indent),
					each.getLocale().toLanguageTag(), this.encode(each.getLabel()), this.encode(each.getDescription())));
		}
		return builder.toString();
	}

	private String encode(final String value) {
		// Empty values become DMLConstants.BLANK; all others go through XMLEntities encoding
		// before they are placed in element text.
		return AddonStringUtils.isEmpty(value) ? DMLConstants.BLANK : XMLEntities.getInstance().encode(value);
	}

	/**
	 * Returns indent copies of DMLConstants.TAB: 3 gives three tabs, while zero or a negative
	 * count gives an empty string.
	 */
	private String indent(final int indent) {
		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < indent; i++) {
			builder.append(DMLConstants.TAB);
		}
		return builder.toString();
	}
}
