/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which no registry serves.
 * Only named as a parameter type by the app's formatters; holds nothing here.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
