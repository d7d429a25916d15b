package com.valbenia.addon.dama.ext.bean;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dama.ext.resource.Resource;

/**
 * This class used to store information of a new Digital Asset.
 */
public final class DigitalAssetSpec implements GeneralDigitalAssetSpec {

  private UserMessage label;
  private UserMessage description;
  /**
   * Fixed at construction, so a spec is always bound to one resource. The other fields can change
   * and are null until set.
   */
  private final Resource resource;
  /**
   * Not part of GeneralDigitalAssetSpec, so code holding only the interface type cannot reach the
   * folder.
   */
  private FolderKey folderKey;

  /**
   * Create an instance of {@link DigitalAssetSpec}.
   * 
   * @param resource resource represents of a digital asset
   */
  public DigitalAssetSpec(Resource resource) {
    // The resource is stored as given, with no null check.
    this.resource = resource;
  }

  /**
   * Get label of a Digital Asset.
   * 
   * @return label of a Digital Asset
   * 
   */
  @Override
  public UserMessage getLabel() {
    return label;
  }

  /**
   * Set label of a Digital Asset.
   * 
   * @param label label of a Digital Asset
   */
  @Override
  public void setLabel(UserMessage label) {
    this.label = label;
  }

  /**
   * Get description of a Digital Asset.
   * 
   * @return description of a Digital Asset
   */
  @Override
  public UserMessage getDescription() {
    return description;
  }

  /**
   * Set Description of a Digital Asset.
   * 
   * @param description Description of a Digital Asset
   */
  @Override
  public void setDescription(UserMessage description) {
    this.description = description;
  }

  /**
   * Get resource represent a Digital Asset.
   * 
   * @return resource represent Digital Asset
   */
  public Resource getResource() {
    return resource;
  }

  /**
   * Get folder key of a Digital Asset.
   * 
   * @return Folder Key of a Digital Asset
   */
  public FolderKey getFolderKey() {
    return folderKey;
  }

  /**
   * Set folder key of a Digital Asset.
   * 
   * @param folderKey Folder key of a Digital Asset
   */
  public void setFolderKey(FolderKey folderKey) {
    this.folderKey = folderKey;
  }

}
