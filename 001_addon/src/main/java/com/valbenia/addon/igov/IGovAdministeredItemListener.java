package com.valbenia.addon.igov;

import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.service.OperationException;

/**
 * Interface implemented by any administered item in the administration to be triggered before or after it has been created, modified or deleted.
 */
public interface IGovAdministeredItemListener
{
  /**
   * This method is called before the creation of the occurrence.
   * 
   * @param context the current trigger context.
   * @throws OperationException if the creation is forbidden.
   */
  void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException;

  /**
   * This method is called after the creation of the occurrence.
   * 
   * @param context the current trigger context.
   * @throws OperationException if the creation is forbidden.
   */
  void handleAfterCreate(AfterCreateOccurrenceContext context) throws OperationException;

  /**
   * This method is called before the modification of the occurrence.
   * 
   * @param context the current trigger context.
   * @throws OperationException if the modification is forbidden.
   */
  void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException;

  /**
   * This method is called after the modification of the occurrence.
   * 
   * @param context the current trigger context.
   * @throws OperationException if the modification is forbidden.
   */
  void handleAfterModify(AfterModifyOccurrenceContext context) throws OperationException;

  /**
   * This method is called before the deletion of the occurrence.
   * 
   * @param context the current trigger context.
   * @throws OperationException if the deletion is forbidden.
   */
  void handleBeforeDelete(BeforeDeleteOccurrenceContext context) throws OperationException;

  /**
   * This method is called after the deletion of the occurrence.
   * 
   * @param context the current trigger context.
   * @throws OperationException if the deletion is forbidden.
   */
  void handleAfterDelete(AfterDeleteOccurrenceContext context) throws OperationException;
}
