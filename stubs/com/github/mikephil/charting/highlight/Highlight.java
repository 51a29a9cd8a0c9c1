/*
 * Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which no registry serves.
 * Only named as a parameter type by the app's marker; holds nothing here.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
