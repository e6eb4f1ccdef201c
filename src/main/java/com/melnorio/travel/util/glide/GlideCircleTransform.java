/*
 * Glide transformation that crops an image to a centered square and paints it as a circle with a
 * transparent outside. The output bitmap is reused from Glide's pool when one of the right size
 * exists. Otherwise a new one is created.
 */
package com.melnorio.travel.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    /**
     * 传入相片，获取圆形图片
     */
    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square side is the shorter edge, and the offsets center it. For a 300×200 source,
        // size is 200, x is 50 and y is 0, so the circle has radius 100.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        //TODO this could be acquired from the pool too
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        // The pooled bitmap may hold old pixels. Only the circle is drawn over it, so the corners
        // rely on that bitmap being clear.
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);// 创建一个 BitmapShader，他从指定位图获取颜色作为Paint的内容,就是上面创建的位图

        paint.setShader(shader); // 设置 paint 的shader,Shader定义了将被绘制的 颜色和风格

        paint.setAntiAlias(true);//  paint的 消除锯齿

        float r = size / 2f;//绘制时的半径，圆心坐标也取该值
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output size is set only by the source's
        // shorter edge.
        return circleCrop(pool, toTransform);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key. Since it is just the class name, every instance
        // counts as the same transformation.
        return getClass().getName();
    }
}
