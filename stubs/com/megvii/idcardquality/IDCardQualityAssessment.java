package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.Nv21;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Megvii ID-card quality SDK (com.megvii.idcardquality; no registry serves it), under
 * the member names the app calls. It has no card model: inside the card's region of an NV21 frame it
 * checks the light (mean luma) and that something with contrast is there (luma spread); a frame that
 * passes is a valid card whose region a(width) hands back as a Bitmap.
 * As the native engine, it is one per process: init fails while another assessment holds it.
 */
public class IDCardQualityAssessment {
    private static IDCardQualityAssessment engine;

    private final boolean checkLight, checkCard;

    private IDCardQualityAssessment(boolean checkLight, boolean checkCard) {
        this.checkLight = checkLight;
        this.checkCard = checkCard;
    }

    public static class Builder {
        private boolean light, card;

        /** Check the light. */
        public Builder b(boolean check) {
            light = check;
            return this;
        }

        /** Check that a card is in the region. */
        public Builder a(boolean check) {
            card = check;
            return this;
        }

        public IDCardQualityAssessment build() {
            return new IDCardQualityAssessment(light, card);
        }
    }

    /** Init with the model; false while another assessment holds the engine. */
    public boolean a(Context context, byte[] model) {
        synchronized (IDCardQualityAssessment.class) {
            if (model == null || engine != null && engine != this) return false;
            engine = this;
            return true;
        }
    }

    /** Assesses the card in region roi of one NV21 frame. */
    public IDCardQualityResult a(byte[] frame, int width, int height, IDCardAttr.IDCardSide side, Rect roi) {
        List<IDCardQualityResult.IDCardFailedType> failed = new ArrayList<>();
        Rect card = new Rect(roi);
        if (engine != this || frame == null || frame.length < width * height * 3 / 2 || !card.intersect(0, 0, width, height)
                || card.width() < 2 || card.height() < 2) {
            failed.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_OUTSIDETHEROI);
        } else {
            double[] luma = Nv21.luma(frame, width, card);
            if (checkLight && luma[0] < 48) failed.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW);
            else if (checkLight && luma[0] > 208) failed.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH);
            else if (checkCard && luma[1] < 12) failed.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_NOIDCARD);
        }
        return new IDCardQualityResult(failed, frame, width, height, card);
    }

    /** Releases the engine. */
    public void b() {
        synchronized (IDCardQualityAssessment.class) {
            if (engine == this) engine = null;
        }
    }
}
