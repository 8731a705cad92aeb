/*
 * Wraps one image, given as a bitmap, and draws it into an ImageView. applyTo tries a URI, then a
 * drawable, then the bitmap, then a resource id, and uses the first that is set. When none is set,
 * it clears the view and returns false. The static helpers skip null arguments, and
 * applyImageAndVisibility hides the view when nothing was drawn.
 */
package app.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

public class ImageSource {
    private Bitmap bitmap;
    private Uri imageUri;
    private Drawable drawable;
    private int resourceId = -1;

    public ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static void setImage(ImageSource image, ImageView target) {
        applyImageAndVisibility(image, target, null);
    }

    public static boolean applyImage(ImageSource image, ImageView target, String imageKey) {
        if (image == null || target == null) return false;
        return image.applyTo(target, imageKey);
    }

    public static void applyImageAndVisibility(ImageSource image, ImageView target, String imageKey) {
        boolean visible = applyImage(image, target, imageKey);
        if (target != null) {
            // INVISIBLE rather than GONE, so an empty image view still takes its layout space.
            target.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean applyTo(ImageView target, String imageKey) {
        if (imageUri != null) {
            target.setImageURI(imageUri);
        }
        else if (drawable != null) {
            target.setImageDrawable(drawable);
        }
        else if (bitmap != null) {
            target.setImageBitmap(bitmap);
        }
        else if (resourceId != -1) {
            target.setImageResource(resourceId);
        }
        else {
            target.setImageBitmap(null);
            return false;
        }
        return true;
    }

}
