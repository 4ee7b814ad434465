// Stand-in for the Play Store's review info: the Play Store's review screen for a package.
package review;

import android.content.Intent;
import android.net.Uri;

public class ReviewInfo {
    public final Intent intent;

    public ReviewInfo(String packageName) {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).setPackage("com.android.vending");
    }
}
