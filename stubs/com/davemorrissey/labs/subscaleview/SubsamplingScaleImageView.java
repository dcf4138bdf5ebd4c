// Stand-in for the subsampling image view library's view (not served under this name): it draws
// one image file fitted inside its padding, turned by its orientation, and reports the load to its
// listener after setImage returns. It takes every touch, as the library's pan and zoom do.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

public class SubsamplingScaleImageView extends View {

    public interface e {
        void a();

        void b();

        void a(Exception e);

        void b(Exception e);

        void c(Exception e);
    }

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private int orientation;
    private e listener;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(final a_2 source) {
        bitmap = BitmapFactory.decodeFile(source.path);
        invalidate();
        final boolean loaded = bitmap != null;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.b();
                } else {
                    listener.a(new IOException("Cannot decode " + source.path));
                }
            }
        });
    }

    public void setOnImageEventListener(e listener) {
        this.listener = listener;
    }

    public void a() {
        bitmap = null;
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        boolean turned = orientation % 180 != 0;
        float scale = Math.min(width / (turned ? bitmap.getHeight() : bitmap.getWidth()),
                height / (turned ? bitmap.getWidth() : bitmap.getHeight()));
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(orientation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + width / 2, getPaddingTop() + height / 2);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
