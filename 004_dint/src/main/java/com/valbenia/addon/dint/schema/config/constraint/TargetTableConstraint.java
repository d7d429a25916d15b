/*
 * Schema constraint on a string target-table value that reads the surrounding transfer settings
 * through paths relative to the validated node. Target dataspace and dataset are sibling nodes,
 * while source dataspace, dataset and table sit under the source group three levels up. Each
 * lookup stops the check as soon as its value is null or empty, and no message is added on any
 * path shown. The constraint needs no setup and returns an empty user documentation string.
 */
package com.valbenia.addon.dint.schema.config.constraint;

import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

public final class TargetTableConstraint implements Constraint<String>
{
  @Override
  public void setup(ConstraintContext constraintContext)
  {
    // Nothing to setup
  }

  @Override
  public void checkOccurrence(String value, ValueContextForValidation aContext)
      throws InvalidSchemaException
  {
    if(value==null)
    {
      return;
    }
    // Path.PARENT plus the constant resolves from the validated node to a sibling field in the
    // same group.
    String targetDataSpace = (String) aContext.getValue(Path.PARENT.add(UserServiceConstant.TRANSFER_DATASPACE_PATH));
    if(AddonStringUtils.isEmpty(targetDataSpace))
    {
      return;
    }

    // This read happens only after a non-empty target dataspace, so the checks run in a fixed
    // order and stop at the first missing value.
    String targetDataSet = (String) aContext.getValue(Path.PARENT.add(UserServiceConstant.TRANSFER_DATASET_PATH));
    if(AddonStringUtils.isEmpty(targetDataSet))
    {
      return;
    }

    // The three nested Path.PARENT steps climb three levels before descending into the source
    // group, so moving this constraint to another depth would change which node is read.
    String sourceDataSpace = (String) aContext.getValue(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(UserServiceConstant.TRANSFER_SOURCE_PATH.add(UserServiceConstant.TRANSFER_DATASPACE_PATH)))));
    if(AddonStringUtils.isEmpty(sourceDataSpace))
    {
      return;
    }

    String sourceDataSet = (String) aContext.getValue(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(UserServiceConstant.TRANSFER_SOURCE_PATH.add(UserServiceConstant.TRANSFER_DATASET_PATH)))));
    if(AddonStringUtils.isEmpty(sourceDataSet))
    {
      return;
    }

    String sourceTable = (String) aContext.getValue(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(UserServiceConstant.TRANSFER_SOURCE_PATH.add(UserServiceConstant.TRANSFER_TABLE_PATH)))));
    if(AddonStringUtils.isEmpty(sourceTable))
    {
      return;
    }
  }

  /**
   * An empty string is returned for every locale, so no constraint text is shown to users.
   */
  @Override
  public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException
  {
    return "";
  }
}
