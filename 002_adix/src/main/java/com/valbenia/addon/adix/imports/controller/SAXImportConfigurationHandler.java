/*
 * Reads a saved import configuration XML into an ImportFormHandling obtained from the given form
 * handling at construction. getNodeTypes lists the recognised element names and the
 * ConfigurationMappingNode each one maps to. processEndNode receives an element's text with its
 * node type and copies it to the matching setter. Nothing happens at element start, and most
 * values are passed on as raw strings for the setters to interpret.
 */
package com.valbenia.addon.adix.imports.controller;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.ConfigurationMappingNode;
import com.valbenia.addon.adix.common.CustomSAXException;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.SAXDefaultHandler;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.service.ImportSpecMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Add-on; Add-on SAXImportConfigurationHandler<BR>
 */
public final class SAXImportConfigurationHandler extends SAXDefaultHandler {
	/**
	 * <CODE>formHandling</CODE>
	 */
	private final ImportFormHandling formHandling;

	/**
	 * @param formHandling {@link FormHandling}
	 * @throws AdixException Exception
	 */
	public SAXImportConfigurationHandler(
		FormHandling formHandling) throws AdixException {
		super();
		// The handler writes into the returned ImportFormHandling, not into the argument itself; a
		// failure to obtain it surfaces as an AdixException from the constructor.
		this.formHandling = AdixDataAccessUtils.getInstance().getImportFormHandling(formHandling);
	}

	/* (non-Javadoc)
	 * @see com.valbenia.addon.adix.common.SAXDefaultHandler#getNodeTypes()
	 */
	@Override
	public Map<String, ConfigurationMappingNode> getNodeTypes() {
		Map<String, ConfigurationMappingNode> nodeTypes = new HashMap<>();
		nodeTypes.put("importMode", ConfigurationMappingNode.IMPORT_MODE);
		nodeTypes.put("columnHeader", ConfigurationMappingNode.COLUMN_HEADER);
		nodeTypes.put("encoding", ConfigurationMappingNode.ENCODING);
		nodeTypes.put("separator", ConfigurationMappingNode.SEPARATOR);
		nodeTypes.put("separatorCharacter", ConfigurationMappingNode.SEPARATOR_CHARACTER);
		nodeTypes.put("listSeparator", ConfigurationMappingNode.LIST_SEPARATOR);
		nodeTypes.put("listSeparatorCharacter", ConfigurationMappingNode.LIST_SEPARATOR_CHARACTER);
		nodeTypes.put("delimiter", ConfigurationMappingNode.DELIMITER);
		nodeTypes.put("numberFormat", ConfigurationMappingNode.NUMBER_FORMAT);
		nodeTypes.put("downloadWrongDataFile", ConfigurationMappingNode.DOWNLOAD_WRONG_DATA_FILE);
		nodeTypes.put("new", ConfigurationMappingNode.NEW);
		// The element name onlyStringDelimiter maps to STRING_DELIMITER, which sets the string
		// delimiter, while delimiter sets a separate value.
		nodeTypes.put("onlyStringDelimiter", ConfigurationMappingNode.STRING_DELIMITER);
		nodeTypes.put("template", ConfigurationMappingNode.TEMPLATE);
		nodeTypes.put("dataStyle", ConfigurationMappingNode.DATA_STYLE);
		// dataStyle and tableContentStyle both give DATA_STYLE; that type and TEMPLATE have no
		// case in processEndNode, so their values fall to default and are not stored.
		nodeTypes.put("tableContentStyle", ConfigurationMappingNode.DATA_STYLE);

		// row and column give the data start of the template format, which processEndNode writes
		// into its data format style.
		nodeTypes.put("row", ConfigurationMappingNode.ROW);
		nodeTypes.put("column", ConfigurationMappingNode.COLUMN);

		nodeTypes.put("transformClass", ConfigurationMappingNode.TRANSFORM_CLASS);
		nodeTypes.put("validatorDefinitionClass", ConfigurationMappingNode.VALIDATOR_DEFINITION_CLASS);
		nodeTypes.put("dataPosition", ConfigurationMappingNode.DATA_STARTING_POSITION);
		nodeTypes.put("forceImport", ConfigurationMappingNode.FORCE_IMPORT);

		nodeTypes.put("validateDataBeforeTransformation", ConfigurationMappingNode.VALIDATE_DATA_BEFORE_TRANSFORM);
		nodeTypes.put("removeRedundantCharacters", ConfigurationMappingNode.REMOVE_REDUNDANT_CHARACTERS);
		nodeTypes.put("useSensitiveComparison", ConfigurationMappingNode.USE_SENSITIVE_COMPARISON);
		nodeTypes.put("ignoreEmptyAndNullValue", ConfigurationMappingNode.IGNORE_EMPTY_AND_NULL_VALUE);
		nodeTypes.put("checkPKBeforeImport", ConfigurationMappingNode.CHECK_PK_BEFORE_IMPORT);
		nodeTypes.put("forcePrecisionAsDisplayed", ConfigurationMappingNode.FORCE_PRECISION_AS_DISPLAYED);
		return nodeTypes;
	}

	/**
	 * Start tags carry no data for this handler; values arrive only through processEndNode.
	 */
	@Override
	public void processStartNode(
		ConfigurationMappingNode nodeType) {
		// Nothing to do
	}

	/* (non-Javadoc)
	 * @see com.valbenia.addon.adix.common.SAXDefaultHandler#processEndNode(java.lang.String,
	 *      com.valbenia.addon.adix.common.ConfigurationMappingNode)
	 */
	@Override
	public void processEndNode(
		String value,
		ConfigurationMappingNode nodeType) throws CustomSAXException {
		switch (nodeType) {
			case IMPORT_MODE:
				ImportSpecMode mode;
				// Each mode accepts its enum label or an alternative spelling, e.g. "insertOnly"
				// gives INSERT and "replaceWholeContent" gives REPLACE, while any other text,
				// including empty, gives UPDATE_OR_INSERT.
				if (ImportSpecMode.INSERT.getLabel().equals(value) || "insertOnly".equals(value)) {
					mode = ImportSpecMode.INSERT;
				} else if (ImportSpecMode.UPDATE.getLabel().equals(value) || "updateOnly".equals(value)) {
					mode = ImportSpecMode.UPDATE;
				} else if (ImportSpecMode.REPLACE.getLabel().equals(value) || "replaceWholeContent".equals(value)) {
					mode = ImportSpecMode.REPLACE;
				} else {
					mode = ImportSpecMode.UPDATE_OR_INSERT;
				}
				this.formHandling.setImportMode(mode);
				break;
			case COLUMN_HEADER:
				this.formHandling.setColumnHeader(value);
				break;
			case FORCE_PRECISION_AS_DISPLAYED:
				this.formHandling.setForcePrecisionAsDisplayed(value);
				break;
			case ENCODING:
				this.formHandling.setFileEncoding(value);
				break;
			case SEPARATOR:
				this.formHandling.setSeparator(value);
				break;
			case SEPARATOR_CHARACTER:
				this.formHandling.setSeparatorCharacter(value);
				break;
			case LIST_SEPARATOR:
				this.formHandling.setSeparatorOfList(value);
				break;
			case LIST_SEPARATOR_CHARACTER:
				this.formHandling.setSeparatorCharacterOfListValues(value);
				break;
			case STRING_DELIMITER:
				this.formHandling.setStringDelimiter(value);
				break;
			case DELIMITER:
				this.formHandling.setDelimiter(value);
				break;
			case NUMBER_FORMAT:
				this.formHandling.setNumberFormat(value);
				break;
			case FORCE_IMPORT:
				this.formHandling.setForceImport(value);
				break;
			case DOWNLOAD_WRONG_DATA_FILE:
				// Only this setting and NEW are parsed here; parseBoolean makes "true" in any
				// letter case true and anything else, such as "yes", false.
				this.formHandling.setRejectFile(Boolean.parseBoolean(value));
				break;
			case REMOVE_REDUNDANT_CHARACTERS:
				this.formHandling.setRemoveRedundantCharacters(value);
				break;
			case USE_SENSITIVE_COMPARISON:
				this.formHandling.setUseSensitiveComparison(value);
				break;
			case IGNORE_EMPTY_AND_NULL_VALUE:
				this.formHandling.setIgnoreEmptyAndNullValue(value);
				break;
			case CHECK_PK_BEFORE_IMPORT:
				this.formHandling.setCheckPKBeforeImport(value);
				break;
			case NEW:
				this.formHandling.setNewMappingPreference(Boolean.parseBoolean(value));
				break;
			case DATA_STARTING_POSITION:
				// The per-sheet data position setting is stored as text, separate from the
				// template-wide row and column set below.
				this.formHandling.setDataPositionOfEachSheet(value);
				break;
			case ROW:
				this.formHandling.getTemplateFormat().getDataFormatStyle().setRow(value);
				break;
			case COLUMN:
				this.formHandling.getTemplateFormat().getDataFormatStyle().setColumn(value);
				break;
			case TRANSFORM_CLASS:
				// Setting a transformer can fail with AdixException, which is rethrown as
				// CustomSAXException with the user message so the error can leave the SAX
				// callback.
				try {
					this.formHandling.setTransformer(value);
				} catch (AdixException ex) {
					throw new CustomSAXException(ex.getUserMessage());
				}
				break;
			case VALIDATOR_DEFINITION_CLASS:
				try {
					// Uses the same wrapping as the transformer case when the validator definition
					// is rejected.
					this.formHandling.setValidatorDefinition(value);
				} catch (AdixException ex) {
					throw new CustomSAXException(ex.getUserMessage());
				}
				break;
			case VALIDATE_DATA_BEFORE_TRANSFORM:
				this.formHandling.setDataValidatedBeforeTransformation(value);
				break;
			// Node types without a case leave the form handling unchanged rather than failing.
			default:
				break;
		}
	}
}
