// Stand-in for the Play Store's review info request: the Play Store grants the review info.
package play;

import review.ReviewClient;
import review.ReviewInfo;

import tasks.TaskSource;

public class ReviewRequestTask implements Runnable {
    public final ReviewClient client;
    public final TaskSource resultSource;

    /**
     * The first source is the one a lost connection fails, which this stand-in never loses.
     */
    public ReviewRequestTask(ReviewClient reviewClient, TaskSource source, TaskSource infoSource) {
        client = reviewClient;
        resultSource = infoSource;
    }

    @Override
    public void run() {
        resultSource.setResult(new ReviewInfo(client.packageName));
    }
}
