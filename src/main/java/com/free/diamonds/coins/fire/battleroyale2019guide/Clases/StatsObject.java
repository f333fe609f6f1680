/*
 * Groups one player's statistics for one mode: identifying fields plus one StatsElements per
 * statistic. StatsAdapter reads mode for the card heading and shows every element except losses,
 * revives, pickups and topNTimes.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide.Clases;

import java.io.Serializable;

public class StatsObject implements Serializable {

    public String id;
    public int type;
    public int mode;
    public String lastUpdated;
    public String playerId;

    public StatsElements winRatio;
    public StatsElements kills;
    public StatsElements killsPerMatch;
    public StatsElements killsPerMinute;
    public StatsElements highestKills;
    public StatsElements deaths;
    public StatsElements kdRatio;
    public StatsElements headshots;
    public StatsElements matchesPlayed;
    public StatsElements wins;
    public StatsElements top10;
    public StatsElements losses;
    public StatsElements timePlayed;
    public StatsElements damage;
    public StatsElements headshotKills;
    public StatsElements roadKills;
    public StatsElements knockdowns;
    public StatsElements revives;
    public StatsElements pickups;
    public StatsElements topNTimes;
}
