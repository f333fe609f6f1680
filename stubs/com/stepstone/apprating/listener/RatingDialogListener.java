// Stand-in for the app-rating dialog library (not served here): what the activity that shows the
// dialog hears back.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {

    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
