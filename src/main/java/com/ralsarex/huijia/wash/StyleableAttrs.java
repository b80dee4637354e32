package com.ralsarex.huijia.wash;

/**
 * Attribute sets the app's views read, written by hand in the form of R.styleable.
 */
public final class StyleableAttrs {

    public static final class Styleable {
        /**
         * Index 0: the id of the radio button checked at start.
         */
        public static final int[] FrameRadioGroup = {android.R.attr.checkedButton};
    }
}
