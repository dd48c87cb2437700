/*
 * Supplies images to Html text in a TextView. getDrawable returns an empty LevelListDrawable at
 * once while Glide loads the URL as a bitmap. When the bitmap arrives, it is added as level 1 and
 * sized to the drawable's bounds, and the TextView's text is set again so the layout measures the
 * filled drawable.
 */
package com.renbetec.profy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MImageGetter implements Html.ImageGetter {
    Context context;
    TextView container;

    public MImageGetter(Context context,TextView container) {
        this.context = context;
        this.container=container;
    }

    @Override
    public Drawable getDrawable(String url) {
        // Final so the anonymous target can fill this same object later. The returned reference is
        // the one the rendered text holds.
        final LevelListDrawable drawable=new LevelListDrawable();
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(resource != null){
                    BitmapDrawable drawable1=new BitmapDrawable(resource);
                    //使用setBounds设置图片大小，避免图片叠加
                    drawable.addLevel(1,1,drawable1);

                    // Bounds start empty, so the image takes no space until this line. A 200x100
                    // bitmap gives bounds 0,0,200,100 in pixels, with no scaling.
                    drawable.setBounds(0,0,resource.getWidth(),resource.getHeight());
                    // Level 1 selects the child added above. At the default level 0, no child
                    // matches and nothing is drawn.
                    drawable.setLevel(1);

                    //重新给TextView加载
                    container.invalidate();
                    // Setting the same text again makes the TextView lay out its spans anew so the
                    // new bounds apply. invalidate alone only redraws.
                    container.setText(container.getText());
                }
            }
        });
        return drawable;
    }
}
