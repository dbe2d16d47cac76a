package com.megvii.livenessdetection;

/**
 * Stand-in for the Megvii liveness SDK's DetectionConfig: the time (ms) a step may take, and how far
 * (mean luma difference) a frame must move from the step's first frame for the action to count.
 */
public class DetectionConfig {
    final long timeout;
    final int motion;

    DetectionConfig(long timeout, int motion) {
        this.timeout = timeout;
        this.motion = motion;
    }

    public static class Builder {
        public DetectionConfig build() {
            return new DetectionConfig(10000, 12);
        }
    }
}
