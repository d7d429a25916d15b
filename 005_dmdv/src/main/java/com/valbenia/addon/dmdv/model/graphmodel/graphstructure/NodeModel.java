package com.valbenia.addon.dmdv.model.graphmodel.graphstructure;

import com.valbenia.addon.dmdv.common.databind.NodeModelDeserializer;
import com.valbenia.addon.dmdv.common.databind.NodeModelSerializer;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.model.graphmodel.dto.FieldType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;

import java.util.Set;

import javax.json.bind.annotation.JsonbTypeDeserializer;
import javax.json.bind.annotation.JsonbTypeSerializer;

/**
 * A node's identity is its key. Link membership is held as link key strings split by Direction,
 * and addLink and addLinks report false when nothing new was added. getAllLinkKeys merges both
 * directions into one set. The parent is also recorded as a key string, not as a node reference.
 * JSON-B binds this type through NodeModelSerializer and NodeModelDeserializer.
 */
@JsonbTypeSerializer(NodeModelSerializer.class)
@JsonbTypeDeserializer(NodeModelDeserializer.class)
public interface NodeModel
{

  /**
   * Retrieve the node model key.
   * 
   * @return node id.
   */
  String getKey();

  /**
   * Add an outgoing or an ingoing link model identifier to this node model.
   * 
   * @param linkModelKey outgoing/ingoing link model identifier
   * @param type direction of the link
   * @return true if the identifier was added, false otherwise
   */
  boolean addLink(String linkModelKey, Direction type);

  /**
   * Add a list of outgoing/ingoing link model identifier to this node model.
   * 
   * @param linkModelKeySet outgoing/ingoing link model identifier
   * @param type direction of the links
   * @return true if an identifier was added, false otherwise
   */
  boolean addLinks(Set<String> linkModelKeySet, Direction type);

  /**
   * Retrieve all linked model of the node model (ingoing and outgoing links)
   * 
   * @return the set of all linked models
   */
  Set<String> getAllLinkKeys();

  /**
   * Retrieve the keys of the {@link LinkModel} of the node model in a direction
   * 
   * @param direction direction of the links
   * @return the set of the linked model keys in the given direction
   */
  Set<String> getLinkKeys(Direction direction);

  /**
   * Retrieve the boolean that show if the node is the root node of the model
   * 
   * @return the boolean that show if the node is the root node of the model
   */
  boolean isModelRootNode();

  /**
   * Set the boolean that show if the node is the root node of the model
   * 
   * @param isModelRootNode boolean that show if the node is the root node of the model
   */
  void setModelRootNode(boolean isModelRootNode);

  /**
   * Retrieve the specification of the node
   * 
   * @return the specification of the node
   */
  NodeSpecification getNodeSpecification();

  /**
   * Set the specification of the node
   * 
   * @param nodeSpecification specification of the node
   */
  void setNodeSpecification(NodeSpecification nodeSpecification);

  /**
   * Retrieve the type of the node
   * 
   * @return the type of node
   */
  NodeType getNodeType();

  /**
   * Set the type of the node
   * 
   * @param nodeType type of the node
   */
  void setNodeType(NodeType nodeType);

  /**
   * Retrieve the localized label information of the node
   * 
   * @return the localized label information of the node
   */
  LabelLocalized getLabelLocalized();

  /**
   * Set the localized label information of the node
   * 
   * @param labelLocalized localized label information of the node
   */
  void setLabelLocalized(LabelLocalized labelLocalized);

  /**
   * Retrieve the parent of the node
   * 
   * @return the parent of the node
   */
  String getNodeParent();

  /**
   * Set the parent of the node
   * 
   * @param nodeParent parent of the node
   */
  void setNodeParent(String nodeParent);

  /**
   * Retrieve if the node is external or not
   * 
   * @return true if the node is external, false otherwise
   */
  boolean isExternal();

  /**
   * Set if the node is external or not
   * 
   * @param isExternal external state of the node
   */
  void setExternal(boolean isExternal);

  /**
   * Retrieve if the node is an hidden field or not
   * 
   * @return is the node model hidden field
   */
  boolean isHiddenField();

  /**
   * Set if the node is an hidden field or not
   * 
   * @param isHiddenField the new value of node model hidden field
   */
  void setHiddenField(boolean isHiddenField);

  /**
   * Retrieve the cardinality of the node
   * 
   * @return the cardinality of the node
   */
  String getCardinality();

  /**
   * Set the cardinality of the node
   * 
   * @param cardinality of the node
   */
  void setCardinality(String cardinality);

  /**
   * Retrieve the field type of the node
   * see {@link FieldType}
   * 
   * @return the field type
   */
  FieldType getFieldType();

  /**
   * Set the field type of the node
   * see {@link FieldType}
   * 
   * @param fieldType of the node
   */
  void setFieldType(FieldType fieldType);
  
  /**
   * Retrieve the tooltip of the node
   * 
   * @return the tooltip of the node
   */
  String getTooltip();
  
  /**
   * Set the tooltip of the node
   * 
   * @param tooltip of the node
   */
  void setTooltip(String tooltip);
 
  /**
   * Create a copy of the node model properties
   * 
   * @return copy of the node model
   */
  NodeModel copy();

}
