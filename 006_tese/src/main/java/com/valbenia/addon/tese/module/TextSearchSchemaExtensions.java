/*
 * Extends the TESE configuration schema. Every data set gets the same label and a link to the
 * documentation index, and the history purge user service is registered. The _History table is
 * made read-only, both as a node and for its records, through one shared access rule.
 */
package com.valbenia.addon.tese.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.addon.tese.service.historypurge.HistoryPurgeServiceDeclaration;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * The schema extensions for the module for TESETextSearch component.
 */
public final class TextSearchSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{

  @Override
  public LinkToDocumentation getLinkToDocumentation(LinkToDocumentationContext context)
  {

    // The context is ignored; every request gets the documentation index.
    return LinksToDocumentation.DOCUMENTATION_INDEX;
  }

  @Override
  public UserMessage getDataSetLabel(AdaptationReference dataSetHome)
  {
    return TeseInfoMessages.get_Tese_Addon_Full_Label();
  }

  /**
   * Registers the history purge service, see {@link HistoryPurgeServiceDeclaration}, and makes
   * the table _History read-only.
   */
  @Override
  public void defineExtensions(SchemaExtensionsContext context)
  {
    /* register the user service for purging the history */
    context.registerUserService(new HistoryPurgeServiceDeclaration());

    /* 
     * The history table and its records are read-only.
     */
    Path historyTable = TeseInformationSearchPaths._History.getPathInSchema();
    // The node rule applies to the table itself and the occurrence rule to its records; one rule
    // object serves both.
    context.setAccessRuleOnNode(historyTable, readOnlyAccess);
    context.setAccessRuleOnOccurrence(historyTable, readOnlyAccess);
  }

  /**
   * Field initializers run at construction, so the rule already exists when defineExtensions is
   * called.
   */
  private final AccessRule readOnlyAccess = new AccessRule()
  {
    public AccessPermission getPermission(Adaptation adaptation, Session session,
        SchemaNode schemaNode)
    {
      // Data set, session and node are ignored, so the result is read-only for every caller.
      return AccessPermission.getReadOnly();
    }
  };

}
