/* REPLACEMENT [R]: small working replacement of the outside library's ImageLoader; hands on to universal-image-loader. */
package com.u1city.androidframe.Component.imageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoader {
    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** universal-image-loader, initialised once with a default config */
    private static com.nostra13.universalimageloader.core.ImageLoader loader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        synchronized (ImageLoader.class) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            }
        }
        return loader;
    }

    /** placeholder: a drawable shown while loading, for an empty url and on failure */
    public void displayImage(String url, int placeholder, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .build();
        loader(imageView.getContext()).displayImage(url, imageView, options);
    }

    public void displayImage(String url, ImageView imageView) {
        loader(imageView.getContext()).displayImage(url, imageView);
    }
}
