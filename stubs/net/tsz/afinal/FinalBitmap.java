// Stand-in for afinal's net.tsz.afinal.FinalBitmap (afinal is not served on Maven Central): hands
// image loading to universal-image-loader (served). A plain file path is loaded as a file:// uri.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FinalBitmap {

    private final ImageLoader loader;

    private FinalBitmap(ImageLoader loader) {
        this.loader = loader;
    }

    public static FinalBitmap create(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        synchronized (FinalBitmap.class) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            }
        }
        return new FinalBitmap(loader);
    }

    public void display(ImageView imageView, String uri) {
        if (uri.startsWith("/")) {
            uri = "file://" + uri;
        }
        loader.displayImage(uri, imageView);
    }
}
