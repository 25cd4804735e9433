/*
 * Plain data holder that MyImageActivity.listImages fills for each saved file.
 */
package app.activity.model;

import android.net.Uri;

/**
 * One saved image: its file Uri and the absolute path of the same file.
 */
public class ImageItem {
    public Uri uri;
    public String path;
}
