/*
 * Keeps the sticker's place as contentRect inside a view that covers the sticker layer. Content is
 * placed when a bitmap is set and when the view first gets a size; later resizes leave the rect
 * where the user dragged it. Touch works only while focusable. A down outside contentRect is
 * declined, and a down on the corner arms delete instead of drag.
 */
package filters.Musically.effect2.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker. The view fills the sticker layout and draws its bitmap in contentRect, first centred
 * and scaled down to fit. While focusable it shows a frame and a delete corner at the top right; a
 * drag then moves the sticker, and a tap on the corner removes it from its parent and tells the
 * listener.
 */
public class StickerView extends View {

    public interface OnStickerDeleteListener {
        void onStickerDelete(StickerView stickerView);
    }

    private final RectF contentRect = new RectF();
    private final Paint framePaint = new Paint();
    private final Paint deletePaint = new Paint();
    /**
     * The corner's side, 24 density-independent pixels converted to pixels.
     */
    private final float deleteSize;
    private Bitmap waterMark;
    private OnStickerDeleteListener deleteListener;
    private float lastX, lastY;
    /**
     * Set on each down. A gesture that starts on the corner never moves the sticker.
     */
    private boolean deletePressed;

    public StickerView(Context context) {
        super(context);
        deleteSize = 24 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setWaterMark(Bitmap waterMark) {
        this.waterMark = waterMark;
        // Before layout the size is 0, so scale stays 1 and the rect is centred on the origin.
        // onSizeChanged then places it for the real size.
        placeContent(getWidth(), getHeight());
        invalidate();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size places the content; later size changes keep the dragged position.
        if (oldw == 0 && oldh == 0) {
            placeContent(w, h);
        }
    }

    private void placeContent(int width, int height) {
        if (waterMark == null) {
            return;
        }
        // Scale is capped at 1, so small bitmaps keep their size. A 400x200 bitmap in a 300x300
        // view gets min(1, min(0.75, 1.5)) = 0.75, giving a 300x150 rect offset to (0, 75).
        float scale = width == 0 || height == 0 ? 1 : Math.min(1, Math.min((float) width / waterMark.getWidth(), (float) height / waterMark.getHeight()));
        float contentWidth = waterMark.getWidth() * scale;
        float contentHeight = waterMark.getHeight() * scale;
        contentRect.set(0, 0, contentWidth, contentHeight);
        contentRect.offset((width - contentWidth) / 2, (height - contentHeight) / 2);
    }

    private RectF deleteCorner() {
        return new RectF(contentRect.right - deleteSize, contentRect.top, contentRect.right, contentRect.top + deleteSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (waterMark == null) {
            return;
        }
        canvas.drawBitmap(waterMark, null, contentRect, null);
        if (isFocusable()) {
            canvas.drawRect(contentRect, framePaint);
            canvas.drawRect(deleteCorner(), deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isFocusable()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!contentRect.contains(x, y)) {
                    // Returning false on a down means this view receives no further events of that
                    // gesture.
                    return false;
                }
                deletePressed = deleteCorner().contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!deletePressed) {
                    // lastX and lastY are updated after every handled event, including the down,
                    // so each move is measured from the previous point.
                    contentRect.offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Delete needs both the down and the up on the corner. Lifting after sliding off
                // the corner cancels it.
                if (deletePressed && deleteCorner().contains(x, y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (deleteListener != null) {
                        deleteListener.onStickerDelete(this);
                    }
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
