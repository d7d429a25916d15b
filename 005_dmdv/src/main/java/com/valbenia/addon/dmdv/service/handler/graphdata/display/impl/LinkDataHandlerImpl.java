/*
 * Converts raw LinkImpl links into LinkDataBean display beans and decides whether a link passes
 * its configured display filter. addLinkData fills the bean's endpoints and key from hash codes,
 * along with its type, auto-display flag, table info, label and style. When the target set already
 * holds an equal bean, it merges arrow orientation and configuration ids into that bean instead of
 * adding a new one. Filter and programmatic style classes are loaded reflectively by name on every
 * call. If loading fails, the error is logged and the code falls back to the default filter or to
 * the configured static style.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.display.impl;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.constant.DMDVConstants;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.common.util.DynamicLabelUtils;
import com.valbenia.addon.dmdv.common.util.DynamicLinkStyleUtils;
import com.valbenia.addon.dmdv.data.LinkStyle;
import com.valbenia.addon.dmdv.data.filter.DisplayFilter;
import com.valbenia.addon.dmdv.data.filter.FilterContext;
import com.valbenia.addon.dmdv.data.style.LinkStyleContext;
import com.valbenia.addon.dmdv.data.style.LinkStyleFactory;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.LinkOrientation;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.programmatic.LinkImpl;
import com.valbenia.addon.dmdv.model.graphdata.uibean.LinkDataBean;
import com.valbenia.addon.dmdv.model.programmatic.filter.FilterContextImpl;
import com.valbenia.addon.dmdv.model.programmatic.style.LinkStyleContextImpl;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.util.Locale;
import java.util.Set;

public final class LinkDataHandlerImpl
{
    public void addLinkData(Set<LinkDataBean> newLinks, LinkImpl rawLink, Locale locale, Session session) throws DMDVAddonException
    {
        LinkDataBean linkBean = new LinkDataBean();
        // The endpoints and the key are identified by the hash codes of the start record, end
        // record and link objects, not by record keys.
        linkBean.setFrom(rawLink.getRoute().getStartRecord().hashCode());
        linkBean.setTo(rawLink.getRoute().getEndRecord().hashCode());
        linkBean.setKey(rawLink.hashCode());
        linkBean.setType(rawLink.getLinkConfiguration().getRelationshipType().toString());
        linkBean.setExpandedAutomatically(rawLink.getLinkConfiguration().isAutoDisplay());
        linkBean.setFromTable(rawLink.getRoute().getStartRecord(), locale);
        linkBean.setToTable(rawLink.getRoute().getEndRecord(), locale);

        // Label and style are computed before the duplicate check, so they are computed even when
        // this bean is then dropped in favour of an equal existing one.
        buildDynamicLabelAndStyleForLink(linkBean, rawLink.getLinkConfiguration(), rawLink.getRoute(), locale, session);

        // The match relies on LinkDataBean.equals, and at this point the new bean has neither an
        // orientation nor configuration ids.
        if (newLinks.contains(linkBean))
        {
            // here, update the linkOrientation of existing link if it has the same route to the new one
            boolean hasArrowOnTheLeft = rawLink.getLinkConfiguration().getLinkOrientation().hasArrowOnTheLeft();
            boolean hasArrowOnTheRight = rawLink.getLinkConfiguration().getLinkOrientation().hasArrowOnTheRight();
            // A Set offers no lookup by equal element, so the loop finds the stored equal bean and
            // updates it in place.
            for (LinkDataBean newLinkBean : newLinks)
            {
                if (newLinkBean.equals(linkBean))
                {
                    LinkOrientation newOrientation = LinkOrientation.parse(newLinkBean.getLinkOrientation());
                    hasArrowOnTheLeft = hasArrowOnTheLeft || newOrientation.hasArrowOnTheLeft();
                    // The arrows are combined by OR. If the existing bean has only a left arrow
                    // and the new configuration only a right arrow, the merged orientation has
                    // both.
                    hasArrowOnTheRight = hasArrowOnTheRight || newOrientation.hasArrowOnTheRight();

                    newLinkBean.setLinkOrientation(LinkOrientation.parse(hasArrowOnTheLeft, hasArrowOnTheRight).getValue());
                    
                    // add link configuration id of the new one
                    newLinkBean.addLinkConfigurationId(rawLink.getLinkConfiguration().getUuid(),rawLink.getLinkConfiguration().getContextMenuLabel());
                    
                    // The merged bean records that several link configurations share this route;
                    // each configuration's id and context menu label were added to it above.
                    newLinkBean.setMultipleLinks(true);
                }
            }
        }
        else
        {
        	// A first occurrence keeps its own configuration's orientation and a single
        	// configuration id.
        	linkBean.setLinkOrientation(rawLink.getLinkConfiguration().getLinkOrientation().getValue());
        	linkBean.addLinkConfigurationId(rawLink.getLinkConfiguration().getUuid(),rawLink.getLinkConfiguration().getContextMenuLabel());
        	newLinks.add(linkBean);
        }
    }

    public boolean acceptFilter(LinkImpl rawLink, Session session, Locale locale)
    {
        String filterClassName = rawLink.getLinkConfiguration().getFilter();

        // A link whose configuration names no filter class is always accepted.
        if (AddonStringUtils.isEmpty(filterClassName))
        {
            return true;
        }

        FilterContext filterContext = new FilterContextImpl(rawLink.getRoute(), rawLink.getLinkConfiguration(), DMDVFactory.getInstance().getRepository(), locale,
                session);
        // A new filter instance is created for each link checked.
        DisplayFilter displayFilter = getFilter(filterClassName);
        return displayFilter.accept(filterContext);
    }

    private DisplayFilter getFilter(String filterClassName)
    {
        try
        {
            // The class is loaded by name and created through its no-argument constructor. Any
            // exception, such as a missing class or failed instantiation, is logged and replaced
            // by the default filter.
            Class<DisplayFilter> filterClass = (Class<DisplayFilter>) Class.forName(filterClassName);
            return filterClass.newInstance();
        }
        catch (Exception e)
        {
            DMDVLogger.getLoggingCategory().error(e.getMessage());
            return DMDVConstants.DEFAULT_FILTER;
        }
    }

    private void buildDynamicLabelAndStyleForLink(LinkDataBean linkBean, GraphDataLinkConfiguration linkConfiguration, Route route, Locale locale, Session session)
            throws DMDVAddonException
    {
        String dynamicLinkLabel = DynamicLabelUtils.getDynamicLinkLabel(linkConfiguration, route, locale, session);
        // A null dynamic label leaves any label already on the bean unchanged.
        if(dynamicLinkLabel != null)
            linkBean.setLabel(dynamicLinkLabel);

        // The style must provide a line type and a shape type, since their values are read without
        // a null check.
        LinkStyle linkStyle = getLinkStyle(route, linkConfiguration, session, locale);

        linkBean.setColor(linkStyle.getColor());
        linkBean.setLineType(linkStyle.getLineType().getValue());
        linkBean.setWidth(linkStyle.getWidth());
        linkBean.setShapeType(linkStyle.getShapeType().getValue());
    }

    private LinkStyle getLinkStyle(Route route, GraphDataLinkConfiguration linkConfiguration, Session session, Locale locale)
    {
        // The programmatic style factory is tried first. The code falls back to
        // DynamicLinkStyleUtils when no class is configured, when the class cannot be loaded, or
        // when the factory returns a null style.
        if (!StringUtils.isEmpty(linkConfiguration.getProgrammaticStyle()))
        {
            LinkStyleContext linkLabelContext = new LinkStyleContextImpl(route, linkConfiguration, locale, session);
            LinkStyleFactory displayDynamicLinkStyle = getDisplayDynamicLinkStyle(linkConfiguration);
            if (displayDynamicLinkStyle != null)
            {
                LinkStyle linkStyle = displayDynamicLinkStyle.getLinkStyle(linkLabelContext);
                if (linkStyle != null)
                {
                    return linkStyle;
                }
            }
        }
        return DynamicLinkStyleUtils.buildLinkStyle(route.getStartRecord().getAdaptation(), route.getEndRecord().getAdaptation(), linkConfiguration);
    }

    private LinkStyleFactory getDisplayDynamicLinkStyle(GraphDataLinkConfiguration linkConfiguration)
    {
        String programmaticClass = linkConfiguration.getProgrammaticStyle();
        try
        {
            // The style factory is loaded and instantiated anew on each call; any failure is
            // logged and null is returned, which sends getLinkStyle to the fallback.
            Class<LinkStyleFactory> dynamicLabelClass = (Class<LinkStyleFactory>) Class.forName(programmaticClass);
            return dynamicLabelClass.newInstance();
        }
        catch (Exception e)
        {
            DMDVLogger.getLoggingCategory().error(e.getMessage());
            return null;
        }
    }
}
