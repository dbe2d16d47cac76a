package com.megvii;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

/**
 * Part of the Megvii SDK stand-ins (stubs/com/megvii), not a Megvii class: reads NV21 camera frames
 * (luma statistics, colour pixels) and writes JPEG, for the liveness and ID-card stand-ins.
 */
public final class Nv21 {
    private Nv21() {
    }

    /** {mean, standard deviation} of the luma inside r, every second pixel. */
    public static double[] luma(byte[] frame, int width, Rect r) {
        double sum = 0, squares = 0;
        int n = 0;
        for (int y = r.top; y < r.bottom; y += 2) {
            for (int x = r.left; x < r.right; x += 2) {
                int v = frame[y * width + x] & 0xff;
                sum += v;
                squares += v * v;
                n++;
            }
        }
        if (n == 0) return new double[] {0, 0};
        double mean = sum / n;
        return new double[] {mean, Math.sqrt(Math.max(0, squares / n - mean * mean))};
    }

    /** The colour of pixel (x, y): NV21 keeps a V,U pair for each 2x2 block after the luma plane. */
    public static int argb(byte[] frame, int width, int height, int x, int y) {
        int luma = frame[y * width + x] & 0xff;
        int uv = width * height + (y >> 1) * width + (x & ~1);
        int v = (frame[uv] & 0xff) - 128, u = (frame[uv + 1] & 0xff) - 128;
        return 0xff000000 | clamp(luma + 1.402 * v) << 16 | clamp(luma - 0.344 * u - 0.714 * v) << 8
                | clamp(luma + 1.772 * u);
    }

    private static int clamp(double c) {
        return (int) Math.max(0, Math.min(255, c));
    }

    public static byte[] jpeg(int[] argb, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
