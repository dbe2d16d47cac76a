package com.megvii.idcardquality;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.megvii.Nv21;

import java.util.List;

/** Stand-in for the Megvii ID-card quality SDK's result: a() valid, b the faults, a(width) the card image. */
public class IDCardQualityResult {
    public enum IDCardFailedType {
        QUALITY_FAILED_TYPE_BLUR, QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH, QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW,
        QUALITY_FAILED_TYPE_NOIDCARD, QUALITY_FAILED_TYPE_OUTSIDETHEROI, QUALITY_FAILED_TYPE_SIZETOOLARGE,
        QUALITY_FAILED_TYPE_SIZETOOSMALL, QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT, QUALITY_FAILED_TYPE_TILT,
        QUALITY_FAILED_TYPE_SHADOW, QUALITY_FAILED_TYPE_WRONGSIDE
    }

    public final List<IDCardFailedType> b;
    private final byte[] frame;
    private final int width, height;
    private final Rect card;

    IDCardQualityResult(List<IDCardFailedType> failed, byte[] frame, int width, int height, Rect card) {
        this.b = failed;
        this.frame = frame;
        this.width = width;
        this.height = height;
        this.card = card;
    }

    public boolean a() {
        return b.isEmpty();
    }

    /** The card's part of the frame, scaled to the given width. */
    public Bitmap a(int outWidth) {
        int outHeight = Math.max(1, card.height() * outWidth / card.width());
        int[] pixels = new int[outWidth * outHeight];
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                pixels[y * outWidth + x] = Nv21.argb(frame, width, height,
                        card.left + x * card.width() / outWidth, card.top + y * card.height() / outHeight);
            }
        }
        return Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888);
    }
}
