// Stand-in for the remote-configuration SDK (not served here): a small working replacement. The
// configuration, a JSON object, is read from the file that the Java system property
// "gyasdk.config" names (stubs/gyasdk-config.json ships one).
package com.growthyourapp.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GYASDK {

    public static final String SETTING = "gyasdk.config";

    private JSONObject configuration;

    /**
     * Calls onSuccess when the file was read and parsed; onFailure when the setting or the file is
     * missing or the text isn't a JSON object.
     */
    public void Init(Context context, IResponseResult result) {
        String path = System.getProperty(SETTING);
        if (path == null) {
            result.onFailure();
            return;
        }
        try {
            configuration = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            result.onFailure();
            return;
        }
        result.onSuccess();
    }

    public JSONObject getConfiguration() {
        return configuration;
    }

    public int g() {
        return configuration.optInt("g");
    }

    public boolean canShowReview() {
        return configuration.optBoolean("review");
    }
}
