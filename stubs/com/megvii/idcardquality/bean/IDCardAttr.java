package com.megvii.idcardquality.bean;

/** Stand-in for the Megvii ID-card quality SDK's IDCardAttr: only the card side is used. */
public class IDCardAttr {
    public enum IDCardSide { IDCARD_SIDE_FRONT, IDCARD_SIDE_BACK }
}
