package com.valbenia.addon.common.ui;

import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.UserReference;

/**
 * Key value of a progress information mapping.
 *
 */
public class CommonProgressInformationKey {

  private final UserReference userReference;

  private final ServiceKey serviceKey;

  /**
   * Computed once in the constructor. This holds because both fields are final, so the cached
   * value stays consistent with equals.
   */
  private final int hashCode;

  /**
   * Build a new key with information from a service context
   *
   * @param sContext the current service context
   */
  public CommonProgressInformationKey(ServiceContext sContext) {
    // The key is built from the session user and the service, so one user may hold one progress
    // entry per service.
    this.userReference = sContext.getSession().getUserReference();
    this.serviceKey = sContext.getServiceKey();
    this.hashCode = computeHashCode();
  }

  /**
   * @param userReference the user reference
   * @param serviceKey the service key
   */
  public CommonProgressInformationKey(UserReference userReference,ServiceKey serviceKey) {
    this.userReference= userReference;
    this.serviceKey= serviceKey;
    this.hashCode= computeHashCode();
  }

  /**
   * With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
   */
  public int computeHashCode(){
    final int prime = 31;

    int result = 1;
    result = prime * result + ((serviceKey == null) ? 0 : serviceKey.hashCode());
    result = prime * result + ((userReference == null) ? 0 : userReference.hashCode());
    return result;
  }

  /**
   * @return the current service key
   */
  public final ServiceKey getServiceKey() {
    return this.serviceKey;
  }

  /**
   * @return the current user reference
   */
  public final UserReference getUserReference() {
    return this.userReference;
  }

  @Override
  public final int hashCode() {
    return this.hashCode;
  }

  /**
   * Keys are equal when both the service key and the user reference are equal, with null matching
   * only null. The getClass test means a subclass key never equals a base key.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    CommonProgressInformationKey other = (CommonProgressInformationKey) obj;
    if (getServiceKey() == null) {
      if (other.getServiceKey() != null)
        return false;
    } else if (!getServiceKey().equals(other.getServiceKey()))
      return false;
    if (getUserReference() == null) {
      if (other.getUserReference() != null)
        return false;
    } else if (!getUserReference().equals(other.getUserReference()))
      return false;
    return true;
  }

}
