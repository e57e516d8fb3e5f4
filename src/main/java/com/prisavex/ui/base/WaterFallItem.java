/*
 * Image view for one waterfall tile at a fixed column width; its height follows the bitmap's
 * aspect ratio. It draws the bitmap scaled into that box on white and reports taps by position to
 * an ItemClickListener. Images arrive either through setBitmap or through loadImage, which asks
 * the shared static ImageLoader to deliver them to an ItemImageHandler. recycleBitmap frees the
 * bitmap on a background thread through BitmapRecycler.
 */
package com.prisavex.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prisavex.util.ImageLoader;

public class WaterFallItem extends ImageView implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Shared by every item, so setImageLoader on any instance replaces it for all of them.
     */
    public static ImageLoader imageLoader;
    private int index;
    /**
     * Fixed at construction; it is reported to the click listener and passed to the loader.
     */
    private int position = 0;
    private int width;
    private int height;
    Bitmap bitmap;
    private Rect destRect;
    private Paint paint;
    private ItemClickListener clickListener;
    private String path;
    /**
     * Receives asynchronously loaded bitmaps for this item and assigns them to bitmap.
     */
    private Handler handler = new ItemImageHandler(this);

    public WaterFallItem(Context context, int position, int width) {
        super(context);
        this.position = position;
        this.width = width;
        this.init();
    }

    private void init() {
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.setScaleType(ScaleType.FIT_XY);
    }

    public void loadImage() {
        if(this.bitmap == null) {
            // Loads only while no bitmap is held, and needs setPath and the static loader to be
            // set first.
            imageLoader.loadImage(this.path, null, this.handler, this.position);
        }

    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if(this.bitmap != null) {
            int bitmapWidth = this.bitmap.getWidth();
            // Keeps the bitmap's aspect ratio at the column width; for example, a 400x600 bitmap
            // at width 200 gives height 300, with integer division truncating.
            this.height = this.bitmap.getHeight() * this.width / bitmapWidth;
            // A null bitmap leaves the previous height and destRect in place.
            this.destRect = new Rect(0, 0, this.width, this.height);
        }

    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void recycleBitmap() {
        // Skips the work when no bitmap is held or it is already recycled; the thread clears
        // bitmap and posts a redraw.
        if(this.bitmap != null && !this.bitmap.isRecycled()) {
            (new Thread(new BitmapRecycler(this))).start();
        }

    }

    public int getItemHeight() {
        return this.height;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public void onClick(View view) {
        // Requires setClickListener to have been called first, and reports the position given at
        // construction.
        this.clickListener.onClick(this.position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if(this.bitmap != null && this.destRect != null) {
            // A null source rect draws the whole bitmap stretched into destRect.
            canvas.drawBitmap(this.bitmap, null, this.destRect, this.paint);
        }

        // The ImageView's own drawable, if any, is drawn on top of the bitmap.
        super.onDraw(canvas);
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(this.getContext(), "long click : " + this.position, Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs, so height stays 0 and the tile takes no vertical space until
        // a bitmap is set.
        this.setMeasuredDimension(this.width, this.height);
    }
}
