package com.megvii.livenessdetection.bean;

import java.util.Map;

/** Stand-in for the Megvii liveness SDK's result: a, the delta; b, the images by name (JPEG). */
public class FaceIDDataStruct {
    public String a;
    public Map<String, byte[]> b;
}
