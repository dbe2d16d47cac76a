package com.megvii.livenessdetection;

import android.content.Context;
import android.os.SystemClock;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Megvii liveness SDK's Detector (com.megvii.livenessdetection; no registry serves it),
 * under the member names the app calls. It has no face model and follows the frames it is fed: while no
 * action is asked (NONE) each frame goes to the listener; during an action, each frame reports the time
 * left, and the action counts as done once a frame differs enough from the frame the step started on
 * (then the listener gives the next action, or DONE). A step that sees no such change in its time fails
 * with TIMEOUT. It keeps the frames as JPEG: image_env (the first frame), image_best (the frame the
 * actions started on), image_action1..n, and a delta (SHA-256 of the images) for e().
 * As the native engine, it is one per process: init fails while another Detector holds it.
 */
public class Detector {
    public enum DetectionType { NONE, BLINK, MOUTH, POS_PITCH, POS_YAW, DONE }

    public enum DetectionFailedType { TIMEOUT }

    public interface DetectionListener {
        /** A frame, with the current action's time left (ms). */
        void a(long timeLeft, DetectionFrame frame);

        /** The current action is done: returns the next one, or DONE. */
        DetectionType a(DetectionFrame frame);

        void a(DetectionFailedType type);
    }

    private static Detector engine;

    private final DetectionConfig config;
    private DetectionListener listener;
    private DetectionType type = DetectionType.NONE;
    private DetectionFrame last, stepStartFrame;
    private long stepStart;
    private int actions;
    private byte[] env;
    private final Map<String, byte[]> images = new HashMap<>();

    public Detector(Context context, DetectionConfig config) {
        this.config = config;
    }

    /** Init with the model; false while another Detector holds the engine. */
    public boolean a(Context context, byte[] model, String options) {
        synchronized (Detector.class) {
            if (model == null || engine != null && engine != this) return false;
            engine = this;
            return true;
        }
    }

    public void a(DetectionListener listener) {
        this.listener = listener;
    }

    /** Back to no action; the actions' images are dropped. */
    public void c() {
        type = DetectionType.NONE;
        actions = 0;
        images.clear();
    }

    /** Asks for an action, from the latest frame on. */
    public void a(DetectionType type) {
        this.type = type;
        stepStartFrame = last;
        stepStart = SystemClock.uptimeMillis();
        if (actions == 0 && last != null) images.put("image_best", last.jpeg());
    }

    /** Feeds one NV21 frame; false when it is not taken. */
    public boolean a(byte[] data, int width, int height, int rotation) {
        if (engine != this || listener == null || data == null || data.length < width * height * 3 / 2
                || type == DetectionType.DONE) {
            return false;
        }
        last = new DetectionFrame(data, width, height, rotation);
        if (env == null) env = last.jpeg();
        if (type == DetectionType.NONE) {
            listener.a(config.timeout, last);
            return true;
        }
        long timeLeft = config.timeout - (SystemClock.uptimeMillis() - stepStart);
        if (timeLeft <= 0) {
            type = DetectionType.DONE;
            listener.a(DetectionFailedType.TIMEOUT);
            return true;
        }
        listener.a(timeLeft, last);
        if (stepStartFrame != null && last.differs(stepStartFrame, config.motion)) {
            images.put("image_action" + ++actions, last.jpeg());
            a(listener.a(last));
        }
        return true;
    }

    /** The images so far and their delta. */
    public FaceIDDataStruct e() {
        FaceIDDataStruct data = new FaceIDDataStruct();
        data.b = new HashMap<>(images);
        if (env != null) data.b.put("image_env", env);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] image : new TreeMap<>(data.b).values()) digest.update(image);
            data.a = String.format("%064x", new BigInteger(1, digest.digest()));
        } catch (NoSuchAlgorithmException e) {
            data.a = "";
        }
        return data;
    }

    /** Releases the engine. */
    public void a() {
        synchronized (Detector.class) {
            if (engine == this) engine = null;
        }
        listener = null;
    }
}
