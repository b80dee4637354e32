/*
 * An ImageButton that finishes its host activity when tapped, provided the context is an
 * AppCompatActivity.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class BackView extends ImageButton {
  public BackView(Context context) {
    super(context);
  }

  public BackView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BackView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    // The listener is installed in onFinishInflate, so only an instance inflated from XML gets it.
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (getContext() instanceof AppCompatActivity) {
          ((AppCompatActivity) BackView.this.getContext()).finish();
        }
      }
    });
  }
}
