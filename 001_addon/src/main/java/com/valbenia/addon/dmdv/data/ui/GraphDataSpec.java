package com.valbenia.addon.dmdv.data.ui;

import com.valbenia.addon.dmdv.GraphSpec;
import com.valbenia.addon.dmdv.OverviewDisplayOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Object to used when calling the {@link GraphDataService}, either for a new window {@link GraphDataViewAction} or an
 * iframe {@link GraphDataTabUIWidget}
 * 
 * 
 */
public final class GraphDataSpec extends GraphSpec {

  private static final String ILLEGAL_GRAPH_FEATURE_EXCEPTION = "Incompatible graph feature ";
  /**
   * Togglers are applied in call order when parameters are built, so later calls override earlier
   * ones.
   */
  private List<FeatureToggler> featureTogglers = new ArrayList<>();

  /**
   * Disable the following graph features
   * @param features to disable
   */
  public void disableFeatures(GraphDataFeatures... features){
    // Only recorded here; compatibility is checked against the type at build time, so setting the
    // configuration name later changes the outcome.
    featureTogglers.add(new FeatureToggler(OverviewDisplayOptions.DISABLE, features));
  }

  /**
   * Enable the following graph features
   * @param features to enable
   */
  public void enableFeatures(GraphDataFeatures... features){
    featureTogglers.add(new FeatureToggler(OverviewDisplayOptions.ENABLE, features));
  }

  /**
   * Enable all graph features
   */
  public void enableAllFeatures(){
    featureTogglers.add(new FeatureToggler(OverviewDisplayOptions.ENABLE, true));
  }

  /**
   * Disable all graph features
   */
  public void disableAllFeatures(){
    featureTogglers.add(new FeatureToggler(OverviewDisplayOptions.DISABLE, true));
  }

  @Override
  protected Map<String, String> getSpecificParameters(){
    // Recomputed on every call, overwriting both keys; graphName may be null when no configuration
    // name is set.
    addSpecificParameter("graphName", getGraphConfigurationName());
    addSpecificParameter("disabledFeatures", checkCompatibleAndBuildDisabledFeaturesParam());
    return super.getSpecificParameters();
  }

  /**
   * @return "disabledFeatures" parameter value to pass to the {@link GraphDataService}
   */
  private String checkCompatibleAndBuildDisabledFeaturesParam() {
    Set<GraphDataFeatures> disabledFeatures = checkCompatibleAndCalculateDisabledFeatures();
    return buildDisabledFeaturesParam(disabledFeatures);
  }
  
  /**
   * @return graph features that must be disabled rendering to send in the "disabledFeatures" param
   * @throws IllegalArgumentException if one of the feature is incompatible with the current type of {@link GraphDataSpec}
   */
  private Set<GraphDataFeatures> checkCompatibleAndCalculateDisabledFeatures(){
    Set<GraphDataFeatures> disabledFeatures = new HashSet<>();
    for(int i = 0; i < featureTogglers.size(); i++) {
      FeatureToggler featureToggler = featureTogglers.get(i);
      switch (featureToggler.getOption()) {    
        case DISABLE:
          // Adds every feature compatible with the current type, including UNKNOWN.
          if(featureToggler.isToggledAll) {
            disabledFeatures.addAll(GraphDataFeatures.getFeatures(getType()));
          } else if (featureToggler.getFeatures() != null){
            // Reached only for a non-null array; a null element in it throws NullPointerException
            // in the compatibility check.
            disabledFeatures.addAll(checkCompatibleAndThrowIllegal(featureToggler.getFeatures()));
          }
          break;
        case ENABLE:
          if(featureToggler.isToggledAll) {
            // Discards everything disabled by earlier togglers. Example: disableAllFeatures then
            // enableFeatures(LINK_DETAILS) leaves all but LINK_DETAILS disabled; the reverse order
            // disables everything.
            disabledFeatures.clear();
          } else if (featureToggler.getFeatures() != null){
            disabledFeatures.removeAll(checkCompatibleAndThrowIllegal(featureToggler.getFeatures()));
          }
          break;
        default:
          break;
      }
    }
    return disabledFeatures;
  }
  
  private Set<GraphDataFeatures> checkCompatibleAndThrowIllegal(GraphDataFeatures[] features){
    Set<GraphDataFeatures> checkedFeatures = new HashSet<>();
    for(int i = 0; i < features.length; i++) {
      GraphDataFeatures feature = features[i];
      if(!feature.isCompatible(getType())) {
        // Thrown on the first incompatible feature, e.g. LINK_DETAILS when no configuration name
        // is set.
        throw new IllegalArgumentException(ILLEGAL_GRAPH_FEATURE_EXCEPTION + feature.getValue());
      }
      checkedFeatures.add(feature);
    }
    return checkedFeatures;
  }

  /**
   * @param disabledFeatures compatible with the type of {@link GraphDataSpec}
   * @return a comma-separated string of the disabled features (disabled on the current graph rendering in the UI)
   */
  private String buildDisabledFeaturesParam(Set<GraphDataFeatures> disabledFeatures) {
    StringBuilder featureValuesBuilder = new StringBuilder();
    Iterator<GraphDataFeatures> iterator = disabledFeatures.iterator();
    for (int i = 0; i < disabledFeatures.size(); i++) {
      GraphDataFeatures disabledFeature = iterator.next();
      featureValuesBuilder.append(disabledFeature.getValue());
      // Each value is followed by a comma, e.g. "RECORD_DETAILS,LINK_DETAILS,"; the order follows
      // HashSet iteration and is not fixed. An empty set gives "".
      featureValuesBuilder.append(",");
    }
    return featureValuesBuilder.toString();
  }

  protected enum Type{
    WITH_CONFIG, WITHOUT_CONFIG;
  }

  protected Type getType(){
    // Only null counts as no configuration; an empty name still gives WITH_CONFIG.
    return getGraphConfigurationName() == null ? Type.WITHOUT_CONFIG : Type.WITH_CONFIG;
  }

  /**
   * Reuses ENABLE and DISABLE as the toggle direction; any other option falls to the default
   * branch and is ignored.
   */
  protected class FeatureToggler {
    private final OverviewDisplayOptions option;
    private GraphDataFeatures[] features;
    private boolean isToggledAll;

    public FeatureToggler(OverviewDisplayOptions option, GraphDataFeatures[] features) {
      this.option = option;
      // The array is kept by reference, so changes made to a caller-supplied array before building
      // are seen.
      this.features = features;
    }

    public FeatureToggler(OverviewDisplayOptions option, boolean isToggledAll) {
      this.option = option;
      this.isToggledAll = isToggledAll;
    }

    public OverviewDisplayOptions getOption() {
      return this.option;
    }

    public GraphDataFeatures[] getFeatures() {
      return this.features;
    }

    public boolean isToggledAll() {
        return this.isToggledAll;
    }
  }
}
