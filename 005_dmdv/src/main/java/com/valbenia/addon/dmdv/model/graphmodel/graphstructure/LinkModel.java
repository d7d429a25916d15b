package com.valbenia.addon.dmdv.model.graphmodel.graphstructure;

import com.valbenia.addon.dmdv.common.databind.LinkModelDeserializer;
import com.valbenia.addon.dmdv.common.databind.LinkModelSerializer;
import com.valbenia.addon.dmdv.common.enumeration.AssociationType;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LinkType;

import javax.json.bind.annotation.JsonbTypeDeserializer;
import javax.json.bind.annotation.JsonbTypeSerializer;

/**
 * A link refers to its nodes only by key, through getStartNodeKey and getEndNodeKey. Nodes in turn
 * store link keys per Direction, so the same key strings must be used on both sides. isRecursive
 * is true exactly when start and end keys are equal. The reference dataset and the association
 * type may be null, per their own docs. JSON-B binds this type through LinkModelSerializer and
 * LinkModelDeserializer.
 */
@JsonbTypeSerializer(LinkModelSerializer.class)
@JsonbTypeDeserializer(LinkModelDeserializer.class)
public interface LinkModel
{
  /**
   * Retrieve end node model key of the link model.
   * 
   * @return end node model key
   */
  String getEndNodeKey();

  /**
   * Retrieve key of the link model.
   * 
   * @return link model key
   */
  String getKey();

  /**
   * Retrieve key of the linked node to the node with the specified key through the link model.
   * 
   * @param currentNodeKey key of the node model to identify an node linked to it
   * 
   * @return key of the other linked node model
   */
  String getOtherNodeKey( String currentNodeKey );

  /**
   * Retrieve start node model key of the link model.
   * 
   * @return start node model key
   */
  String getStartNodeKey();

  /**
   * Check if the link model is recursive or not.<br>
   * A link model is recursive if the start and the end keys are the same.
   * 
   * @return true if the link model is recursive, false otherwise
   */
  boolean isRecursive();

  /**
   * Create a copy of the link model properties
   * @return copy of the link model
   */
  public LinkModel copy();

  /**
   * Retrieve the type of the link (see {@link LinkType})
   * 
   * @return type of the link
   */
  LinkType getLinkType();

  /**
   * Set the type of the link (see {@link LinkType})
   *
   * @param type of the link
   */
  void setLinkType( LinkType type );

  
  /**
   * Retrieve if the link model is external or not (see {@link LinkModel#setExternal(boolean)})
   * 
   * @return true if the model is external or false otherwise
   */
  boolean isExternal();

  /**
   * Set if the link model is external or not (see {@link LinkModel#isExternal()})
   * 
   * @param isExternal external model state
   */
  void setExternal( boolean isExternal );
  
  /**
   * Define the reference dataset of the link model, according to the link model we can have a reference dataset if
   * link come from an association.
   * 
   * @param referenceDataset reference dataset (can be null)
   */
  void setReferenceDataset( Dataset referenceDataset );
  
  /**
   * Retrieve the reference dataset of the link model, according to the link model we can have a reference dataset if
   * link come from an association.
   * 
   * @return reference dataset (can be null)
   */
  Dataset getReferenceDataset();

  /**
   * Define the type of the association behind the link model, according to the link model we can have an association if
   * a link come from an association.
   * 
   * @param associationType type of the association
   */
  void setAssociationType( AssociationType associationType );

  /**
   * Retrieve the type of the association behind the link model, according to the link model we can have an association if
   * a link come from an association.
   * 
   * @return type of the association (can be null) 
   */
  AssociationType getAssociationType();
  
}
