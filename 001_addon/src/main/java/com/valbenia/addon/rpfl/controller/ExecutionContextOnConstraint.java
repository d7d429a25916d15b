/*
 * Wraps the validation value context handed to RuleController.executeOnConstraint; it starts null
 * and holds whatever the setter last stored.
 */
package com.valbenia.addon.rpfl.controller;

import com.valbenia.instance.ValueContextForValidation;

public final class ExecutionContextOnConstraint {

  private ValueContextForValidation valueContextForValidation = null;

  public ValueContextForValidation getValueContextForValidation() {
    return this.valueContextForValidation;
  }

  public void setValueContextForValidation(ValueContextForValidation valueContextForValidation) {
    this.valueContextForValidation = valueContextForValidation;
  }

  
}
