// Stand-in for the remote-configuration SDK (not served here).
package com.growthyourapp.sdk;

public interface IResponseResult {

    void onSuccess();

    void onFailure();
}
