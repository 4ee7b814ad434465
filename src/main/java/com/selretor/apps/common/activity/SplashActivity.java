/*
 * Shows a splash layout and asks the application's in-app update manager to check for an update,
 * passing a SelreTorApp.UpdateListener bound to this activity. The update flow reports back
 * through onActivityResult. For request code 10001 the result is logged, and an OK result
 * registers the manager as a listener on its appUpdateManager. Any stored listener is then
 * consumed once to start an InAppUpdateThread. Every result, whatever its code, is still forwarded
 * to the base class.
 */
package com.selretor.apps.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.selretor.apps.common.InAppUpdateThread;
import com.selretor.apps.common.SelreTorApp;
import com.selretor.apps.developerconsole.R;

import base.BaseActivity;

import inapp.InAppUpdateManager;

public class SplashActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((SelreTorApp) getApplication()).inAppUpdateManager.checkUpdate(this, new SelreTorApp.UpdateListener(this));
    }

    @Override
    public final View getRootLayout() {
        return findViewById(R.id.rootView);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The application and its update manager are both null-checked, so a missing manager skips
        // update handling while the result still reaches the base class below.
        SelreTorApp application = (SelreTorApp) getApplication();
        if (null != application) {
            InAppUpdateManager _inAppUpdateManager = application.inAppUpdateManager;
            if (null != _inAppUpdateManager) {
                onInAppUpdate(_inAppUpdateManager, requestCode, resultCode);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any other request code returns at once. For 10001 the stored listener starts the thread
     * whatever the result code was, including cancel, failure or an unknown code.
     */
    private static void onInAppUpdate(InAppUpdateManager _inAppUpdateManager, int requestCode, int resultCode) {
        // in-app update request code
        if (10001 != requestCode)
            return;

        Log.d("InAppUpdate", "checkUpdateRequest");
        String logText;
        switch (resultCode) {
            case RESULT_OK:
                logText = "request ok";
                // Only a successful request registers the manager on appUpdateManager.
                _inAppUpdateManager.appUpdateManager.registerListener(_inAppUpdateManager);
                break;
            case RESULT_CANCELED:
                logText = "request cancel";
                break;
            case 1: // in-app update failed
                logText = "request in app update failed";
                break;
            default:
                logText = "request unkown error (" + resultCode + ")";
                break;
        }
        Log.d("InAppUpdate", logText);

        // The listener is cleared before the thread starts, so a later result finds null and
        // starts no second thread. The cast throws ClassCastException if the stored listener is
        // not a SelreTorApp.UpdateListener.
        InAppUpdateManager.Listener originalListener = _inAppUpdateManager.listener;
        if (null != originalListener) {
            _inAppUpdateManager.listener = null;
            SelreTorApp.UpdateListener updateListener = (SelreTorApp.UpdateListener) originalListener;
            Log.d("Application", "InAppUpdate onSuccess");
            new InAppUpdateThread(updateListener).start();
        }
    }
}
