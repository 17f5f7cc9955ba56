/*
 * Turns a fixed set of risk factors into a score from 0 to 100 plus a JSON report. Each factor is
 * an enum constant carrying a band, weight, data value and comment, so these settings are
 * process-wide state shared by every caller. computeFinalScore resets the report, runs
 * RiskScorer.reportRisks, then computeWeights, which sums each band's weights and weighted data
 * and leaves one raw score per band in static fields. The highest band with a positive raw score
 * then decides the final value.
 */
package com.obdator.engine;

import android.content.Context;

import app.core.RiskScorer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RiskScore {

    public static enum BandTypeEnum {
        GREEN,
        YELLOW,
        RED
    }

    // band base values: 67 = red, 34 = yellow, 0 = green
    public static enum RiskFactorTypeEnum {
        MalwareTrojan(67),
        MalwareSystemMonitor(67),
        MalwareWorm(67),
        MalwareRootkit(67),
        MalwareSpyware(67),
        MalwareKeyLogger(67),
        MalwareUnclassified(67),
        MalwareAdware(34),
        MalwarePUA(0),
        DeviceRooted(67),
        ScanUpToDate(0),
        HostDebuggable(67),
        HostInEmulator(67),
        UnknownSources(34),
        UsbDebugging(34),
        OsVersionUpToDate(0);

        /**
         * Only 67, 34 or 0 arrive through the constructor and setBand; computeWeights files any
         * other code under green.
         */
        private int bandCode      = 0;
        private double weight     = 1.0;
        private double data      = 0.0;
        private String comment   = "";

        private RiskFactorTypeEnum(final int band) {
            this.bandCode = band;
        }

        /**
         * A zero weight is allowed and removes the factor from its band's totals entirely.
         */
        public final void setWeight(final double weight) {
            if (weight < 0.0)
                throw new IllegalArgumentException("Argument cannot be negative");

            this.weight = weight;
        }

        public final void setData(final double data, final String comment) {
            if (data < 0.0)
                throw new IllegalArgumentException("Argument cannot be negative");

            this.data = data;
            this.comment = (comment == null) ? "" : comment;
        }

        public final void setBand(final BandTypeEnum band) {
            if (band == BandTypeEnum.RED)
                this.bandCode = 67;
            else if (band == BandTypeEnum.YELLOW)
                this.bandCode = 34;
            else
                this.bandCode = 0;
        }
    }

    /**
     * Replaced by a fresh object at the start of each computation, so a report already returned by
     * getScoreReport is not changed by later calls.
     */
    private static JSONObject resultJson = new JSONObject();

    private static double greenRawScore  = 0.0;
    private static double yellowRawScore = 0.0;
    private static double redRawScore    = 0.0;

    private static void computeWeights() {

        double total1 = 0.0;
        double total2 = 0.0;
        double total3 = 0.0;

        double tot1 = 0.0;
        double tot2 = 0.0;
        double tot3 = 0.0;

        JSONArray itemsArray = new JSONArray();

        // One scale shared by all bands; dividing it by each band's total weight below makes the
        // raw score follow the weighted average of the data rather than how many factors a band
        // has.
        final double limit = -Math.log(0.005025125628140614);

        for(RiskFactorTypeEnum rfte : RiskFactorTypeEnum.values()) {
            double weight   = rfte.weight;
            // Per band, total1..3 sum the weights and tot1..3 sum these products. Example: two
            // yellow factors with weight 1 and data 0.5 and 1 give total2 = 2 and tot2 = 1.5.
            double rawScore = rfte.weight * rfte.data;
            String band;

            if (rfte.bandCode == 67) {
                band = "red";
                total3 += weight;
                tot3 += rawScore;
            }
            else if (rfte.bandCode == 34) {
                band = "yellow";
                total2 += weight;
                tot2 += rawScore;
            }
            else {
                band = "green";
                total1 += weight;
                tot1 += rawScore;
            }
            // A JSON failure only drops that factor from "items"; the band sums above have already
            // been updated.
            try {
                JSONObject itemJson = new JSONObject();
                itemJson.put("name", rfte.toString());
                itemJson.put("band", band);
                itemJson.put("bandBase", rfte.bandCode);
                itemJson.put("weight", weight);
                itemJson.put("data", rfte.data);
                itemJson.put("rawScore", rawScore);
                itemJson.put("comment", rfte.comment);
                itemsArray.put(itemJson);
            }
            catch (final JSONException e) {
                e.printStackTrace();
            }
        }

        // A band whose weights are all zero gets a factor of 0 instead of a division by zero, so
        // its raw score ends up 0.
        double gq = (total1 > 0.0) ? (limit / total1) : 0.0;
        double yq = (total2 > 0.0) ? (limit / total2) : 0.0;
        double rq = (total3 > 0.0) ? (limit / total3) : 0.0;

        // scaled logistic curve: maps [0, inf) onto [0, 100)
        double gj = (gq > 0.0) ? (2.0 / (Math.exp(-gq) + 1.0) - 1.0) * 100.0 : 0.0;
        double yj = (yq > 0.0) ? (2.0 / (Math.exp(-yq) + 1.0) - 1.0) * 100.0 : 0.0;
        double rj = (rq > 0.0) ? (2.0 / (Math.exp(-rq) + 1.0) - 1.0) * 100.0 : 0.0;

        // q × tot equals limit × tot / total, limit times the band's weighted mean data; in the
        // yellow example that is limit × 0.75. The J values above appear only in the report and
        // take no part in the final score.
        greenRawScore = gq * tot1;
        yellowRawScore = yq * tot2;
        redRawScore = rq * tot3;

        try {
            if (itemsArray.length() > 0)
                resultJson.put("items", itemsArray);

            resultJson.put("greenTotalWeight", total1);
            resultJson.put("greenQ", gq);
            resultJson.put("greenJ", gj);
            resultJson.put("greenT", tot1);
            resultJson.put("yellowTotalWeight", total2);
            resultJson.put("yellowQ", yq);
            resultJson.put("yellowJ", yj);
            resultJson.put("yellowT", tot2);
            resultJson.put("redTotalWeight", total3);
            resultJson.put("redQ", rq);
            resultJson.put("redJ", rj);
            resultJson.put("redT", tot3);
        }
        catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    private synchronized static double computeFinalScore(final Context context) {

        resultJson = new JSONObject();

        new RiskScorer();
        RiskScorer.reportRisks(context);
        computeWeights();

        double greenFinalScore  = 0.0;
        double yellowFinalScore = 0.0;
        double redFinalScore    = 0.0;
        double finalScore       = 0.0;

        // each band's share of the 0..100 scale: green 0..34, yellow 34..67, red 67..100
        if (greenRawScore > 0.0)
            greenFinalScore = 34.0 * (2.0 / (Math.exp(-greenRawScore) + 1.0) - 1.0);

        if (yellowRawScore > 0.0)
            yellowFinalScore = 33.0 * (2.0 / (Math.exp(-yellowRawScore) + 1.0) - 1.0);

        if (redRawScore > 0.0)
            redFinalScore = 33.0 * (2.0 / (Math.exp(-redRawScore) + 1.0) - 1.0);

        // Later bands override earlier ones. Any positive red score puts the result in 67..100;
        // otherwise a positive yellow score puts it in 34..67; otherwise the green value applies.
        // Example: a red raw score of 1 gives 33 × (2 / (e^-1 + 1) − 1) ≈ 15.25, so 82.25,
        // whatever green and yellow are.
        finalScore = greenFinalScore;
        if (yellowFinalScore > 0.0)
            finalScore = 34.0 + yellowFinalScore;

        if (redFinalScore > 0.0)
            finalScore = 67.0 + redFinalScore;

        try{
            resultJson.put("FinalGreen", greenFinalScore);
            resultJson.put("FinalYellow", yellowFinalScore);
            resultJson.put("FinalRed", redFinalScore);
            resultJson.put("FinalScore", finalScore);
        }catch(final JSONException e){
            e.printStackTrace();
        }

        return finalScore;
    }


    /**
     * Takes the same lock as computeFinalScore, so two callers cannot interleave one's reset with
     * the other's fill, and each gets the object its own computation filled.
     */
    public static JSONObject getScoreReport(final Context context){
        synchronized (RiskScore.class) {
            computeFinalScore(context);
            return resultJson;
        }
    }
}
