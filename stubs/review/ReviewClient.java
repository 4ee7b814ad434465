// Stand-in for the Play Store's review client (the Play Store is a host these machines lack): it has a
// connection only while the Play Store package is installed.
package review;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import logging.PlayLogger;

import tasks.TaskSource;

public class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewClient");
    public final String packageName;
    public final ConnectionManager connectionManager;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
        ConnectionManager connection = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new ConnectionManager();
        } catch (PackageManager.NameNotFoundException e) {
            // no Play Store: no connection
        }
        connectionManager = connection;
    }

    /**
     * Runs the requests to the Play Store on the main thread.
     */
    public static final class ConnectionManager {
        public void post(Runnable request, TaskSource source) {
            new Handler(Looper.getMainLooper()).post(request);
        }
    }
}
