package com.valbenia.addon.adix.dataexchange.dto.administrationitems;

import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class AdministrationItemsContextState.
 */
public final class AdministrationItemsContextState extends DEXContextState {

  /** The action type. */
  private GenerationDeletionActionType actionType;

  /**
   * Instantiates a new administration items context state.
   *
   * @param aRequest the a request
   */
  public AdministrationItemsContextState(final HttpServletRequest aRequest) {
    // Only forwards the request; the action type stays null until setActionType is called.
    super(aRequest);
  }

  /**
   * Gets the action type.
   *
   * @return the action type
   */
  public GenerationDeletionActionType getActionType() {
    // Null until setActionType has been called.
    return this.actionType;
  }

  /**
   * Sets the action type.
   *
   * @param aActionType the new action type
   */
  public void setActionType(final GenerationDeletionActionType aActionType) {
    this.actionType = aActionType;
  }

}
