/*
 * Builds the graph beans that the incremental graph UI draws. initGraph starts from platform
 * records and expandGraph from record beans already on screen; both map each record to its
 * generated raw links and pass that map to buildIncrementalGraphBean. That method turns the map
 * into a list of record beans plus a set of link beans per record key. getGraphFeature reads the
 * overviewDisplay and disabledFeatures session parameters for the UI. No state is kept between
 * calls, and each graph call creates its own link generator.
 */
package com.valbenia.addon.dmdv.service.business.incremental.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.OverviewDisplayOptions;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.data.ui.GraphDataFeatures;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;
import com.valbenia.addon.dmdv.model.incremental.uibean.IncrementalGraphBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.IncrementalGraphFeatureBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.LinkBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.LinkRawInfo;
import com.valbenia.addon.dmdv.model.incremental.uibean.RecordBean;
import com.valbenia.addon.dmdv.service.business.incremental.IncrementalGraphService;
import com.valbenia.addon.dmdv.service.handler.incremental.IncrementalLinkGenerator;
import com.valbenia.addon.dmdv.service.handler.incremental.impl.IncrementalLinkGeneratorImpl;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class IncrementalGraphServiceImpl implements IncrementalGraphService {

    @Override
    public IncrementalGraphBean initGraph(List<Adaptation> selectedRecords, Session session, Locale locale)
            throws Exception {

        // An empty selection returns null rather than an empty graph bean, so callers must handle
        // null.
        if (selectedRecords.isEmpty()) {
            return null;
        }

        IncrementalLinkGenerator linkGenerator = new IncrementalLinkGeneratorImpl();

        // get raw link info to build the graph
        Map<DMDVRecord, List<LinkRawInfo>> linkMaps = DMDVCollectionUtils.newHashMap();

        for (Adaptation record : selectedRecords) {
            DMDVRecord dmdvRecord = new DMDVRecord(record, locale, true);
            List<LinkRawInfo> rawLinks = DMDVCollectionUtils.newArrayList();
            // The generated links are copied into a new list owned by this map entry.
            rawLinks.addAll(linkGenerator.generateLink(dmdvRecord, session, locale));
            // A record equal to an earlier one under DMDVRecord equality replaces that entry's
            // links.
            linkMaps.put(dmdvRecord, rawLinks);
        }

        return buildIncrementalGraphBean(linkMaps);
    }

    @Override
    public IncrementalGraphBean expandGraph(List<RecordBean> recordBeans, Session session, Locale locale)
            throws DMDVAddonException {

        IncrementalLinkGenerator linkGenerator = new IncrementalLinkGeneratorImpl();

        // get raw link info to build the graph
        Map<DMDVRecord, List<LinkRawInfo>> linkMaps = DMDVCollectionUtils.newHashMap();

        for (RecordBean recordBean : recordBeans) {
            // Unlike initGraph there is no empty check, so an empty list yields a graph bean with
            // no records and no links.
            DMDVRecord record = new DMDVRecord(recordBean);
            List<LinkRawInfo> newLinks = linkGenerator.generateLink(record, session, locale);
            linkMaps.put(record, newLinks);
        }

        return buildIncrementalGraphBean(linkMaps);
    }

    /**
     * Build graph bean
     * 
     * @param linkMap
     * @return
     */
    private IncrementalGraphBean buildIncrementalGraphBean(Map<DMDVRecord, List<LinkRawInfo>> linkMap) {

        List<RecordBean> recordBeans = DMDVCollectionUtils.newArrayList();
        Map<String, Set<LinkBean>> linkBeanMap = DMDVCollectionUtils.newHashMap();

        // Records follow hash map iteration order, not the order in which they were selected.
        for (Map.Entry<DMDVRecord, List<LinkRawInfo>> linkElement : linkMap.entrySet()) {

            List<LinkRawInfo> rawLinks = linkElement.getValue();
            Set<LinkBean> linkBeans = DMDVCollectionUtils.newHashSet();
            RecordBean recordBean = new RecordBean(linkElement.getKey());

            recordBeans.add(recordBean);

            for (LinkRawInfo rawLink : rawLinks) {
                // Both link ends are wrapped in new record beans, so duplicate detection relies on
                // LinkBean equality rather than on object identity.
                LinkBean linkBean = new LinkBean(new RecordBean(rawLink.getFromRecord()),
                        new RecordBean(rawLink.getToRecord()), rawLink.getWeight(), rawLink.getAssociationType().toString());
                if (!linkBeans.contains(linkBean)) {
                    linkBeans.add(linkBean);
                }
            }

            // Link sets are keyed by record key, so two records sharing a key both stay in the
            // record list, but only the later record's links survive.
            linkBeanMap.put(recordBean.getKey(), linkBeans);
        }

        return new IncrementalGraphBean(linkBeanMap, recordBeans);
    }

    @Override
    public IncrementalGraphFeatureBean getGraphFeature(Session session) {

        IncrementalGraphFeatureBean graphFeature = new IncrementalGraphFeatureBean();

        // The parameter value is passed through unchanged, with no parsing or default applied
        // here.
        graphFeature.setOverviewDisplay(AddonWebComponentUtils.getSpecificParameterValue(session, "overviewDisplay"));

        bindDisabledFeatures(graphFeature, session);

        return graphFeature;
    }

    /**
     * Configure features in graph display
     * 
     * @param graphFeature
     * @param session
     */
    private void bindDisabledFeatures(IncrementalGraphFeatureBean graphFeature, Session session) {
        String[] disabledFeatureValues = getDisabledFeaturesFromSession(session);

        // Only a value that parses to RECORD_DETAILS has an effect, setting record opening to
        // DISABLE. Any other value leaves the bean unchanged, and an empty array skips the loop.
        for (int i = 0; i < disabledFeatureValues.length; i++) {
            GraphDataFeatures disabledFeature = GraphDataFeatures.parse(disabledFeatureValues[i]);

            if (GraphDataFeatures.RECORD_DETAILS.equals(disabledFeature)) {
                graphFeature.setOpenRecordDisplay(OverviewDisplayOptions.DISABLE.name());
            }
        }
    }

    /**
     * 
     * @param session
     * @return disabled features as an array
     */
    private String[] getDisabledFeaturesFromSession(Session session) {
        String disabledFeatureValuesParam = AddonWebComponentUtils.getSpecificParameterValue(session,
                "disabledFeatures");
        // A null or empty parameter gives an empty array. Otherwise values are split on commas
        // without trimming, so "a, b" yields "a" and " b", and a trailing empty value such as the
        // one in "a," is dropped.
        if (!StringUtils.isEmpty(disabledFeatureValuesParam)) {
            return disabledFeatureValuesParam.split(",");
        } else {
            return new String[] {};
        }
    }
}
