/*
 * Holds a precomputed base score in one of two forms: one Double for a standard query, or a map
 * from query string to score for best-word and list queries. The factory method chosen fixes the
 * form, and a null score is what marks the map form.
 */
package com.valbenia.addon.tese.core.memorymanager;

import java.util.HashMap;
import java.util.Map;

public final class BaseScore {

    private final Double score;

    private final Map<String, Double> bestWordScores;

    public static BaseScore createBaseScoreForStandardQuery(Double score) {
        return new BaseScore(score);
    }

    public static BaseScore createBaseScoreForBestWordAndList() {
        return new BaseScore();
    }

    private BaseScore(Double score) {
        super();
        this.score = score;
        this.bestWordScores = null;
    }

    private BaseScore() {
        super();
        this.score = null;
        this.bestWordScores = new HashMap<String, Double>();
    }

    public boolean isBestWordOrList() {
        return this.score == null;
    }

    /**
     * @return the score
     */
    public Double getScore() {
        return score;
    }

    /**
     * Works only on the map form; on an instance from createBaseScoreForStandardQuery the map is
     * null and this throws NullPointerException.
     */
    public void addBestWordScore(String queryAsString, Double score) {
        this.bestWordScores.put(queryAsString, score);
    }

    public Double getBestWordOrListScore(String queryAsString) {
        return this.bestWordScores.get(queryAsString);
    }
}
