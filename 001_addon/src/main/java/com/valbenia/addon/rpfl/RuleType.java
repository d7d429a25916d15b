/*
 * Acts as a closed enum of six rule kinds. The private constructor means only the six constants
 * exist, each holding a type string, a label and a codification. parse maps a stored type string
 * back to its constant. The is-methods test identity, while equals and hashCode compare only the
 * type string.
 */
package com.valbenia.addon.rpfl;

/**
 * Serve as an Enum type and a rule identifier
 */
public final class RuleType
{

  private final String type;

  private final String label;

  private final String codification;

  public static final RuleType ValidationRule = new RuleType("[ON] Validation rule", "Validation rule", "(V)");

  public static final RuleType ManualValidationRule = new RuleType("[ON] Manual validation rule", "Manual validation rule", "(M)");

  public static final RuleType AutomatedRule = new RuleType("[ON] Automated rule", "Automated rule", "(A)");

  public static final RuleType TableSetRule = new RuleType("[ON] Table set rule", "Table set rule", "(T)");

  /**
   * Both permission kinds have an empty codification, unlike the four rule kinds that use a
   * parenthesised letter.
   */
  public static final RuleType AccessPermissionRule = new RuleType("[ON] Access permission rule", "Access permission rule", "");

  public static final RuleType ActionPermissionRule = new RuleType("[ON] Action permission rule", "Action permission rule", "");

  /**
   * Compares each constant's type with the argument, case-sensitively and in full. Null or any
   * other string, such as a label like "Validation rule" without its "[ON] " prefix, matches none
   * and throws IllegalArgumentException.
   */
  public static RuleType parse(String type)
  {
    if(ValidationRule.type.equals(type))
      return ValidationRule;
    if(ManualValidationRule.type.equals(type))
      return ManualValidationRule;
    if(AutomatedRule.type.equals(type))
      return AutomatedRule;
    if(TableSetRule.type.equals(type))
      return TableSetRule;
    if(AccessPermissionRule.type.equals(type))
      return AccessPermissionRule;
    if(ActionPermissionRule.type.equals(type))
      return ActionPermissionRule;

    throw new IllegalArgumentException(type);
  }

  private RuleType(String type, String label, String codification)
  {
    this.type = type;
    this.label = label;
    this.codification = codification;
  }

  public String getType()
  {
    return this.type;
  }

  public String getCodification()
  {
    return this.codification;
  }

  public String getLabel()
  {
    return this.label;
  }

  /**
   * Identity is enough here because the private constructor allows no instances beyond the six
   * constants.
   */
  public boolean isAutomatedRule()
  {
    return this == AutomatedRule;
  }

  public boolean isManualValidationRule()
  {
    return this == ManualValidationRule;
  }

  public boolean isValidationRule()
  {
    return this == ValidationRule;
  }

  public boolean isTableSetRule()
  {
    return this == TableSetRule;
  }

  public boolean isAccessPermissionRule()
  {
    return this == AccessPermissionRule;
  }

  public boolean isActionPermissionRule()
  {
    return this == ActionPermissionRule;
  }

  /**
   * Uses only type, matching equals, so label and codification take no part in hashing or
   * comparison.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;
    if(obj == null)
      return false;
    if(getClass() != obj.getClass())
      return false;
    RuleType other = (RuleType)obj;
    if(this.type == null)
    {
      if(other.type != null)
        return false;
    }
    else if(!this.type.equals(other.type))
      return false;
    return true;
  }

}
