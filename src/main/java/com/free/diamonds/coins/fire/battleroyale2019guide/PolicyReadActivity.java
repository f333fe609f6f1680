/*
 * Asks the user to confirm the privacy policy before going on. Pressing the button with the
 * checkbox ticked stores agree as true in the "prefs" file and closes the screen. Pressing it
 * unticked opens a dialog that either returns to this screen or sends the user to the home screen.
 */
package com.free.diamonds.coins.fire.battleroyale2019guide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class PolicyReadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept);
        Button bVerify  = findViewById(R.id.button);
        final CheckBox userAgreement = findViewById(R.id.checkBox);
        TextView privacyText = findViewById(R.id.privacyp);
        // Makes links inside the policy text tappable.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        final SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        bVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agree flag is only ever written as true here; leaving the box unticked
                // stores nothing.
                if(userAgreement.isChecked()) {
                    SharedPreferences.Editor editor=prefs.edit();
                    editor.putBoolean("agree",true);
                    editor.apply();
                    finish();
                }else{
                    AlertDialog.Builder builder=new AlertDialog.Builder(PolicyReadActivity.this);
                    builder.setTitle(getApplicationContext().getString(R.string.confirm));
                    builder.setMessage(getApplicationContext().getString(R.string.confirmread));
                    // Back and taps outside cannot close the dialog, so the user must choose one
                    // of its two buttons.
                    builder.setCancelable(false);
                    // OK only closes the dialog and leaves the user on this screen to tick the
                    // box.
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // sin implementar
                        }
                    });
                    builder.setNegativeButton(getApplicationContext().getString(R.string.quit),new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Quit opens the launcher home screen and finishes this activity
                            // without storing any agreement.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);
                            finish();
                        }
                    });
                    AlertDialog dialog=builder.create();
                    dialog.show();

                }
            }
        });

    }
}
