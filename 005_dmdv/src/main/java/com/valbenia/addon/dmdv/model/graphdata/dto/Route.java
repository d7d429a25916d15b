/*
 * Route holds an ordered chain of Section objects that runs from a start record to an end record.
 * addSection never changes the route it is called on. Instead it builds a new Route with the
 * section added at the end for an outgoing direction, or at the front otherwise. If the section
 * touches the route with its other end, a reverted form of the section is used. The key is the
 * hash of the section list, taken once in each constructor, and it backs hashCode, getKey and
 * toString.
 */
package com.valbenia.addon.dmdv.model.graphdata.dto;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.base.RecordImpl;

import java.util.List;

import javax.json.bind.annotation.JsonbTransient;

public final class Route {

    private final List<Section> sections;

    private final int key;

    public Route(final List<Section> sections) {
        this.sections = DMDVCollectionUtils.newArrayList(sections);
        // The key is computed only here, so it reflects the hashes of the sections at construction
        // time. equals compares the lists again, which keeps it consistent with hashCode as long
        // as Section hashes do not change.
        key = computeKey();
    }

    public Route(final Section section) {
        this.sections = DMDVCollectionUtils.newArrayList(section);
        key = computeKey();
    }

    /**
     * Returns null when the section shares no record with the matching end of this route, so
     * callers must check for null.
     */
    public Route addSection(final Section section, final Direction direction) {
        Route result = null;

        if (direction.isOutgoing()) {
            result = addOutgoingSection(section);
        } else {
            result = addIncomingSection(section);
        }

        return result;
    }

    private Route addOutgoingSection(final Section section) {
        Route newRoute = null;
        // Matching compares the Adaptation of each record. For a route A→B, a section B→C is
        // appended as it is. A section C→B matches on its end, so section.revert() is appended
        // instead. If both ends of the section equal B, the first branch wins.
        final Adaptation endRecord = sections.get(sections.size() - 1).getEndRecord().getAdaptation();

        if (endRecord.equals(section.getStartRecord().getAdaptation())) {
            newRoute = addOutgoingLinkRecordRoute(section);
        } else if (endRecord.equals(section.getEndRecord().getAdaptation())) {
            newRoute = addOutgoingLinkRecordRoute(section.revert());
        }

        return newRoute;
    }

    private Route addIncomingSection(final Section section) {
        Route newRoute = null;
        // This mirrors the outgoing case at the head of the route. A section whose end is the
        // route's start is prepended as it is, and a section starting there is prepended in its
        // reverted form.
        final Adaptation startRecord = sections.get(0).getStartRecord().getAdaptation();

        if (startRecord.equals(section.getEndRecord().getAdaptation())) {
            newRoute = addIncomingLinkRecordRoute(section);
        } else if (startRecord.equals(section.getStartRecord().getAdaptation())) {
            newRoute = addIncomingLinkRecordRoute(section.revert());
        }

        return newRoute;
    }

    private Route addOutgoingLinkRecordRoute(final Section section) {
        final List<Section> tempSections = DMDVCollectionUtils.newArrayList(sections);
        // The section is added to a separate list built from this route's sections, and a new
        // Route wraps it.
        tempSections.add(section);

        return new Route(tempSections);
    }

    private Route addIncomingLinkRecordRoute(final Section section) {
        final List<Section> tempSections = DMDVCollectionUtils.newArrayList(sections);
        tempSections.add(0, section);

        return new Route(tempSections);
    }

    @JsonbTransient
    public List<String> getForeignKeys() {
        final List<String> foreignKeys = DMDVCollectionUtils.newArrayList();
        final int size = sections.size();

        // The loop walks backwards, so the paths come out from the last section to the first.
        for (int i = size - 1; i >= 0; i--) {
            foreignKeys.add(sections.get(i).getPath());
        }

        return foreignKeys;
    }

    public RecordImpl getStartRecord() {
        // An empty route has no first section to read here, and the same holds for getEndRecord.
        return sections.get(0).getStartRecord();
    }

    @JsonbTransient
    public RecordImpl getEndRecord() {
        return sections.get(sections.size() - 1).getEndRecord();
    }

    private int computeKey() {
        final int prime = 31;
        int result = 1;
        // The key works out to 31 + sections.hashCode(). For example, a list hash of 10 gives a
        // key of 41.
        result =
                prime * result + (sections == null ? 0 : sections.hashCode());
        return result;
    }

    @JsonbTransient
    public String getKey() {
        return String.valueOf(key);
    }

    /**
     * Getter.
     *
     * @return the sections
     */
    public List<Section> getSections() {
        return DMDVCollectionUtils.newArrayList(sections);
    }

    @Override
    public int hashCode() {
        return key;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            final Route other = (Route) obj;
            // Two routes are equal only when they hold equal sections in the same order.
            if (sections == null) {
                if (other.sections != null) {
                    result = false;
                }
            } else if (!sections.equals(other.sections)) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return getKey();
    }

}
