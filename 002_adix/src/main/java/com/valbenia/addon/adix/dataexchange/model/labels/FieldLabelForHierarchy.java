/*
 * Renders the label of one hierarchy node that stands for a data-model field. displayLabel loads
 * the node's occurrence as a DEXField bean, takes the label for the context's locale, falls back
 * to the field's name when that label is empty, XML-encodes the text and appends it to the
 * context. A failure at any of these steps is only logged at debug level, and nothing is appended
 * for that node.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * Holds no state, so one instance can render any number of nodes.
 */
public final class FieldLabelForHierarchy implements UILabelRendererForHierarchy {

  @Override
  public void displayLabel(final UILabelRendererForHierarchyContext aContext) {
    try {
      final DEXField field = DAOBeanFactory.getInstance()
                                                     .loadDAOBean(aContext.getOccurrence()
                                                                          .getContainer(),
                                                                  aContext.getOccurrence(),
                                                                  DEXField.class);
      // getLabel is called twice with the same locale, once for the test and once for the value;
      // an empty label, for example "", yields the field's name instead.
      final String fieldLabelOrName = AddonStringUtils.isEmpty(
                                                               field.getLabel(aContext.getLocale()))
                                                       ? field.getName()
                                                       : field.getLabel(aContext.getLocale());
      // Encoding keeps characters such as < or & in a label from being read as markup by the
      // hierarchy.
      aContext.add(XMLEntities.getInstance().encode(fieldLabelOrName));
    } catch (final DataExchangeException ex) {
      // A DataExchangeException logs its user message; nothing is rethrown, so a broken record
      // never stops the hierarchy from rendering.
      AdixLogger.getLoggingCategory()
                .debug(ex.getUserMessage());
    } catch (final Exception ex) {
      // Any other exception is wrapped in the generic unexpected-error message and logged the same
      // way.
      AdixLogger.getLoggingCategory()
                .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }

  }

}
