package com.megvii.livenessdetection;

import android.graphics.Rect;

import com.megvii.Nv21;

/** Stand-in for the Megvii liveness SDK's DetectionFrame: one NV21 camera frame and its rotation. */
public class DetectionFrame {
    final byte[] data;
    final int width, height, rotation;

    DetectionFrame(byte[] data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    double[] luma() {
        return Nv21.luma(data, width, new Rect(0, 0, width, height));
    }

    /** Whether the mean luma difference to other, every fourth pixel, is above motion. */
    boolean differs(DetectionFrame other, int motion) {
        if (other.width != width || other.height != height) return true;
        long sum = 0;
        int n = 0;
        for (int i = 0; i < width * height; i += 4, n++) {
            sum += Math.abs((data[i] & 0xff) - (other.data[i] & 0xff));
        }
        return sum > (long) motion * n;
    }

    /** The frame as a JPEG, turned upright by its rotation (clockwise degrees). */
    byte[] jpeg() {
        boolean turned = rotation % 180 != 0;
        int w = turned ? height : width, h = turned ? width : height;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int tx = x, ty = y;
                if (rotation == 90) { tx = height - 1 - y; ty = x; }
                else if (rotation == 180) { tx = width - 1 - x; ty = height - 1 - y; }
                else if (rotation == 270) { tx = y; ty = width - 1 - x; }
                pixels[ty * w + tx] = Nv21.argb(data, width, height, x, y);
            }
        }
        return Nv21.jpeg(pixels, w, h);
    }
}
