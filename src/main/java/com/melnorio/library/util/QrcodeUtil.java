/*
 * Turns a string into a QR code bitmap and can stamp a logo in its centre. generateBitmap has
 * ZXing's QRCodeWriter build a UTF-8 BitMatrix, crops the white border with deleteWhite, then
 * paints each matrix bit as one pixel, so the result is usually smaller than the requested width
 * and height. addLogo takes such a bitmap and returns a new one with a scaled logo over the
 * middle.
 */
package com.melnorio.library.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrcodeUtil {

    /**
     * 生成二维码
     * @param content 二维码内容，字符串型
     * @param width 二维码的宽
     * @param height  二维码的高
     * @return 二维码图片，生成失败时为 null
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hst = new HashMap<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");      //设置二维码内容的编码
        Bitmap bitmap = null;
        try {
            // The writer scales the code to fit width by height and pads it with white. A
            // WriterException jumps to the catch, and the method then returns null.
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            BitMatrix matrix = deleteWhite(bitMatrix);   //删除白边
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // Pixels are stored row by row: bit (x, y) goes to index y*w + x, which matches the
            // stride w passed to createBitmap.
            int[] data = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (matrix.get(x, y)) {
                        data[y * w + x] = 0x00000000; // black pixel
                    } else {
                        data[y * w + x] = Color.WHITE; // white pixel
                    }
                }
            }
            // RGB_565 has no alpha channel, so the zero value written for set bits shows as opaque
            // black.
            bitmap = Bitmap.createBitmap(data, 0,w, w, h, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 生成中间带logo的二维码
     * @param bmp 原始二维码(白底)
     * @param logoBmp   logo
     * @return 带logo的二维码(白底)
     */
    public static Bitmap addLogo(Bitmap bmp, Bitmap logoBmp) {
        // Example: a 400×400 code and a 200×100 logo give a 100×100 logo (scale 0.5 by 1.0), drawn
        // at (150, 150).
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int logoWidth = logoBmp.getWidth();
        int logoHeight = logoBmp.getHeight();
        int scaleLogoWidth = bmpWidth/4;
        int scaleLogoHeight = bmpHeight/4;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleLogoWidth/(float)logoWidth,scaleLogoHeight/(float)logoHeight);
        Bitmap scaleBmpLogo = Bitmap.createBitmap(logoBmp, 0, 0, logoWidth, logoHeight, matrix, true);
        // 创建一个空白底的bitmap
        Bitmap bmpNew = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpNew);

        //计算缩放比例
        float sx = (float) 1/1;
        // The code is drawn first so that the logo covers it. sx is 1, so the scale around the
        // centre keeps the logo at its computed size.
        canvas.drawBitmap(bmp, 0, 0, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.scale(sx, sx, bmpWidth / 2, bmpHeight / 2);
        canvas.drawBitmap(scaleBmpLogo,(bmpWidth-scaleLogoWidth)/2,(bmpHeight-scaleLogoHeight)/2,null);
        canvas.restore();
        return bmpNew;
    }

    /**
     * 删除图片周围白边
     * @param original 原始二维码矩阵
     * @return 去掉白边后的矩阵
     */
    private static BitMatrix deleteWhite(BitMatrix original) {
        // getEnclosingRectangle returns {left, top, width, height} of the set bits. Each copied
        // bit is shifted by left and top, so the rectangle's corner lands at (0, 0).
        int[] rec = original.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int y=0; y<resHeight; y++) {
            for (int x=0; x<resWidth; x++) {
                if (original.get(x+rec[0], y+rec[1])) {
                    resMatrix.set(x, y);
                }
            }
        }
        return resMatrix;
    }
}
