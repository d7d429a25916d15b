package com.valbenia.addon.daqa.survivorship;

import com.onwbp.adaptation.Adaptation;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This is the single input passed to both field-level and record-level survivorship functions. It
 * carries the pivot record being turned into a golden record, and the scored suspects that can
 * supply values when the pivot's value is null. It also carries the trusted-source configuration,
 * the user's optional parameters and the user's locale.
 */
public interface SurvivorFunctionSpec {

    /**
     * Returns an instance of {@link SurvivorField} that carries informations about the field to process.
     *
     * @return an instance of {@link SurvivorField} that carries informations about the field to process.
     */
    SurvivorField getSurvivorField();

    /**
     * Returns the current record which is at pivot state when the stewardship action has been triggered to
     * create a new golden.
     *
     * @return the current record at pivot state.
     */
    Adaptation getSurvivorRecord();

    /**
     * Returns the list of suspects to be considered for survivor process.
     * <p>
     * Those suspects may be used to get an alternative value if the value of the pivot record is null.
     *
     * @return the list of suspects to be used for the survivor process.
     */
    List<Suspect> getSuspects();

    /**
     * Returns the configuration of sources by fields previously defined in the interactive screen.
     * <p>
     * It may be useful to know from which source the returned value should be fetched.
     *
     * @return the configuration of trusted source by field.
     */
    TrustedSourceConfiguration getTrustedSourceConfiguration();

    /**
     * Returns optional parameters defined in the interactive screen at the function creation.
     *
     * @return the whole list of parameters defined by the user at the function creation.
     */
    Map<String, String> getOptionalParameters();

    /**
     * Returns the locale from the user.
     * @return the locale from the user.
     */
    Locale getLocale();
}
