/*
 * Builds a PlayReviewManager over a new ReviewClient at construction. ReviewCallback later
 * launches the review flow through it.
 */
package inapp;

import android.content.Context;

import review.PlayReviewManager;
import review.ReviewClient;

/**
 * Holds the Play review manager whose client the rate-us item asks for review info.
 */
public class InAppReviewManager {
    public final PlayReviewManager playReviewManager;

    public InAppReviewManager(Context context) {
        playReviewManager = new PlayReviewManager(new ReviewClient(context));
    }
}
