/*
 * Builds ACTION_VIEW intents from URI strings and starts them from the given context.
 * openMarketURL first asks the package manager whether any activity handles the store URI and
 * otherwise falls back to openWebsite with the web URI.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide.Librerias;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the app, or any web page, with ACTION_VIEW.
 */
public class ToGetPackageToStore {

    /**
     * Opens marketUrl (market://) in the store app; when no app handles it, opens webUrl instead.
     */
    public static void openMarketURL(Context context, String marketUrl, String webUrl) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        // A null resolution means no installed activity can open the store URI.
        if (market.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(market);
        } else {
            openWebsite(context, webUrl);
        }
    }

    public static void openWebsite(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
