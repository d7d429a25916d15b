package com.valbenia.addon.dmdv.model.graphmodel.graphstructure;

/**
 * Adds rendering attributes on top of LinkModel: end text, label, curve and connection spots.
 * Spots are plain strings and no format is enforced by this interface. Curviness is an int kept
 * alongside a separate curvy flag, and nothing here ties the two together.
 */
public interface LinkModelDisplay extends LinkModel
{
  /**
   * Retrieve the text for end node displays the link
   * 
   * @return end node display text
   */
  String getToText();

  /**
   * Set the text for end node display the link
   * 
   * @param toText text for end node display the link
   */
  void setToText( String toText );

  /**
   * Retrieve the label for display the link
   * 
   * @return label for display the link
   */
  String getLabel();

  /**
   * Set the label for display the link
   * 
   * @param label for display the link
   */
  void setLabel( String label );

  /**
   * Retrieve the value of the curve of the link
   * 
   * @return value of the curve of the link
   */
  int getCurviness();

  /**
   * Set the value of the curve of the link
   * 
   * @param curviness value of the curve of the link
   */
  void setCurviness( int curviness );

  /**
   * Retrieve if the link is curve or not
   * 
   * @return true if link is curve, false otherwise
   */
  boolean isCurvy();

  /**
   * Set if the link is curve or not
   * 
   * @param curvy link curvy state, true if curve, false otherwise
   */
  void setCurvy( boolean curvy );

  /**
   * Retrieve the spot used to display the link to the end node
   * 
   * @return spot used to display the link to the end node
   */
  String getToSpot();

  /**
   * Set the spot used to display the link to the end node
   * 
   * @param spot used to display the link to the end node
   */
  void setToSpot( String spot );

  /**
   * Retrieve the spot used to display the link from the start node
   * 
   * @return spot used to display the link from the start node
   */
  String getFromSpot();

  /**
   * Set the spot used to display the link from the start node
   * 
   * @param spot used to display the link from the start node
   */
  void setFromSpot( String spot );
}
