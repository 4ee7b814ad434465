// Stand-in for the Play Store's review manager: launching the flow opens the review info's screen.
package review;

import android.app.Activity;

public class PlayReviewManager {
    public final ReviewClient client;

    public PlayReviewManager(ReviewClient reviewClient) {
        client = reviewClient;
    }

    public void launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        activity.startActivity(reviewInfo.intent);
    }
}
