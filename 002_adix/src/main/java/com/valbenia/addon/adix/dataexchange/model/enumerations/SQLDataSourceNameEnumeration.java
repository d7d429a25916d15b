/*
 * Builds the list of data source names offered for a field from two sources: the names held in the
 * cached JNDI data source table and the names found by walking the server's JNDI environment
 * naming context. getValues merges both into a set to drop duplicates and returns them sorted.
 * getNameClassPairs opens the initial context, and getNameClassPair descends it recursively.
 * Lookup failures are logged at debug level and never stop the list from being returned.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceInformation;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public final class SQLDataSourceNameEnumeration implements ConstraintEnumeration {
  @Override
  public void checkOccurrence(Object aValue, ValueContextForValidation aValidationContext)
      throws InvalidSchemaException {}

  @Override
  public void setup(ConstraintContext context) {}

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext ctxt)
      throws InvalidSchemaException {
    return "";
  }

  @Override
  public String displayOccurrence(Object value, ValueContext ctxt, Locale locale)
      throws InvalidSchemaException {
    if (value == null) {
      return "";
    }
    return value.toString();
  }

  @Override
  public List<String> getValues(ValueContext ctxt) throws InvalidSchemaException {
    DEXJNDIDataSourceTableReader jndiDataSourceTableReader =
        DEXCacheFactory.getDEXCache().getJNDIDataSourceTableReader();
    Set<DEXJNDIDataSourceInformation> allJNDIDataSourceInformations =
        jndiDataSourceTableReader.getAllJNDIDataSourceInformations();
    // A HashSet is used so that a name present both in the cache and in JNDI appears once; its
    // order is lost here and restored by the final sort.
    Set<String> returnedValues = new HashSet<>();
    // With no cached entries, only the names discovered in JNDI are returned; both branches end
    // with the same merge and sort.
    if (allJNDIDataSourceInformations == null || allJNDIDataSourceInformations.isEmpty()) {
      Set<String> nameClassPairs = new LinkedHashSet<>();
      getNameClassPairs(nameClassPairs);
      returnedValues.addAll(nameClassPairs);
      return CommonUtils.getInstance().sortListString(new ArrayList<>(returnedValues));
    }
    for (DEXJNDIDataSourceInformation dexjndiDataSourceInformation : allJNDIDataSourceInformations) {
      returnedValues.add(dexjndiDataSourceInformation.getName());
    }
    Set<String> nameClassPairs = new LinkedHashSet<>();
    getNameClassPairs(nameClassPairs);
    returnedValues.addAll(nameClassPairs);
    return CommonUtils.getInstance().sortListString(new ArrayList<>(returnedValues));
  }

  /**
   * Fills the caller's set in place. If creating the initial context or listing the root fails,
   * the NamingException is logged at debug level and the set keeps whatever was added before the
   * failure.
   */
  private void getNameClassPairs(Set<String> nameClassPairs) {
    try {
      InitialContext context = new InitialContext();
      getNameClassPair(context, "java:comp/env//", "", nameClassPairs);
    } catch (NamingException ex) {
      AdixLogger.getLoggingCategory()
          .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }
  }

  private void getNameClassPair(
      Context context, String namespace, String parentName, Set<String> nameClassPair)
      throws NamingException {
    // Exceptions from listing or iterating here propagate to the caller, whereas a failure on a
    // single entry below is caught so the remaining entries are still visited.
    NamingEnumeration<NameClassPair> list = context.list(namespace);
    while (list.hasMoreElements()) {
      NameClassPair next = list.next();
      String name = next.getName();
      String jndiPath = namespace + name;
      try {
        Object boundObject = context.lookup(jndiPath);
        if (boundObject instanceof Context)
        // Context
        {
          Context childContext = (Context) boundObject;
          // A subcontext is walked with an empty namespace relative to itself and with its own
          // name plus a slash as the prefix. So a data source "MyDS" inside the context "jdbc" is
          // recorded as "jdbc/MyDS". The prefix carries only the immediate parent's name.
          getNameClassPair(childContext, "", name + "/", nameClassPair);
        }
        else
        // Object
        {
          StringBuilder builder = new StringBuilder();
          builder.append(parentName).append(next.getName());
          nameClassPair.add(builder.toString());
        }
      } catch (NameNotFoundException ex) {
        if (AdixLogger.getLoggingCategory().isDebug()) {
          AdixLogger.getLoggingCategory()
              .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
      } catch (Throwable t) {
        if (AdixLogger.getLoggingCategory().isDebug()) {
          AdixLogger.getLoggingCategory()
              .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(t));
        }
      }
    }
  }
}
