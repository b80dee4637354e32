/*
 * Shows the city layout and adds no behavior beyond what the base activity provides.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

public class CitiesActivity extends HuijiaActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
    }
}
