// Stand-in for wildma PictureSelector's activity: picks an image with Android's picker and copies it into the cache.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Has no layout: opens the system image picker at once and finishes with its answer.
 */
public class PictureSelectActivity extends Activity {
    public static final String ENABLE_CROP = "enable_crop";
    public static final String CROP_WIDTH = "crop_width";
    public static final String CROP_HEIGHT = "crop_height";
    public static final String ASPECT_X = "aspect_x";
    public static final String ASPECT_Y = "aspect_y";
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Goes straight to the system picker for an image, with no camera path;
            // PictureSelector's own activity first lets the user choose between taking a photo and
            // the album.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = copyToCache(data.getData());
                Intent result = new Intent();
                result.putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(file.getAbsolutePath()));
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    // Copies the picture as it is, or cropped and scaled to the asked size when cut is set
    private File copyToCache(Uri uri) throws IOException {
        Intent intent = getIntent();
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            // The crop is made here without the user, as the centred part in the aspect ratio,
            // then scaled to CROP_WIDTH x CROP_HEIGHT; PictureSelector hands the picture to a crop
            // screen where the user sets the area.
            if (intent.getBooleanExtra(ENABLE_CROP, false)) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (bitmap == null) {
                    throw new IOException("not an image: " + uri);
                }
                Bitmap cropped = crop(bitmap, intent.getIntExtra(ASPECT_X, 1), intent.getIntExtra(ASPECT_Y, 1));
                Bitmap scaled = Bitmap.createScaledBitmap(cropped,
                        intent.getIntExtra(CROP_WIDTH, cropped.getWidth()),
                        intent.getIntExtra(CROP_HEIGHT, cropped.getHeight()), true);
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }

    // The largest centred part of the bitmap with the given aspect ratio
    private static Bitmap crop(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((long) width * aspectY > (long) height * aspectX) {
            int w = (int) ((long) height * aspectX / aspectY);
            return Bitmap.createBitmap(bitmap, (width - w) / 2, 0, w, height);
        }
        int h = (int) ((long) width * aspectY / aspectX);
        return Bitmap.createBitmap(bitmap, 0, (height - h) / 2, width, h);
    }
}
