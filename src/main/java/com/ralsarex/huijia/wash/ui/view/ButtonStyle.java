package com.ralsarex.huijia.wash.ui.view;

/**
 * SOLID is a button filled with the primary colour, STROKE one outlined in it.
 */
public enum ButtonStyle {
    SOLID, STROKE
}
