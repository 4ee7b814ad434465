// Stand-in for the Play Store review client's logger.
package logging;

import android.util.Log;

public class PlayLogger {
    public final String tag;

    public PlayLogger(String logTag) {
        tag = logTag;
    }

    public void info(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
