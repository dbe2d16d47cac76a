/*
 * Holds one private static float, scale, and declares no methods.
 */
package com.qihoo.qihooloannavigation.utils;

public class ImageUtils {

    private static float scale;
}
