// Stand-in for wildma PictureSelector: starts PictureSelectActivity for a result.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {
    /**
     * The result extra holding the PictureBean.
     */
    public static final String PICTURE_RESULT = "picture_result";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * Lets the user pick a picture; with cut set it is cropped to aspectX:aspectY and scaled to
     * width x height. The caller's onActivityResult gets RESULT_OK with a PictureBean under
     * "picture_result".
     */
    public void selectPicture(boolean cut, int width, int height, int aspectX, int aspectY) {
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra(PictureSelectActivity.ENABLE_CROP, cut);
        intent.putExtra(PictureSelectActivity.CROP_WIDTH, width);
        intent.putExtra(PictureSelectActivity.CROP_HEIGHT, height);
        intent.putExtra(PictureSelectActivity.ASPECT_X, aspectX);
        intent.putExtra(PictureSelectActivity.ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, requestCode);
    }
}
