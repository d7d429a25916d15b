package com.valbenia.addon.igov;

import com.valbenia.schema.SchemaDocumentationContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * Identify the documented node.
 * <p>
 * The documented node is identified by the following information:
 * <ul>
 * <li>the node explored,</li>
 * <li>the locale explored,</li>
 * <li>the session used by that requests labels and descriptions.</li>
 * </ul>
 * </p>
 *
 */
public final class IGovLabelingContext
{
  private final SchemaNode node;
  private final Locale locale;
  private final Session session;

  /**
   * Create the context.
   * @param node The node.
   * @param locale The locale.
   * @param session The session.
   */
  public IGovLabelingContext(SchemaNode node, Locale locale, Session session)
  {
    // No null checks, so the getters may return null.
    this.node = node;
    this.locale = locale;
    this.session = session;
  }

  /**
   * @param dContext SchemaDocumentationContext from which node, locale and session are taken
   */
  public IGovLabelingContext(SchemaDocumentationContext dContext)
  {
    // Node, locale and session are copied at construction; a null dContext throws
    // NullPointerException here.
    this.node = dContext.getSchemaNode();
    this.locale = dContext.getLocale();
    this.session = dContext.getSession();
  }

  /**
   * @return the node
   */
  public SchemaNode getNode()
  {
    return this.node;
  }

  /**
   * @return the locale
   */
  public Locale getLocale()
  {
    return this.locale;
  }

  /**
   * @return the session
   */
  public Session getSession()
  {
    return this.session;
  }
}
