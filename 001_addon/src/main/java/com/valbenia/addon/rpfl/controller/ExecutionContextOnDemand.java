/*
 * Wraps the table validation value context handed to RuleController.executeOnDemand; the field
 * starts null, and the getter returns whatever the setter last stored.
 */
package com.valbenia.addon.rpfl.controller;

import com.valbenia.instance.ValueContextForValidationOnTable;

public final class ExecutionContextOnDemand {

  private ValueContextForValidationOnTable valueContextForValidationOnTable = null;

  public ValueContextForValidationOnTable getValueContextForValidationOnTable() {
    return this.valueContextForValidationOnTable;
  }

  public void setValueContextForValidationOnTable(ValueContextForValidationOnTable valueContextForValidationOnTable) {
    this.valueContextForValidationOnTable = valueContextForValidationOnTable;
  }

  
}
