/*
 * Declares the table-view user service under the DISPLAY_LINK_DETAIL_SERVICE key, with a localized
 * label. Each run creates a new LinkDetailService. The service is hidden at every display
 * location, and neither a permission rule nor a web component is declared.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class LinkDetailServiceDeclaration
    implements UserServiceDeclaration.OnTableView
{

  @Override
  public UserService<TableViewEntitySelection> createUserService()
  {
    // A fresh instance is returned on each call.
    return new LinkDetailService();
  }

  @Override
  public void declareWebComponent(
      WebComponentDeclarationContext webComponentdeclarationContext)
  {
    // nothing is needed

  }

  @Override
  public void defineActivation(ActivationContextOnTableView context)
  {
    // Hidden at every display location.
    context.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
  }

  @Override
  public void defineProperties(
      UserServicePropertiesDefinitionContext userServiceDefinitionContext)
  {
    // The label is passed as a message object and is not formatted to a fixed string.
    userServiceDefinitionContext.setLabel(
        DMDVInfoMessages.get_Dmdv_Service_Display_Link_Detail());
  }

  @Override
  public ServiceKey getServiceKey()
  {
    return DMDVAPIConstants.DISPLAY_LINK_DETAIL_SERVICE;
  }

}
