/*
 * Completion listener for the review-info task. A null exception means task.result holds the
 * ReviewInfo, which starts the Play review flow on the stored activity. Any exception is logged
 * and passed to ReviewRequester.onFailure.
 */
package inapp;

import android.app.Activity;
import android.util.Log;

import main.ReviewRequester;

import review.ReviewInfo;

import tasks.CompleteListenerEntry;
import tasks.PlayTask;

/**
 * Receives the review info request: launches the review flow, or falls back to the store page.
 */
public class ReviewCallback implements CompleteListenerEntry.Listener {
    public final InAppReviewManager manager;
    public final Activity activity;
    public final ReviewRequester requester;

    public ReviewCallback(InAppReviewManager reviewManager, Activity currentActivity, ReviewRequester reviewRequester) {
        manager = reviewManager;
        activity = currentActivity;
        requester = reviewRequester;
    }

    @Override
    public final void onComplete(PlayTask task) {
        if (null == task.exception) {
            // The cast relies on this listener being attached only to the review-info request.
            manager.playReviewManager.launchReviewFlow(activity, (ReviewInfo) task.result);
        } else {
            Log.d("InAppReview", "requestReviewInfo failed: " + task.exception);
            requester.onFailure();
        }
    }
}
