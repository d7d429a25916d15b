/*
 * Builds the map of bound field values for a node from a template class named at run time. The
 * template comes from a factory class loaded by reflection. Each element then gets a name made
 * from its parent's name, its type and its position, and each binding gets a name made from that
 * element name plus its property. These binding names become the keys of the map, which is filled
 * by walking the element tree: text bindings are resolved against a record, image bindings become
 * digital asset URLs, and action bindings ask their renderer. A separate check rejects expander
 * buttons whose target panel holds the button itself.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dama.ext.bean.DigitalAsset;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.ext.bean.DriveContext;
import com.valbenia.addon.dama.ext.drivemanager.DriveManager;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.factory.DriveFactory;
import com.valbenia.addon.dama.ext.factory.DriveFactoryProvider;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.template.NodeTemplateContext;
import com.valbenia.addon.dmdv.template.NodeTemplateFactory;
import com.valbenia.addon.dmdv.template.bean.BindingAction;
import com.valbenia.addon.dmdv.template.bean.BindingText;
import com.valbenia.addon.dmdv.template.bean.BindingValue;
import com.valbenia.addon.dmdv.template.bean.NodeDataTable;
import com.valbenia.addon.dmdv.template.bean.NodeElement;
import com.valbenia.addon.dmdv.template.bean.NodeElementType;
import com.valbenia.addon.dmdv.template.bean.NodeExpanderButton;
import com.valbenia.addon.dmdv.template.bean.NodeImage;
import com.valbenia.addon.dmdv.template.bean.NodePanel;
import com.valbenia.addon.dmdv.template.bean.NodeTemplate;
import com.valbenia.addon.dmdv.template.bean.NodeTemplateBridge;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DynamicNodeTemplateUtils {

	private static final String TABLE_DATA_PROPERTY_NAME = "tableData";

	private DynamicNodeTemplateUtils() {
	}
	
	/**
	 * If the template cannot be loaded, an empty map comes back, while any failure while
	 * collecting values is rethrown wrapped in a RuntimeException.
	 */
	public static Map<String,String> getProgrammaticNodeTemplateProperties(String nodeStyleTemplate, Adaptation record, Session session,NodeTemplateContext context, Locale locale) {
		
		try {
			Map<String,String> fields = new HashMap<String,String>();
			NodeTemplate template = getNodeTemplateInstance(nodeStyleTemplate);
			
			if(null==template) {
				return fields;
			}
			
			// Only the root panel's direct children are visited here, and nested panels are
			// reached through the recursion in collectFieldValue.
			List<NodeElement> elements = template.getPanel().getElements();
			
			for (NodeElement nodeElement : elements) {

				collectFieldValue(fields, record, nodeElement, session, context, locale);
			}
			
			return fields;
			
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * The named class must have a public no-argument constructor, and any failure is logged and
	 * gives null. Names are set here, before values are collected, because the binding names are
	 * the keys of the value map.
	 */
	@SuppressWarnings("unchecked")
	public static NodeTemplate getNodeTemplateInstance(String nodeStyleTemplate) {
		
		try {
			
			Class<? extends NodeTemplateFactory> nodeTemplateClass = (Class<? extends NodeTemplateFactory>) Class.forName(nodeStyleTemplate);
			Constructor<?> constructor = nodeTemplateClass.getConstructor();
			NodeTemplateFactory factory = (NodeTemplateFactory)constructor.newInstance();
			
			NodeTemplate t = factory.build();
			setElementName(t.getPanel().getName(), t.getPanel().getElements());
			return t;
			
		} catch (Exception ex) {
			DMDVLogger.logException(ex);
			return null;
		}
		
	}
	
	private static void setElementName(String currentNodeName , List<NodeElement> lstElement) {
		
		if(null==lstElement || lstElement.isEmpty()) {
			return;
		}
		
		for (int i = 0; i < lstElement.size(); i++) {
			
			NodeElement element = lstElement.get(i);
			// For example, a root panel "node" with a panel-type element at index 1 gives
			// "node_PANEL_1" (if the type prints as PANEL), and that panel's first child of the
			// same type becomes "node_PANEL_1_PANEL_0".
			StringBuilder nameBuilder = new StringBuilder(currentNodeName).append("_").append(element.getElementType()).append("_").append(i);
			element.setName(nameBuilder.toString());
			
			List<BindingValue> bindingValues =  NodeTemplateBridge.getBindingValue(element);
			
			for (BindingValue bindingValue : bindingValues) {
				// The property is appended with no separator, so the name is the element name
				// followed directly by the property.
				bindingValue.setBindingName(element.getName()+bindingValue.getProperty());
			}
			
			if(element.getElementType().equals(NodeElementType.PANEL)) {
				List<NodeElement> childElements = ((NodePanel)element).getElements();
				setElementName(element.getName() , childElements);
			}
		}
	}
	
	/**
	 * A panel's children are handled before the panel's own bindings, and a later put with an
	 * equal key replaces an earlier value.
	 */
	private static void collectFieldValue(Map<String, String> fields, Adaptation currentRecord, NodeElement nodeElement, Session session,NodeTemplateContext context, Locale locale) {
		
		if(nodeElement instanceof NodePanel) {
			NodePanel panel = (NodePanel)nodeElement;
			for (NodeElement item : panel.getElements()) {
				collectFieldValue(fields, currentRecord, item, session, context, locale);
			}
		}
		
		List<BindingValue> bindingValues =  NodeTemplateBridge.getBindingValue(nodeElement);
		for (BindingValue bindingValue : bindingValues) {
			
			if(bindingValue instanceof BindingText) {
				
				BindingText bindingFieldPath = (BindingText)bindingValue;
				
				// A text binding without a field path adds nothing to the map.
				if(bindingFieldPath.getFieldPath()!=null) {
					boolean isPictureNode = nodeElement instanceof NodeImage;
					String value = getValueFromFieldPath(session, currentRecord, bindingFieldPath.getFieldPath(), locale ,isPictureNode);
					fields.put(bindingValue.getBindingName(),value);
				}
				
			}else if(bindingValue instanceof BindingAction) {
				
				BindingAction bindingAction = (BindingAction)bindingValue;
				String value = bindingAction.getNodeValueRenderer().getValue(context);
				fields.put(bindingValue.getBindingName(),value);
			}
		}
		
		if(nodeElement instanceof NodeDataTable) {
			
			NodeDataTable nodeTable = (NodeDataTable) nodeElement;
			for (Map<String,String> row : NodeTemplateBridge.getTableData(nodeTable)) {
				// Rows are rewritten in place in the template's own table data, so the
				// serialization below already sees the replaced tokens.
				for (Map.Entry<String,String> entry : row.entrySet()) {
					String value = DynamicLabelUtils.replaceNodeLabelTokens(entry.getValue(), currentRecord, locale);
					row.put(entry.getKey(),value);
				}
			}
			
			String tableData = ObjectMapperUtils.parse(NodeTemplateBridge.getTableData(nodeTable));
			// Every data table writes under this one fixed key, so the last table visited sets the
			// stored value.
			fields.put(TABLE_DATA_PROPERTY_NAME, tableData);
			
		}

	}
	
	private static String getValueFromFieldPath(Session session, Adaptation currentRecord , String fieldPath, Locale locale, boolean isPictureNode) {
		
		// Token replacement always runs, and only image nodes whose path yields an XPath go on to
		// a DAM lookup.
		String value = DynamicLabelUtils.replaceNodeLabelTokens(fieldPath, currentRecord, locale);
		
		try {
			
			String extractedXPath = RegexUtils.extractXPath(fieldPath);
			if(isPictureNode && !StringUtils.isEmpty(value) && !StringUtils.isEmpty(extractedXPath))
			{
				if(isArrayString(value)) {
					// Only the first entry of a list value is used, so "[A, B]" becomes "A".
					value = parseArrayString(value)[0];
				}
				
				// An empty bracket pair "[]" leaves an empty string here, so no DAM lookup
				// happens.
				if(!StringUtils.isEmpty(value)) {
					value = getUrlPictureFromDAM(session, currentRecord, value, extractedXPath);
				}
			}

		} catch (DAMException ex) {
			// On a DAM failure the token-replaced value is returned in place of a URL.
			DMDVLogger.logException(ex);
		}
		
		return value;
	}
	
	private static boolean isArrayString(String value) {
		return value.startsWith("[");
	}
	
	private static String[] parseArrayString(String value) {
		// The first and last characters are dropped, and the rest is split on comma plus space, so
		// "[x, y]" gives "x, y" and then {"x", "y"}.
		String joinedMinusBrackets = value.substring(1,value.length());
		joinedMinusBrackets = joinedMinusBrackets.substring(0,joinedMinusBrackets.length()-1);
		return joinedMinusBrackets.split(", ");
	}
	
	private static String getUrlPictureFromDAM(Session session, Adaptation adaptation , String value,String extractedXPath) throws DAMException {
		
		DriveManager driveManager = getDAMDriverManager(session, adaptation, extractedXPath);
		// The resolved value is read as the string form of the asset's primary key.
		DigitalAssetKey assetKey = new DigitalAssetKey(PrimaryKey.parseString(value));
		DigitalAsset digitalAsset = driveManager.getDigitalAsset(assetKey );
		return digitalAsset.getURL();
	}
	
	private static DriveManager getDAMDriverManager(Session session, Adaptation adaptation ,String extractedXPath) throws DAMException {

        final Path currentFieldPath = Path.parse(extractedXPath);
        final AdaptationTable containerTable = adaptation.getContainerTable();
        final Adaptation dataset = containerTable.getContainerAdaptation();
        // The drive is chosen from the record's dataset, its table and the field path without its
        // last step, so "/a/b/c" gives "/a/b".
        final DriveContext driveContext = new DriveContext(dataset, containerTable, currentFieldPath.getPathWithoutLastStep(), session);
        final DriveFactory driveFactory = DriveFactoryProvider.getDriveFactory();
        
		return driveFactory.getDriveManager(driveContext);
	}
	
	/**
	 * Throws IllegalArgumentException when an expander button's target panel contains that button
	 * at any depth. Buttons whose target is not a panel are skipped.
	 */
	public static void validateNodeTemplate(NodeTemplate nodeTemplate) {
		
		List<NodeExpanderButton> expanderButtons = new ArrayList<NodeExpanderButton>();
		
		collectAllExpanderButton(nodeTemplate.getPanel(), expanderButtons);
		
		for (NodeExpanderButton nodeExpanderButton : expanderButtons) {
			
			if(!nodeExpanderButton.getTargetElement().getElementType().equals(NodeElementType.PANEL)) {
				continue;
			}
			
			isPanelContainsExpanderButton((NodePanel)nodeExpanderButton.getTargetElement() , nodeExpanderButton);
		}
		
	}
	
	/**
	 * Only panels are descended into, so buttons inside other container types are not collected.
	 */
	private static void collectAllExpanderButton(NodePanel panel ,List<NodeExpanderButton> expanderButtonsResult){
		
		for (NodeElement nodeElement : panel.getElements()) {
			
			if(nodeElement.getElementType().equals(NodeElementType.EXPANDER_BUTTON)) {
				expanderButtonsResult.add((NodeExpanderButton) nodeElement);
			}else if(nodeElement.getElementType().equals(NodeElementType.PANEL)) {
				collectAllExpanderButton((NodePanel) nodeElement,expanderButtonsResult);
			}
		}
	}
	
	private static void isPanelContainsExpanderButton(NodePanel nodePanel , NodeExpanderButton nodeExpanderButton) {
		
		for (NodeElement nodeElement : nodePanel.getElements()) {
			
			// Containment is tested with equals against each element, and nested panels are
			// searched recursively.
			if(nodeExpanderButton.equals(nodeElement)) {
				throw new IllegalArgumentException("The target element of expander button can't contain current expander button.");
			}
			
			if(nodeElement.getElementType().equals(NodeElementType.PANEL))
			{
				isPanelContainsExpanderButton((NodePanel) nodeElement,nodeExpanderButton);
			}
		}
	}

}
