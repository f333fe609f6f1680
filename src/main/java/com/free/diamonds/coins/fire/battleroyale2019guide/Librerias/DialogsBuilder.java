/*
 * Static helpers that show a short or long toast, or an alert that cannot be cancelled, with a
 * title, a message and a single button.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide.Librerias;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class DialogsBuilder {

    /**
     * islong is a boxed Boolean, so passing null throws NullPointerException when it is unboxed.
     */
    public static void ShowToast(Context mContext, String text, Boolean islong){

        if (islong){
            Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showDialog(Context context, String title, String message, String positive) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        // With setCancelable(false), back presses and touches outside the dialog do nothing; the
        // positive button, whose listener is empty, is the only way to close it, because
        // AlertDialog dismisses itself after a button click.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .show();
    }
}
