package com.valbenia.addon.dmdv.model.graphmodel.graphstructure;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphSize;
import com.valbenia.addon.dmdv.model.graphmodel.dto.ModelSynchronizationType;

import java.util.List;

/**
 * Display view of a node. Children and links come back as lists here, whereas NodeModel holds link
 * keys in sets. isRootNode, isHidden and isInExternalModel are declared apart from
 * isModelRootNode, isHiddenField and isExternal on NodeModel, and nothing here keeps them in step.
 * getDataType and getInheritedInformation return String here, which conflicts with NodeModelDTO,
 * so no class can implement both. Location and axis location are GraphPoint values, sizes are
 * GraphSize, and layer is a plain int with no range enforced by this interface.
 */
public interface NodeModelDisplay extends NodeModel
{
  /**
   * Retrieve the ids of the children nodes of the node model.
   * 
   * @return ids of the children nodes
   */
  List<String> getChildren();

  /**
   * Retrieve the ids of the incoming links of the node model.
   * 
   * @return ids of the incoming links
   */
  List<String> getIncommingLinks();

  /**
   * Set the ids of the incoming links of the node model.
   * 
   * @param incommingLinkModelKeySet the new value of ids of the incoming links
   */
  void setIncommingLinks(List<String> incommingLinkModelKeySet);

  /**
   * Retrieve the ids of the outgoing links of the node model.
   * 
   * @return ids of the outgoing links
   */
  List<String> getOutgoingLinks();

  /**
   * Retrieve the text label information of the node model.
   * 
   * @return label information of the node model
   */
  String getLabel();

  /**
   * Set the text label of the node model.
   * 
   * @param label the new value of the text label of the node model
   */
  void setLabel(String label);

  /**
   * Retrieve the position of the node in the view.
   * 
   * @return the position of the node in the view
   */
  GraphPoint getLocation();

  /**
   * Set the position of the node in the view.
   * 
   * @param location the new value of the position of the node in the view
   */
  void setLocation(GraphPoint location);

  /**
   * Retrieve the position of the node in its axis.
   * 
   * @return the position of the node in its axis
   */
  GraphPoint getAxisLocation();

  /**
   * Set the position to the axis of the node in the view.
   * 
   * @param axisLocation the new value of the position of the node in its axis
   */
  void setAxisLocation(GraphPoint axisLocation);

  /**
   * Retrieve the layer of the node in the view.
   * 
   * @return the layer of the node in the view
   */
  int getLayer();

  /**
   * Set the layer of the node in the view.
   * 
   * @param layer the new value of the layer of the node in the view
   */
  void setLayer(int layer);

  /**
   * Retrieve if the node is expanded or not.
   * 
   * @return node model expanded state
   */
  boolean isExpanded();

  /**
   * Set if the node is expanded or not.
   * 
   * @param isExpanded the new value of the node model expanded state
   */
  void setExpanded(boolean isExpanded);

  /**
   * Retrieve the size of the axis of the node model.
   * 
   * @return model class axis size
   */
  GraphSize getAxisSize();

  /**
   * Set the size of the axis of the node model.
   * 
   * @param axisSize the new size of the axis of the node model
   */
  void setAxisSize(GraphSize axisSize);

  /**
   * Retrieve the size of the node model.
   * 
   * @return size of the node model
   */
  GraphSize getSize();

  /**
   * Set the size of the node model.
   * 
   * @param size the new size of the node model
   */
  void setSize(GraphSize size);

  /**
   * Retrieve the information of the dataType of the node model.<br>
   * 
   * @return dataType information of the node model
   */
  String getDataType();

  /**
   * Set the information of the dataType of the node model.<br>
   * 
   * @param dataTypeInfo information of the dataType of the node model.
   */
  void setDataType(String dataTypeInfo);

  /**
   * Set if the node model is hidden or not.<br>
   * <br>
   * 
   * @param isHidden is hidden
   */
  void setHidden(boolean isHidden);

  /**
   * Retrieve if the node model is hidden or not.<br>
   * <br>
   * 
   * @return isHidden is hidden
   */
  boolean isHidden();

  /**
   * Set true if the node model is an empty group.<br>
   * <br>
   * 
   * @param isEmptyGroup is empty
   */
  void setEmptyGroup(boolean isEmptyGroup);

  /**
   * Retrieve true if the node model is an empty group.<br>
   * <br>
   * 
   * @return isEmptyGroup is the node model an empty group
   */
  boolean isEmptyGroup();

  /**
   * Retrieve true if the node model is a root node.<br>
   * <br>
   * 
   * @return isRootNode is the node model a root node
   */
  boolean isRootNode();


  /**
   * Set if the node model is a root node.<br>
   * <br>
   * 
   * @param isRootNode is the node model a root node
   */
  void setRootNode(boolean isRootNode);

  /**
   * Retrieve the synchronization state of the model.<br>
   * 
   * @return synchronization state
   */
  ModelSynchronizationType getSynchronization();

  /**
   * Set the synchronization state of the model.<br>
   * 
   * @param synchronization state
   */
  void setSynchronization(ModelSynchronizationType synchronization);

  /**
   * Retrieve if the model has a field into a group link.<br>
   * 
   * @return true if the model has group field, false otherwise
   */
  boolean isHasGroupField();

  /**
   * Set if the model has a field into a group link.<br>
   * 
   * @param hasGroupField the new value of true if the model has group field, false otherwise
   */
  void setHasGroupField(boolean hasGroupField);

  /**
   * Retrieve if this model belong to a group.<br>
   * 
   * @return true if this model belong to a group, false otherwise
   */
  boolean isInsideGroup();

  /**
   * Set if this model belong to a group.<br>
   * 
   * @param isInsideGroup the new value of true if this model belong to a group, false otherwise
   */
  void setInsideGroup(boolean isInsideGroup);

  /**
   * Retrieve the inherited information of the node model
   * 
   * @return the inherited information
   */
  String getInheritedInformation();

  /**
   * Set the inherited information of the node model
   * 
   * @param inheritedInfo the inherited information
   */
  void setInheritedInformation(String inheritedInfo);

  /**
   * Retrieve is the field is linked to a group entity
   * 
   * @return true if field is in a group entity, false otherwise
   */
  boolean isGroupField();

  /**
   * Set is the field is linked to a group entity
   * 
   * @param isGroupField state of the group field
   */
  void setGroupField(boolean isGroupField);

  /**
   * Retrieve the key of the domain where the field is attached
   * 
   * @return key of the domain node
   */
  String getGroupFieldKey();

  /**
   * Set the key of the domain where the field is attached
   * 
   * @param groupFieldKey key of the domain node
   */
  void setGroupFieldKey(String groupFieldKey);

  /**
   * Its own flag, distinct from isGroupField, isHasGroupField and isInsideGroup. Setting one does
   * not set the others through anything declared here.
   */
  void setModelGroup(boolean isModelGroup);

  boolean isModelGroup();
  
  /**
   * Set if this model belong to an external model.<br>
   * 
   * @param isInsideExternalModel the new value of true if this model belong to an external model, false otherwise
   */
  void setInExternalModel(boolean isInsideExternalModel);


  /**
   * Retrieve if this model belong to an external model.<br>
   * 
   * @return true if this model belong to an external model, false otherwise
   */
  boolean isInExternalModel();
}
