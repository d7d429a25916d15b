package com.valbenia.addon.dmdv.model.graphmodel.graphstructure;

import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;

import java.util.List;

/**
 * DTO view of a node. Here getDataType and getInheritedInformation return LabelLocalized, while
 * NodeModelDisplay declares the same methods returning String. One class therefore cannot
 * implement both interfaces.
 */
public interface NodeModelDTO extends NodeModel
{
  /**
   * Add new child node to current node.
   * 
   * @param childNode children node model identifier
   */
  void addChildNode(String childNode);

  /**
   * Retrieve all children nodes.
   * 
   * @return list of children nodes.
   */
  List<String> getChildNodes();

  /**
   * Retrieve the path in the data model where this model node is located.
   * 
   * @return path where the model node is located
   */
  String getContainTablePath();

  /**
   * Set the path in the data model where this model node is located.
   * 
   * @param pathToDatamodel path where the model node is located
   */
  void setContainTablePath(String pathToDatamodel);

  /**
   * Retrieve the datatype of the node
   * 
   * @return the datatype of the node
   */
  LabelLocalized getDataType();

  /**
   * Set the datatype of the node
   * 
   * @param datatype of the node
   */
  void setDataType(LabelLocalized datatype);

  /**
   * Retrieve the localized inherited information of the node
   * 
   * @return the localized inherited information
   */
  LabelLocalized getInheritedInformation();

  /**
   * Set the localized inherited information of the node
   * 
   * @param inheritedInfo localized inherited information
   */
  void setInheritedInformation(LabelLocalized inheritedInfo);

  /**
   * A separate accessor from isHiddenField inherited from NodeModel. Nothing in this interface
   * links the two values.
   */
  boolean isHidden();

  void setHidden(boolean hidden);

}
