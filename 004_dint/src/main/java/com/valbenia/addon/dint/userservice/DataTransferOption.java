package com.valbenia.addon.dint.userservice;

/**
 * 
 *  <code>DataTransferOption</code> contain all common options for services import/export
 *
 *
 */

public interface DataTransferOption
{
    /**
     * UUID of User Template.
     * 
     * @return only the type <code>String</code>
     * 
     */
    public String getUserTemplateUuid();
}
