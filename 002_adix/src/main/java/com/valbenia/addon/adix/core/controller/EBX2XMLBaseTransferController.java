package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.GroupXPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.dom4j.Element;

public abstract class EBX2XMLBaseTransferController extends TransferController
{

   /**
    * fieldXPathMap has the XPath as key and the corresponding field mapping (EBX source field to XML
    * target field) as value.
    */
   protected Map<GroupXPath, FieldMapping<EBXField, XMLField>> fieldXPathMap;

   /**
    * Schema nodes keyed by Path.format() of their path in the adaptation; every lookup must use
    * the same formatted form.
    */
   protected Map<String, SchemaNode> mainSourceFields;

   public EBX2XMLBaseTransferController(ExportProgressInformation progressInformation)
   {
      this.progressInformation = progressInformation;
   }

   /**
    * Reads a value for sourceNode. When sourceNode is a direct child of parentNode, the value
    * comes from dataContainer. A null container then yields null. In every other case the value is
    * read from the record. Any failure yields null.
    */
   protected final Object getTerminalValueDescendant(Adaptation sourceRecord, SchemaNode sourceNode, SchemaNode parentNode, Object dataContainer)
   {
      try
      {
         // The source record is null
         if (sourceRecord == null)
            return null;
         
         boolean isChild = isChildNode(parentNode, sourceNode);
         if (dataContainer == null)
         {
            if (isChild)
               return null;
            return getValueForTerminalOrSingleUnderterminalNode(sourceRecord, sourceNode);
         }
         if (isChild)
            return sourceNode.executeRead(dataContainer);
         
         return getValueForTerminalOrSingleUnderterminalNode(sourceRecord, sourceNode);
      }
      catch (Exception pex)
      {
         // the value is read as null, the exception is only logged in debug mode
         if (AdixLogger.getLoggingCategory().isDebug())
         {
            DataExchangeException dex = new DataExchangeException(pex);
            AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
         }
         return null;
      }
   }

   /**
    * Check the given node is child of the parent node or not.
    */
   private boolean isChildNode(SchemaNode parentNode, SchemaNode node)
   {
      if (parentNode == null)
         return false;
      Path parentPath = parentNode.getPathInAdaptation();
      // Only a direct child matches; a deeper descendant compares unequal.
      Path tmpPath = node.getPathInAdaptation().getPathWithoutLastStep();
      return parentPath.equals(tmpPath);
   }

   private Object getValueForTerminalOrSingleUnderterminalNode(Adaptation sourceRecord, SchemaNode sourceNode)
   {
      Object data = sourceRecord.get(sourceNode);
      // A list read for a complex node is a repeated group, which has no single terminal value, so
      // null is returned.
      if (List.class.isInstance(data) && sourceNode.isComplex())
         return null;
      return data;
   }

   /**
    * Gets the value of a node which is a terminal value or a sub node of an aggregated group. Returns
    * null for a complex node which is not a terminal value.
    */
   protected final Object getTerminalValue(Adaptation sourceRecord, SchemaNode sourceNode)
   {
      if (sourceRecord == null)
         return null;
      try
      {
         if (sourceNode.isComplex() && !sourceNode.isTerminalValue())
            return null;

         return sourceRecord.get(sourceNode.getPathInAdaptation());
      }
      catch (Exception pex)
      {
         // the value is read as null, the exception is only logged in debug mode
         if (AdixLogger.getLoggingCategory().isDebug())
         {
            DataExchangeException dex = new DataExchangeException(pex);
            AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
         }
         return null;
      }
   }

   protected final void pruneEmptyGroupElements(Element tableElement)
   {
      Iterator<Element> iteratorFieldElements = tableElement.elements().iterator();

      // try to go recursive deep and prune elements which are empty.
      while (iteratorFieldElements.hasNext())
      {
         Element fieldElement = iteratorFieldElements.next();
         // The check below only reports emptiness and removes nothing. Only direct children of the
         // table element are removed here, and a removed child takes its whole subtree with it.
         boolean isEmptyGroup = pruneEmptyGroupElementRecuresive(tableElement, fieldElement);
         if (isEmptyGroup)
         {
            fieldElement.elements().clear();
            // Removal goes through the iterator so the list can change while it is being walked.
            iteratorFieldElements.remove();
         }
      }
   }

   /**
    * Returns true when the current element holds no data: either a leaf with null or "" text, or a
    * group whose children all hold no data. The root element and its direct leaf children are
    * never reported empty.
    */
   private boolean pruneEmptyGroupElementRecuresive(Element parentElement, Element currentElement)
   {
      // get a list of child elements of current element
      List<Element> childrenElements = currentElement.elements();

      // a flag to store the original emptiness of current element
      boolean noChildBeforePrune = (childrenElements.isEmpty());

      // a flag to store the cumulative emptiness of children of current element
      boolean isEmptyChildrenOfCurrentElement = true;

      for (Element child : childrenElements)
      {
         // The loop stops at the first child holding data, so the remaining children are not
         // checked.
         isEmptyChildrenOfCurrentElement = isEmptyChildrenOfCurrentElement && pruneEmptyGroupElementRecuresive(currentElement, child);
         if (!isEmptyChildrenOfCurrentElement)
            break;
      }

      if (noChildBeforePrune)
      {
         // An empty leaf directly under the root element is kept.
         if (!parentElement.isRootElement() && (currentElement.getText() == null || "".equals(currentElement.getText())))
            return true;
         else
            return false;
      }
      else
      {
         if (currentElement.isRootElement())
            return false;
         else
            return isEmptyChildrenOfCurrentElement;
      }
   }

   protected final Element addElement(GroupXPath fieldXPath, Element currentElement)
   {
      return currentElement.addElement(fieldXPath.getLastTag().getTagName());
   }

   protected final Element getElement(GroupXPath fieldXPath, Element currentElement)
   {
      String lastTagName = fieldXPath.getLastTag().getTagName();
      // Reuses the current element when it already carries the last tag, so the tag is not nested
      // inside itself.
      if (currentElement.getName().equals(lastTagName))
         return currentElement;
      return currentElement.addElement(lastTagName);
   }

   protected final SchemaNode getSchemaNodeByXPath(GroupXPath fieldXPath)
   {
      SchemaNode fieldNode = null;
      try
      {
         // A column on the XPath gives the node directly. Otherwise the path comes from the mapped
         // source field, and failing that from the XPath text parsed as an EBX path.
         Field fieldColumn = fieldXPath.getColumn();
         if (fieldColumn == null)
         {
            Path fieldPath = null;

            FieldMapping<EBXField, XMLField> fieldMaping = getFieldMappingByTargetField(fieldXPath);
            if (fieldMaping != null)
            {
               EBXField sourceField = fieldMaping.getSourceField();
               if (sourceField != null)
                  fieldPath = sourceField.getSchemaNode().getPathInAdaptation();
            }
            if (fieldPath == null)
               fieldPath = Path.parse(fieldXPath.toString());

            fieldNode = mainSourceFields.get(fieldPath.format());
         }
         else
         {
            fieldNode = ((EBXField) fieldColumn).getSchemaNode();
         }
      }
      catch (PathAccessException pex)
      {
         // the exception is ignored and the node stays null
         if (AdixLogger.getLoggingCategory().isDebug())
         {
            DataExchangeException dex = new DataExchangeException(pex);
            AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
         }
      }
      return fieldNode;
   }

   protected final FieldMapping<EBXField, XMLField> getFieldMappingByTargetField(GroupXPath fieldXPath)
   {
      return fieldXPathMap.get(fieldXPath);
   }

   /**
    * Check the node is descendant of group. This method is called recursively when the group has a
    * complex child group.
    * 
    * @param groupNode - current node corresponding to current group doing print
    * @param node - the node to use for checking with group node
    * @return - true if node is descendant of group node
    */
   protected final boolean isDescendantsOfGroup(SchemaNode groupNode, SchemaNode node)
   {
      SchemaNode[] children = groupNode.getNodeChildren();
      for (SchemaNode child : children)
      {
         if (child.equals(node))
            return true;
         else if (child.isComplex())
         {
            if (isDescendantsOfGroup(child, node))
               return true;
         }
      }
      return false;
   }

   protected final Object getValueDescendantsOfGroup(SchemaNode groupNode, SchemaNode node, Object dataContainer)
   {
      try
      {
         // Prefix check skips the walk when the node cannot lie under this group.
         if (!node.getPathInAdaptation().startsWith(groupNode.getPathInAdaptation()))
            return null;

         SchemaNode[] children = groupNode.getNodeChildren();
         for (SchemaNode child : children)
         {
            // Each child is read from the current container, and complex children are searched
            // with their own data as the new container. A null from here cannot be told apart from
            // a stored null value.
            Object data = child.executeRead(dataContainer);
            if (child.equals(node))
               return data;
            if (child.isComplex())
            {
               Object childData = getValueDescendantsOfGroup(child, node, data);
               if (childData != null)
                  return childData;
            }
         }
         return null;
      }
      catch (Exception ex)
      {
         if (AdixLogger.getLoggingCategory().isDebug())
         {
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
         }
         return null;
      }
   }

   protected final boolean isDescendantsOfListGroup(SchemaNode sNode)
   {
      Path parentPath = sNode.getPathInAdaptation().getPathWithoutLastStep();
      SchemaNode parentNode = mainSourceFields.get(parentPath.format());
      // Walks up the ancestors and stops at the first one missing from mainSourceFields. An
      // ancestor group with maxOccurs above 1 is a repeated group.
      while (parentNode != null)
      {
         if (parentNode.isComplex() && parentNode.getMaxOccurs() > 1)
            return true;

         parentPath = parentPath.getPathWithoutLastStep();
         parentNode = mainSourceFields.get(parentPath.format());
      }
      return false;
   }

   protected final void writeFormatValue(SchemaNode schemaNode, GroupXPath fieldXPath, Object data, Element parentElement) throws DataExchangeException
   {
      Element currentElement = getParentElement(fieldXPath, parentElement);
      if (currentElement == null)
         return;

      // Each list item is printed separately. Only the first call gets noFirstElement false. An
      // empty list writes nothing.
      if (List.class.isInstance(data))
      {
         List<Object> values = (List<Object>)data;
         if (values.isEmpty())
            return;

         boolean noFirstElement = false;
         FieldMapping<EBXField, XMLField> fieldMappings = getFieldMappingByTargetField(fieldXPath);
         for (Object value : values)
         {
            printSingleElementFieldMapping(fieldXPath, schemaNode, fieldMappings, value, currentElement, noFirstElement);
            noFirstElement = true;
         }
      }
      else
      {
         printSingleElementFieldMapping(fieldXPath, schemaNode, getFieldMappingByTargetField(fieldXPath), data, currentElement, false);
      }
   }

   /**
    * This method finds the existing XML element along the hierarchy of XPaths to a field and adds
    * the missing elements along the field XPath. The output of this method is the last element of
    * that hierarchy, or null if no matching ancestor exists.
    */
   protected final Element getParentElement(GroupXPath fieldXPath, Element parentElement) throws DataExchangeException
   {
      if (parentElement == null)
         return null;
      Element tmpElement = parentElement;
      String parentPath = parentElement.getPath();
      String fieldPath = fieldXPath.getFullPath();
      if (fieldPath.equals(parentPath))
         return tmpElement;

      // Locates the parent's path inside the field path. Example: parent "/root/a" and field
      // "/x/root/a/b/c" give index 2 and the remainder "/b/c", so b and then c are found or added
      // under the parent. Index 0 is handled the same way.
      int index = fieldPath.indexOf(parentPath);
      if (index >= 0)
      {
         String remainPath = fieldPath.substring(index + parentPath.length(), fieldPath.length());
         XPath xPath = new XPath(remainPath);
         for (XMLTag xmlTag : xPath.getTags())
         {
            if (xmlTag == null)
               continue;
            String xmlTagName = xmlTag.getTagName();
            Element childElement = tmpElement.element(xmlTagName);
            if (childElement == null)
               childElement = tmpElement.addElement(xmlTagName);
            tmpElement = childElement;
         }
         return tmpElement;
      }
      // The parent's path was not found in the field path, so the search retries one level up.
      // Past the root the parent is null, and the method returns null.
      return getParentElement(fieldXPath, parentElement.getParent());
   }

   protected final void printComplexGroupNoChildren(AdaptationTable currentTable, Record record, GroupXPath fieldXPath, Element currentElement,
      SchemaNode fieldNode, Locale locale)
   {
      SchemaNode[] childNodes = fieldNode.getNodeChildren();
      // Only a group with no child nodes produces an element, and that element is empty. Groups
      // with children add nothing here.
      if (childNodes.length == 0)
      {
         addElement(fieldXPath, currentElement);
         return;
      }
   }

   protected final String getEncodedValue(SchemaNode node, Object tmpValue, boolean notUseTransformation, SchemaTypeName outputDataType)
   {
      // Without a schema node, the value's string form is encoded as it is.
      if (node == null)
         return XMLEntities.getInstance().encode(String.valueOf(tmpValue));

      if (notUseTransformation)
      {
         return XMLEntities.getInstance().encode(node.formatToXsString(tmpValue));
      }
      else
      {
         // Dates are formatted by the requested XS type, defaulting to date-time. The formatted
         // text is returned without entity encoding.
         if (Date.class.isInstance(tmpValue))
         {
            AddonXsFormats format = new AddonXsFormats();
            if (SchemaTypeName.XS_DATE == outputDataType)
               return format.formatDate((Date)tmpValue);
            else if (SchemaTypeName.XS_TIME == outputDataType)
               return format.formatTime((Date)tmpValue);
            else
               return format.formatDateTime((Date)tmpValue);
         }else if (tmpValue == null){
            // A null value is written as an empty string.
            return "";
         }
         
         return XMLEntities.getInstance().encode(String.valueOf(tmpValue));
      }
   }

   protected final String getEncodedConstantValue(Object tmpValue, SchemaTypeName outputDataType)
   {
      // A date whose output type is not date, date-time or time falls through to its plain string
      // form.
      if (Date.class.isInstance(tmpValue))
      {
         AddonXsFormats format = new AddonXsFormats();
         if (SchemaTypeName.XS_DATE == outputDataType)
            return format.formatDate((Date)tmpValue);
         else if (SchemaTypeName.XS_DATETIME == outputDataType)
            return format.formatDateTime((Date)tmpValue);
         else if (SchemaTypeName.XS_TIME == outputDataType)
            return format.formatTime((Date)tmpValue);
      }else if (tmpValue == null){
         return "";
      }
      
      return XMLEntities.getInstance().encode(String.valueOf(tmpValue));
   }

   /**
    * Get the field mapping whose source field path matches the path of the given XPath.
    */
   protected final FieldMapping<EBXField, XMLField> getFieldMappingBySourceField(GroupXPath fieldXPath)
   {
      if (fieldXPath == null)
         return null;
      String tmpTargetPath = fieldXPath.toString();
      if (AddonStringUtils.isEmpty(tmpTargetPath))
         return null;
      // The XPath text is compared as an EBX path against each mapping's source field path; the
      // first match wins.
      Path targetPath = Path.parse(tmpTargetPath);
      Iterator<Map.Entry<GroupXPath, FieldMapping<EBXField, XMLField>>> iterator = fieldXPathMap.entrySet().iterator();
      while (iterator.hasNext())
      {
         Map.Entry<GroupXPath, FieldMapping<EBXField, XMLField>> entry = iterator.next();
         EBXField sourceField = entry.getValue().getSourceField();
         if (sourceField.getFieldAttribute() == FieldAttribute.NO_SOURCE_FIELD)
            continue;

         Path sourcePath = sourceField.getSchemaNode().getPathInAdaptation();
         if (sourcePath.equals(targetPath))
         {
            return entry.getValue();
         }
      }
      return null;
   }

   /**
    * Merges the children of element into the equal element of the set, then repeats this for each child.
    * Elements are matched with GroupXPath equality.
    */
   protected final void updateChildren(Set<GroupXPath> elements, GroupXPath element)
   {
      for (GroupXPath xpath : elements)
      {
         if (xpath.equals(element))
         {
            xpath.addChildren(element.getChildren());
            for (GroupXPath child : element.getChildren())
            {
               updateChildren(xpath.getChildren(), child);
            }
            break;
         }
      }
   }

   @Override
   public void endApplication() throws DataExchangeException
   {
      // Nothing was opened, so there is nothing to end.
      if (dataTarget == null)
         return;

      dataTarget.endApplication(spec.getApplicationMapping().getTargetApplication());
   }

   @Override
   public final ValidatorStatus preValidate(Record srcRecord)
   {
      // Source records are never rejected before transfer.
      return ValidatorStatus.CONTINUE;
   }

   protected abstract void printSingleElementFieldMapping(GroupXPath fieldXPath, SchemaNode schemaNode, FieldMapping<EBXField, XMLField> fieldMapping,
      Object value, Element parentElement, boolean noFirstElement) throws DataExchangeException;
}
