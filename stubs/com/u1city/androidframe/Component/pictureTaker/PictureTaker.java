/* REPLACEMENT [R]: small working replacement of the outside library's PictureTaker (camera via FileProvider, or album). */
package com.u1city.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PictureTaker {
    private static final int REQUEST_TAKE_PHOTO = 3021;
    private static final int REQUEST_PICK_ALBUM = 3022;

    private final Activity activity;
    private final String dir;
    private int maxSize;
    private OnTakePictureListener onTakePictureListener;
    private File photoFile;

    public interface OnTakePictureListener {
        /** bm is null when nothing could be read */
        void onPictureTaked(Bitmap bm);
    }

    /** dir: the folder under the app's external files dir the camera writes into */
    public PictureTaker(Activity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    /** no side of the delivered bitmap is above maxSize (0: no limit) */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setOnTakePictureListener(OnTakePictureListener onTakePictureListener) {
        this.onTakePictureListener = onTakePictureListener;
    }

    /** the camera writes into a new file, handed over through the FileProvider "<package>.fileprovider" */
    public void takePhoto() {
        File folder = new File(activity.getExternalFilesDir(null), dir);
        folder.mkdirs();
        photoFile = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_ALBUM);
    }

    /** called with every activity result; answers only its own request codes */
    public void handleResult(Intent data, int requestCode) {
        Bitmap bitmap;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            bitmap = photoFile != null && photoFile.length() > 0 ? decode(Uri.fromFile(photoFile)) : null;
        } else if (requestCode == REQUEST_PICK_ALBUM) {
            bitmap = data != null && data.getData() != null ? decode(data.getData()) : null;
        } else {
            return;
        }
        if (onTakePictureListener != null) {
            onTakePictureListener.onPictureTaked(bitmap);
        }
    }

    /** decoded with inSampleSize, then scaled so that no side is above maxSize; null on failure */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            int largest = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            if (maxSize > 0) {
                while (largest / (options.inSampleSize * 2) >= maxSize) {
                    options.inSampleSize *= 2;
                }
            }
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            if (bitmap == null || maxSize <= 0) {
                return bitmap;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width <= maxSize && height <= maxSize) {
                return bitmap;
            }
            float scale = (float) maxSize / Math.max(width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
