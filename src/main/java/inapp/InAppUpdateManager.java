/*
 * checkUpdate stores the listener and asks Play for update info. Both the success path and the
 * failure path end in handOn, unless a flexible update flow actually starts. Once that flow
 * starts, the listener stays stored and nothing here hands it on. onStateUpdate reacts to install
 * progress by completing the update once the download is done.
 */
package inapp;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.selretor.apps.common.InAppUpdateThread;
import com.selretor.apps.common.SelreTorApp;

/**
 * Checks Play for an update at the splash. The pending listener is handed on once the step is over.
 */
public class InAppUpdateManager implements InstallStateUpdatedListener {
    public interface Listener {
        void onSuccess();
    }

    public AppUpdateManager appUpdateManager;
    public Listener listener;

    public InAppUpdateManager(Context context) {
        appUpdateManager = AppUpdateManagerFactory.create(context);
    }

    /**
     * An available update starts the flexible flow, whose result reaches the activity's
     * onActivityResult with request code 10001. No update, a flow not started or a failed check
     * ends the step.
     */
    public final void checkUpdate(Activity activity, Listener updateListener) {
        listener = updateListener;
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            try {
                // The && chain short-circuits: the flow is only started when an update is
                // available and FLEXIBLE is allowed. The early return skips handOn only when
                // startUpdateFlowForResult reports true.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        && appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 10001))
                    return;
            } catch (IntentSender.SendIntentException e) {
                // A failed start falls through to handOn, so the splash still moves on.
                e.printStackTrace();
            }
            handOn();
        }).addOnFailureListener(e -> {
            Log.d("InAppUpdate", "check failed: " + e);
            handOn();
        });
    }

    private void handOn() {
        // Reading into a local and nulling the field before starting the thread means a second
        // call finds null and starts nothing, so the listener runs at most once per check.
        Listener originalListener = listener;
        if (null != originalListener) {
            listener = null;
            new InAppUpdateThread((SelreTorApp.UpdateListener) originalListener).start();
        }
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // Only DOWNLOADED triggers completeUpdate, which installs the update and restarts the app;
        // every other state is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED)
            appUpdateManager.completeUpdate();
    }
}
