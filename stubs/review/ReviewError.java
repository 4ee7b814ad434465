// Stand-in for the Play Store review client's error.
package review;

public class ReviewError extends Exception {
    public ReviewError() {
        super("In-app review is not available");
    }
}
