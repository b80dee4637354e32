/*
 * Builds a plain Button with a rounded background drawn in code: filled with the primary colour
 * and given white text for SOLID, or white with a primary outline and primary text for any other
 * style.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;

/**
 * Makes the buttons of the bottom dialogs, in the application's context.
 */
public class ButtonFactory {

    public static Button create(ButtonStyle style) {
        Context context = HuijiaApplication.getInstance();
        int primary = context.getResources().getColor(R.color.colorPrimary);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // Sizes are given in dp and turned into pixels: on a density-2 screen the corners get an 8
        // px radius and the outline is 2 px wide.
        background.setCornerRadius(4 * density);
        Button button = new Button(context);
        if (style == ButtonStyle.SOLID) {
            background.setColor(primary);
            button.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.WHITE);
            background.setStroke(Math.round(density), primary);
            button.setTextColor(primary);
        }
        button.setBackground(background);
        return button;
    }
}
