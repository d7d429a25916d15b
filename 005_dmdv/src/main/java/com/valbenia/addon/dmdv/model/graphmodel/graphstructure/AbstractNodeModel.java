package com.valbenia.addon.dmdv.model.graphmodel.graphstructure;

import com.valbenia.addon.dmdv.common.databind.LabelLocalizedDeserializer;
import com.valbenia.addon.dmdv.common.databind.LabelLocalizedSerializer;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.model.graphmodel.dto.FieldType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.NodeModelDTOImpl;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.json.bind.annotation.JsonbTransient;
import javax.json.bind.annotation.JsonbTypeDeserializer;
import javax.json.bind.annotation.JsonbTypeSerializer;

/**
 * Abstract representation of a graph model node.<br>
 * <br>
 * Contains information concerning the node model itself such as its links, type, label and parent.
 * 
 */
public abstract class AbstractNodeModel implements NodeModel
{

  /** Unique identifier of a node model. */
  protected String key;
  /** Unique identifier of all incoming/outgoing links */
  protected Map<Direction, Set<String>> linkKeys;
  /** Identifier of the children nodes */
  protected List<String> childrenNodeKey;
  /** Is the node model hidden field */
  private boolean isHiddenField;
  /** Is the node model belong external model */
  private boolean isExternal;
  /** Is the node root model */
  private boolean isModelRootNode;
  /** Key of the parent node. */
  private String nodeParent;

  /** type of the node */
  private NodeType nodeType;

  /** Field type of the node, see {@link FieldType} */
  private FieldType fieldType;
  /** Specification about the node */
  private NodeSpecification nodeSpecification;

  /**
   * The localized label is written and read by its own JSON-B (de)serializer pair instead of
   * default property binding.
   */
  @JsonbTypeDeserializer(LabelLocalizedDeserializer.class)
  @JsonbTypeSerializer(LabelLocalizedSerializer.class)
  private LabelLocalized labelLocalized;

  /** Cardinality of the node model */
  private String cardinality;
  
  /** Tooltip of the node model */
  private String tooltip;

  
  /** Default constructor. */
  public AbstractNodeModel() {}

  /**
   * Create a new node model with specified key.
   * 
   * @param nodeKey The node model identifier.
   */
  public AbstractNodeModel(String nodeKey)
  {
    // The no-arg constructor sets nothing, so linkKeys, childrenNodeKey, nodeType and fieldType
    // stay null. Call setLinkKeys before any link method is used on such an instance.
    super();
    // Every Direction gets its own empty set up front. addLink, addLinks and
    // getLinkKeys(Direction) look the set up without a null check, so each direction must be
    // present.
    this.linkKeys = new EnumMap<>(Direction.class);
    for (Direction direction : Direction.values())
    {
      this.linkKeys.put(direction, new HashSet<String>());
    }
    this.key = nodeKey;
    this.childrenNodeKey = new ArrayList<>();
    this.nodeType = NodeType.UNKNOWN;
    this.fieldType = FieldType.UNKNOWN;
    this.isModelRootNode = false;
    this.isHiddenField = false;
    this.isExternal = false;
    this.labelLocalized = null;
    this.nodeSpecification = null;
  }

  @Override
  public String getKey()
  {
    return this.key;
  }

  @Override
  public boolean addLink(String linkKey, Direction direction)
  {
    // Returns false when the key is already recorded for that direction. A key may still appear
    // under both directions, for instance for a link whose start and end are this node.
    return linkKeys.get(direction).add(linkKey);
  }

  @Override
  public boolean addLinks(Set<String> linkKeys, Direction direction)
  {
    return this.linkKeys.get(direction).addAll(linkKeys);
  }

  @Override
  @JsonbTransient
  public Set<String> getAllLinkKeys()
  {
    // Builds a new set, so a key present in both directions appears once. Changing the result does
    // not touch the node.
    Set<String> allLinkKeys = new HashSet<>(getLinkKeys(Direction.INCOMING));
    allLinkKeys.addAll(getLinkKeys(Direction.OUTGOING));
    return allLinkKeys;
  }

  @Override
  public Set<String> getLinkKeys(Direction direction)
  {
    // Returns the live set held by the node, so callers that add or remove entries change the node
    // itself.
    return linkKeys.get(direction);
  }
  
  public Map<Direction, Set<String>> getLinkKeys()
  {
    return linkKeys;
  }

  /**
   * Replaces the whole per-direction map. A map lacking a Direction makes the link methods throw
   * NullPointerException for that direction. JSON-B hands the keys as the names it read, so each
   * key is taken back to its Direction by its name.
   */
  public void setLinkKeys(Map<Direction, Set<String>> linkKeys)
  {
    this.linkKeys = new EnumMap<>(Direction.class);
    for (Map.Entry<?, Set<String>> entry : linkKeys.entrySet())
    {
      this.linkKeys.put(Direction.valueOf(entry.getKey().toString()), entry.getValue());
    }
  }
  
  @Override
  public boolean isModelRootNode()
  {
    return isModelRootNode;
  }

  @Override
  public void setModelRootNode(boolean isModelRootNode)
  {
    this.isModelRootNode = isModelRootNode;
  }

  @Override
  public NodeSpecification getNodeSpecification()
  {
    return nodeSpecification;
  }

  @Override
  public void setNodeSpecification(NodeSpecification nodeSpecification)
  {
    this.nodeSpecification = nodeSpecification;
  }

  @Override
  public NodeType getNodeType()
  {
    return nodeType;
  }

  @Override
  public void setNodeType(NodeType nodeType)
  {
    this.nodeType = nodeType;
  }

  @Override
  public LabelLocalized getLabelLocalized()
  {
    return labelLocalized;
  }

  @Override
  public void setLabelLocalized(LabelLocalized labelLocalized)
  {
    this.labelLocalized = labelLocalized;
  }

  @Override
  public String getNodeParent()
  {
    return nodeParent;
  }

  @Override
  public void setNodeParent(String nodeParent)
  {
    this.nodeParent = nodeParent;
  }

  @Override
  public boolean isExternal()
  {
    return isExternal;
  }

  @Override
  public void setExternal(boolean isExternal)
  {
    this.isExternal = isExternal;
  }

  @Override
  public boolean isHiddenField()
  {
    return isHiddenField;
  }

  @Override
  public void setHiddenField(boolean isHiddenField)
  {
    this.isHiddenField = isHiddenField;
  }

  @Override
  public String getCardinality()
  {
    return this.cardinality;
  }

  @Override
  public void setCardinality(String cardinality)
  {
    this.cardinality = cardinality;
  }

  @Override
  public FieldType getFieldType()
  {
    return this.fieldType;
  }

  @Override
  public void setFieldType(FieldType fieldType)
  {
    this.fieldType = fieldType;
  }
  
  @Override
  public String getTooltip() {
    return tooltip;
  }

  @Override
  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Hashes on key only, matching equals. A null key gives 31 * 1 + 0 = 31.
    result = prime * result + ((key == null) ? 0 : key.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (obj == null) return false;
    // Runtime classes must match, so two different NodeModel implementations with the same key are
    // never equal.
    if (getClass() != obj.getClass()) return false;
    NodeModel other = (NodeModel) obj;
    if (key == null)
    {
      if (other.getKey() != null) return false;
    } else
      if (!key.equals(other.getKey())) return false;
    return true;
  }

  @Override
  public NodeModel copy()
  {
    // The copy is always a NodeModelDTOImpl, whatever the runtime class of this node. Under equals
    // it therefore matches this node only when this node is also a NodeModelDTOImpl.
    NodeModel result = new NodeModelDTOImpl(key);
    // Link keys are re-added one at a time through addLink on the copy. Label, specification and
    // other object fields are passed on as the same references.
    for (Map.Entry<Direction, Set<String>> entry : linkKeys.entrySet())
    {
      for (String item : entry.getValue())
      {
        result.addLink(item, entry.getKey());
      }
    }
    result.setCardinality(cardinality);
    result.setExternal(isExternal);
    result.setFieldType(fieldType);
    result.setHiddenField(isHiddenField);
    result.setLabelLocalized(labelLocalized);
    result.setModelRootNode(isModelRootNode);
    result.setNodeParent(nodeParent);
    result.setNodeSpecification(nodeSpecification);
    result.setNodeType(nodeType);
    result.setTooltip(tooltip);
    if (result instanceof AbstractNodeModel && childrenNodeKey != null)
    {
      ((AbstractNodeModel) result).setChildrenNodeKey(new ArrayList<>(childrenNodeKey));
    }

    return result;
  }

  public List<String> getChildrenNodeKey()
  {
    return childrenNodeKey;
  }

  public void setChildrenNodeKey(List<String> childrenNodeKey)
  {
    this.childrenNodeKey = childrenNodeKey;
  }

  /**
   * Key drives hashCode and equals. Changing it while the node sits in a hash-based set or map
   * breaks lookups there.
   */
  public void setKey(String key)
  {
    this.key = key;
  }
}
