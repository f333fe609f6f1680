/*
 * Shows a list of player statistics in a RecyclerView, one card per StatsObject, each card
 * inflated from statsitem_layout. onCreateViewHolder inflates a card, and StatsViewHolder looks up
 * its text views once. onBindViewHolder then fills those views from the StatsObject at the given
 * position: a heading for the mode, then a label and value pair for each statistic. The adapter
 * keeps the list passed to its constructor and reads it on every bind and count, so changes to
 * that list show only after the RecyclerView is notified.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide.Clases;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.diamonds.coins.fire.battleroyale2019guide.R;

import java.util.ArrayList;

public class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.StatsViewHolder>{

    /**
     * Backing list, held by reference; getItemCount and onBindViewHolder both read it, so it must
     * not be null.
     */
    private ArrayList<StatsObject> data;


    public StatsAdapter(ArrayList<StatsObject> data) {
        this.data = data;
    }


    @NonNull
    @Override
    public StatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card itself; parent is still
        // passed so the layout parameters from the XML are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.statsitem_layout, parent, false );
        return new StatsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StatsViewHolder holder, int position) {

        // position is supplied by the RecyclerView and lies between 0 and getItemCount() - 1.
        StatsObject currentData = data.get(position);

        // mode picks the heading: 0 gives LIFETIME, 1 SOLO, 2 DUO and 4 QUAD; any other value sets
        // no text in statsTitle.
        switch (currentData.mode) {
            case 0:
                holder.statsTitle.setText("LIFETIME");
                break;
            case 1:
                holder.statsTitle.setText("SOLO");
                break;
            case 2:
                holder.statsTitle.setText("DUO");
                break;
            case 4:
                holder.statsTitle.setText("QUAD");
                break;
        }
        // Each statistic fills two views: the title view gets its displayName with a colon
        // appended, so "Kills" becomes "Kills:", and the value view gets displayValue unchanged.
        // Every element read here must be non-null, or the bind throws NullPointerException.
        holder.killsTitle.setText(currentData.kills.displayName+":");
        holder.killValue.setText(currentData.kills.displayValue);
        holder.killsPerMatchTitle.setText(currentData.killsPerMatch.displayName+":");
        holder.killsPerMatchValue.setText(currentData.killsPerMatch.displayValue);
        holder.killsPerMinuteTitle.setText(currentData.killsPerMinute.displayName+":");
        holder.killsPerMinuteValue.setText(currentData.killsPerMinute.displayValue);
        holder.highestKillsTitle.setText(currentData.highestKills.displayName+":");
        holder.highestKillsValue.setText(currentData.highestKills.displayValue);
        holder.deathsTitle.setText(currentData.deaths.displayName+":");
        holder.deathsValue.setText(currentData.deaths.displayValue);
        holder.kdRatioTitle.setText(currentData.kdRatio.displayName+":");
        holder.kdRatioValue.setText(currentData.kdRatio.displayValue);
        holder.headshotsTitle.setText(currentData.headshots.displayName+":");
        holder.headshotsValue.setText(currentData.headshots.displayValue);
        holder.headshotKillsTitle.setText(currentData.headshotKills.displayName+":");
        holder.headshotKillsValue.setText(currentData.headshotKills.displayValue);
        holder.matchesPlayedTitle.setText(currentData.matchesPlayed.displayName+":");
        holder.matchesPlayedValue.setText(currentData.matchesPlayed.displayValue);
        holder.winsTitle.setText(currentData.wins.displayName+":");
        holder.winsValue.setText(currentData.wins.displayValue);
        holder.top10Title.setText(currentData.top10.displayName+":");
        holder.top10Value.setText(currentData.top10.displayValue);
        holder.winRatioTitle.setText(currentData.winRatio.displayName+":");
        holder.winRatioValue.setText(currentData.winRatio.displayValue);
        holder.timePlayedTitle.setText(currentData.timePlayed.displayName+":");
        holder.timePlayedValue.setText(currentData.timePlayed.displayValue);
        holder.damageTitle.setText(currentData.damage.displayName+":");
        holder.damageValue.setText(currentData.damage.displayValue);

        holder.headshotKillsTitle.setText(currentData.headshotKills.displayName+":");
        holder.headshotKillsValue.setText(currentData.headshotKills.displayValue);
        holder.roadKillsTitle.setText(currentData.roadKills.displayName+":");
        holder.roadKillsValue.setText(currentData.roadKills.displayValue);
        holder.knockdownsTitle.setText(currentData.knockdowns.displayName+":");
        holder.knockdownsValue.setText(currentData.knockdowns.displayValue);

    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no cards.
        return data.size();
    }



    /**
     * Holds a card's text views so that each bind only sets text and does not search the view tree
     * again.
     */
    class StatsViewHolder extends RecyclerView.ViewHolder{

        /**
         * One title view and one value view per statistic, plus statsTitle for the mode heading.
         */
        TextView    statsTitle,
        killsTitle,killValue,
        killsPerMatchTitle,killsPerMatchValue,
        killsPerMinuteTitle,killsPerMinuteValue,
        highestKillsTitle, highestKillsValue,
        deathsTitle,deathsValue,
        kdRatioTitle,kdRatioValue,
        headshotsTitle,headshotsValue,
        matchesPlayedTitle,matchesPlayedValue,
        winsTitle,winsValue,
        top10Title,top10Value,
        winRatioTitle,winRatioValue,
        timePlayedTitle,timePlayedValue,
        damageTitle,damageValue,
        headshotKillsTitle,headshotKillsValue,
        roadKillsTitle,roadKillsValue,
        knockdownsTitle,knockdownsValue;


        /**
         * Each id must exist in statsitem_layout; a missing one leaves its field null, and the
         * first setText on it in onBindViewHolder throws.
         */
        public StatsViewHolder(@NonNull View itemView) {
            super(itemView);

            statsTitle = itemView.findViewById(R.id.statsTitle);

            killsTitle = itemView.findViewById(R.id.killsTitle);
            killValue = itemView.findViewById(R.id.killValue);
            killsPerMatchTitle = itemView.findViewById(R.id.killsPerMatchTitle);
            killsPerMatchValue = itemView.findViewById(R.id.killsPerMatchValue);
            killsPerMinuteTitle = itemView.findViewById(R.id.killsPerMinuteTitle);
            killsPerMinuteValue = itemView.findViewById(R.id.killsPerMinuteValue);
            highestKillsTitle = itemView.findViewById(R.id.highestKillsTitle);
            highestKillsValue = itemView.findViewById(R.id.highestKillsValue);
            deathsTitle = itemView.findViewById(R.id.deathsTitle);
            deathsValue = itemView.findViewById(R.id.deathsValue);
            kdRatioTitle = itemView.findViewById(R.id.kdRatioTitle);
            kdRatioValue = itemView.findViewById(R.id.kdRatioValue);
            headshotsTitle = itemView.findViewById(R.id.headshotsTitle);
            headshotsValue = itemView.findViewById(R.id.headshotsValue);
            matchesPlayedTitle = itemView.findViewById(R.id.matchesPlayedTitle);
            matchesPlayedValue = itemView.findViewById(R.id.matchesPlayedValue);
            winsTitle = itemView.findViewById(R.id.winsTitle);
            winsValue = itemView.findViewById(R.id.winsValue);
            top10Title = itemView.findViewById(R.id.top10Title);
            top10Value = itemView.findViewById(R.id.top10Value);
            winRatioTitle = itemView.findViewById(R.id.winRatioTitle);
            winRatioValue = itemView.findViewById(R.id.winRatioValue);
            timePlayedTitle = itemView.findViewById(R.id.timePlayedTitle);
            timePlayedValue = itemView.findViewById(R.id.timePlayedValue);
            damageTitle = itemView.findViewById(R.id.damageTitle);
            damageValue = itemView.findViewById(R.id.damageValue);
            headshotKillsTitle = itemView.findViewById(R.id.headshotKillsTitle);
            headshotKillsValue = itemView.findViewById(R.id.headshotKillsValue);
            roadKillsTitle = itemView.findViewById(R.id.roadKillsTitle);
            roadKillsValue = itemView.findViewById(R.id.roadKillsValue);
            knockdownsTitle = itemView.findViewById(R.id.knockdownsTitle);
            knockdownsValue = itemView.findViewById(R.id.knockdownsValue);
        }
    }

}
