/*
 * Holds one statistic as public fields: labels and display text, a raw int value and an optional
 * percentile; StatsAdapter shows only displayName and displayValue.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide.Clases;

import java.io.Serializable;

class StatsElements implements Serializable {

    public String key;
    public String category;

    public String columnName;
    public String displayName;
    public String displayType;
    public String displayValue;

    public int value;

    public double percentile = 0.0;
    public String displayPercentile = null;


}
