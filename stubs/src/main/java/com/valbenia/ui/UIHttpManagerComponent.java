package com.valbenia.ui;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;

/**
 * Stands in for the platform's API: com.valbenia.ui.UIHttpManagerComponent, the URL of a page of the manager
 * (a dataspace, dataset, node or record, possibly with a service), built from its base URI and its parameters.
 */
public class UIHttpManagerComponent
{
    /** What the page shows around the selected node. */
    public enum Scope
    {
        FULL, NODE
    }

    /** How the page is closed. */
    public enum CloseButtonSpec
    {
        CROSS
    }

    /** A part of a page that can be hidden; the constants of the three pages are all features. */
    public interface Feature
    {
        String name();
    }

    /** Parts of a dataset page that can be hidden. */
    public enum DataSetFeatures implements Feature
    {
        TITLE
    }

    /** Parts of a table view that can be hidden. */
    public enum ViewFeatures implements Feature
    {
        TITLE
    }

    /** Parts of a record page that can be hidden. */
    public enum RecordFeatures implements Feature
    {
        TITLE
    }

    private final String baseURI;

    private Object home;

    private Object instance;

    private Adaptation instanceOrOccurrence;

    private Path node;

    private String predicate;

    private ServiceKey service;

    private Scope scope;

    private CloseButtonSpec closeButtonSpec;

    private String viewPublication;

    private boolean allDataSetFeaturesHidden;

    private boolean allViewFeaturesHidden;

    private boolean allRecordFeaturesHidden;

    private final Set<String> hiddenDataSetFeatures = new TreeSet<>();

    private final Set<String> hiddenViewFeatures = new TreeSet<>();

    private final Set<String> hiddenRecordFeatures = new TreeSet<>();

    private final Map<String, String> specificParameters = new LinkedHashMap<>();

    protected UIHttpManagerComponent(final String aBaseURI)
    {
        this.baseURI = aBaseURI;
    }

    public static UIHttpManagerComponent createWithBaseURI(final String aBaseURI)
    {
        return new UIHttpManagerComponent(aBaseURI);
    }

    public void selectHome(final AdaptationHome aHome)
    {
        this.home = aHome;
    }

    public void selectHome(final HomeKey aHomeKey)
    {
        this.home = aHomeKey;
    }

    public void selectInstance(final HomeKey aHomeKey, final AdaptationName anInstanceName)
    {
        this.home = aHomeKey;
        this.instance = anInstanceName;
    }

    public void select(final HomeKey aHomeKey, final AdaptationName anInstanceName, final Path aNode)
    {
        this.selectInstance(aHomeKey, anInstanceName);
        this.node = aNode;
    }

    public void select(final HomeKey aHomeKey, final AdaptationReference anInstance, final String aPredicate)
    {
        this.home = aHomeKey;
        this.instance = anInstance;
        this.predicate = aPredicate;
    }

    public void selectInstanceOrOccurrence(final Adaptation anAdaptation)
    {
        this.instanceOrOccurrence = anAdaptation;
    }

    public void selectNode(final Adaptation anInstance, final Path aNode)
    {
        this.instanceOrOccurrence = anInstance;
        this.node = aNode;
    }

    public void selectNode(final Adaptation anInstance, final Path aNode, final String aPredicate)
    {
        this.selectNode(anInstance, aNode);
        this.predicate = aPredicate;
    }

    public void setService(final ServiceKey aService)
    {
        this.service = aService;
    }

    public void setScope(final Scope aScope)
    {
        this.scope = aScope;
    }

    public void setCloseButtonSpec(final CloseButtonSpec aSpec)
    {
        this.closeButtonSpec = aSpec;
    }

    public void setViewPublication(final String aPublicationName)
    {
        this.viewPublication = aPublicationName;
    }

    public void hideAllDataSetFeatures()
    {
        this.allDataSetFeaturesHidden = true;
    }

    public void hideAllViewFeatures()
    {
        this.allViewFeaturesHidden = true;
    }

    public void hideAllRecordFeatures()
    {
        this.allRecordFeaturesHidden = true;
    }

    public void hideDataSetFeature(final Feature aFeature)
    {
        this.hiddenDataSetFeatures.add(aFeature.name());
    }

    public void hideViewFeature(final Feature aFeature)
    {
        this.hiddenViewFeatures.add(aFeature.name());
    }

    public void hideRecordFeature(final Feature aFeature)
    {
        this.hiddenRecordFeatures.add(aFeature.name());
    }

    /** Adds a parameter of the caller's own to the URL; the called service reads it back from its request. */
    public void addSpecificParameter(final String aName, final String aValue)
    {
        this.specificParameters.put(aName, aValue);
    }

    /** The value of a parameter added by addSpecificParameter; null when there is none. */
    public String getSpecificParameter(final String aName)
    {
        return this.specificParameters.get(aName);
    }

    /** The base URI followed by the parameters that were set, in a fixed order. */
    public String getURIWithParameters()
    {
        final Map<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("home", this.home);
        parameters.put("instance", this.instance);
        parameters.put("adaptation", this.instanceOrOccurrence);
        parameters.put("node", this.node);
        parameters.put("predicate", this.predicate);
        parameters.put("service", this.service);
        parameters.put("scope", this.scope);
        parameters.put("closeButton", this.closeButtonSpec);
        parameters.put("viewPublication", this.viewPublication);
        parameters.put("hideAllDataSetFeatures", this.allDataSetFeaturesHidden ? Boolean.TRUE : null);
        parameters.put("hideAllViewFeatures", this.allViewFeaturesHidden ? Boolean.TRUE : null);
        parameters.put("hideAllRecordFeatures", this.allRecordFeaturesHidden ? Boolean.TRUE : null);
        parameters.put("hiddenDataSetFeatures", this.hiddenDataSetFeatures.isEmpty() ? null : String.join(",", this.hiddenDataSetFeatures));
        parameters.put("hiddenViewFeatures", this.hiddenViewFeatures.isEmpty() ? null : String.join(",", this.hiddenViewFeatures));
        parameters.put("hiddenRecordFeatures", this.hiddenRecordFeatures.isEmpty() ? null : String.join(",", this.hiddenRecordFeatures));
        parameters.putAll(this.specificParameters);
        final StringBuilder uri = new StringBuilder(this.baseURI == null ? "" : this.baseURI);
        char separator = uri.indexOf("?") < 0 ? '?' : '&';
        for (final Map.Entry<String, Object> parameter : parameters.entrySet())
        {
            if (parameter.getValue() == null)
            {
                continue;
            }
            uri.append(separator).append(parameter.getKey()).append('=');
            uri.append(URLEncoder.encode(String.valueOf(parameter.getValue()), StandardCharsets.UTF_8));
            separator = '&';
        }
        return uri.toString();
    }

    @Override
    public String toString()
    {
        return this.getURIWithParameters();
    }
}
