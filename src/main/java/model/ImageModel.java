/*
 * Wraps one URL string and is the model type StreamLoader fetches.
 */
package model;

/**
 * An image that Glide loads from its URL.
 */
public class ImageModel {
    public final String url;

    public ImageModel(String imageUrl) {
        url = imageUrl;
    }
}
