package com.valbenia.addon.dmdv.model.graphmodel.graphstructure;

import com.valbenia.addon.dmdv.common.databind.GraphModelDeserializer;
import com.valbenia.addon.dmdv.common.databind.GraphModelSerializer;
import com.valbenia.addon.dmdv.common.enumeration.Direction;

import java.util.List;
import java.util.Map;

import javax.json.bind.annotation.JsonbTypeDeserializer;
import javax.json.bind.annotation.JsonbTypeSerializer;

/**
 * JSON-B uses GraphModelSerializer and GraphModelDeserializer wherever this interface type is
 * bound. getLink(String) and getLinks(String) differ: the first takes a link key, the second a
 * node key. getLinks() with no argument returns the whole link map keyed by link key. getNode and
 * getLink return null for an unknown key.
 */
@JsonbTypeSerializer(GraphModelSerializer.class)
@JsonbTypeDeserializer(GraphModelDeserializer.class)
public interface GraphModel
{

  /**
   * Add a link model to the current graph.
   * 
   * @param linkModel the link model to add.
   */
  void addLink( LinkModel linkModel );

  /**
   * Add a node model to this graph.
   * <br>
   * @param nodeModel node to add.
   */
  void addNode( NodeModel nodeModel );

  /**
   * Check if a node model exist in graph.
   * 
   * @param nodeKey key of the node model to check.
   * @return true if node model exist in graph, false otherwise.
   */
  boolean containsNode( String nodeKey );

  /**
   * Check if a link model exist in graph.
   * 
   * @param linkKey key of the link model to check.
   * @return true if link model exist in graph, false otherwise.
   */
  boolean containsLink( String linkKey );

  /**
   * Retrieve the node with a specified key.
   * 
   * @param key key of the node model to retrieve.
   * @return the node model match with specified key, null if not exist.
   */
  NodeModel getNode( String key );
  
  /**
   * Retrieve the link with specified key.
   * 
   * @param key key of the link model to retrieve.
   * @return the link model match with specified key, null if not exist.
   */
  LinkModel getLink( String key );
  
  /**
   * Retrieve all incoming/outgoing for a node.
   * 
   * @param key key of the node model.
   * @return the list of the linked links model.
   */
  List<LinkModel> getLinks( String key );

  /**
   * Retrieve all incoming or outgoing links for a node.
   * 
   * @param key key of the node model
   * @param direction of the links (incoming, outgoing)
   * @return the list of the linked links model by direction
   */
  List<LinkModel> getLinks( String key, Direction direction );

  /**
   * Remove the link model from the graph.
   * 
   * @param key key of the link model to remove.
   * @return true if the link model was removed, false otherwise.
   */
  boolean removeLink( String key );

  /**
   * Remove the node model from the graph.
   * 
   * @param key key of the node model to remove.
   * @return true if the node model was removed, false otherwise.
   */
  boolean removeNode( String key );

  /**
   * Retrieve all linked nodes from a node
   * 
   * @param key node model key
   * @param direction of the link from the nodes model
   * @return the list of the linked nodes
   */
  List<NodeModel> getRelationNodes( String key, Direction direction );

  /**
   * List of all nodes models in graph
   * 
   * @return all graph nodes
   */
  Map<String, NodeModel> getNodes();
  
  /**
   * List of all links models in graph
   * 
   * @return all graph links
   */
  Map<String, LinkModel> getLinks();

  /**
   * Clear graph
   * 
   */
  void clear();

  /**
   * Copy the current graph with its content.
   * 
   * @return copy of the graph
   */
  GraphModel copy();
}
