package com.megvii.livenessdetection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Megvii liveness SDK's FaceQualityManager. It has no face model: it checks the light
 * (mean luma) and whether anything is in view at all (luma spread) of a frame.
 */
public class FaceQualityManager {
    public enum FaceQualityErrorType { FACE_NOT_FOUND, FACE_TOO_DARK, FACE_TOO_BRIGHT }

    private final float dark, bright;

    /** dark, bright: how far (0..1) the mean luma may fall below, or rise above, mid-grey. */
    public FaceQualityManager(float dark, float bright) {
        this.dark = dark;
        this.bright = bright;
    }

    /** The frame's faults, empty when it is good enough to start on. */
    public List<FaceQualityErrorType> a(DetectionFrame frame) {
        List<FaceQualityErrorType> errors = new ArrayList<>();
        double[] luma = frame == null ? new double[] {0, 0} : frame.luma();
        if (frame == null || luma[1] < 8) errors.add(FaceQualityErrorType.FACE_NOT_FOUND);
        else if (luma[0] < 128 * (1 - dark)) errors.add(FaceQualityErrorType.FACE_TOO_DARK);
        else if (luma[0] > 128 + 127 * bright) errors.add(FaceQualityErrorType.FACE_TOO_BRIGHT);
        return errors;
    }
}
