/*
 * Identifies one user service run by pairing the session's user reference with the service key,
 * and is the map key of AddonServiceContextCache. Each context-based constructor reads both values
 * from the context's session and service key, then delegates to the two-argument constructor,
 * which computes the hash once. Both fields are final, so the cached hash stays valid for the
 * key's whole life.
 */
package com.valbenia.addon.common.userservice;

import com.valbenia.service.ServiceKey;
import com.valbenia.service.UserReference;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/** Key to store information of this instance of user service */
public final class Key {

  private final UserReference userReference;
  private final ServiceKey serviceKey;
  /**
   * Computed once in the constructor; it stays correct only because neither field can be
   * reassigned.
   */
  private final int hashCode;

  /**
   * Constructor
   * 
   * @param userReference
   * @param serviceKey
   */
  public Key(UserReference userReference, ServiceKey serviceKey) {
    this.userReference = userReference;
    this.serviceKey = serviceKey;
    this.hashCode = computeHashCode();
  }

  /**
   * Constructor
   * 
   * @param context
   */
  public Key(UserServiceSetupDisplayContext context) {
    // Display, event, setup, ajax and pane contexts of the same user and service all produce equal
    // keys, so each phase reaches the same cache entry.
    this(context.getSession().getUserReference(), context.getServiceKey());
  }

  /**
   * Constructor
   * 
   * @param context
   */
  public Key(UserServiceProcessEventOutcomeContext context) {
    this(context.getSession().getUserReference(), context.getServiceKey());
  }

  /**
   * Constructor
   * 
   * @param context
   */
  public Key(UserServiceSetupObjectContext context) {
    this(context.getSession().getUserReference(), context.getServiceKey());
  }

  /**
   * Constructor
   * 
   * @param context
   */
  public Key(UserServiceAjaxContext context) {
    this(context.getSession().getUserReference(), context.getServiceKey());
  }

  /**
   * Constructor
   * 
   * @param context
   */
  public Key(UserServicePaneContext context) {
    this(context.getSession().getUserReference(), context.getServiceKey());
  }

  /** @return the serviceKey */
  public ServiceKey getServiceKey() {
    return serviceKey;
  }

  /** @return the userReference */
  public UserReference getUserReference() {
    return userReference;
  }



  @Override
  public int hashCode() {
    return hashCode;
  }

  /**
   * Compute hashcode of the object
   */
  private int computeHashCode() {
    // Standard 31-based combination; with both fields null the result is 31 * (31 * 1 + 0) + 0 =
    // 961. The service key contributes through the hash of its formatted string.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((serviceKey == null) ? 0 : serviceKey.format().hashCode());
    result = prime * result + ((userReference == null) ? 0 : userReference.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class match, so an object of any other type is never equal.
    if (getClass() != obj.getClass()) {
      return false;
    }
    Key other = (Key) obj;
    // Each field is compared null-safely: two nulls are equal, null against non-null is not.
    if (serviceKey == null) {
      if (other.serviceKey != null) {
        return false;
      }
    } else if (!serviceKey.equals(other.serviceKey)) {
      return false;
    }
    if (userReference == null) {
      if (other.userReference != null) {
        return false;
      }
    } else if (!userReference.equals(other.userReference)) {
      return false;
    }
    return true;
  }
}
