/*
 * Shows the bar's title in a TextView from its own content rather than in the Toolbar's built-in
 * title. The constructor reads android:title from the view's XML attributes and keeps it.
 * onFinishInflate then uses the children declared in XML, or inflates layout_title when there are
 * none, makes the back view finish the host activity and copies the stored title into tv_title.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralsarex.huijia.wash.R;

public class AppBar extends Toolbar {
  private TextView titleView;
  private CharSequence title;

  public AppBar(Context context) {
    this(context, null);
  }

  public AppBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AppBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // android:title is read through the MenuItem styleable, which carries that attribute index;
    // the value waits in the field until the title view exists after inflation.
    title = TintTypedArray.obtainStyledAttributes(getContext(), attrs, android.support.v7.appcompat.R.styleable.MenuItem,
        defStyleAttr, 0).getText(android.support.v7.appcompat.R.styleable.MenuItem_android_title);
    setupToolbar();
  }

  private void setupToolbar() {
    setContentInsetsAbsolute(0, 0);// 去除在Toolbar中Title的内部margin
    // This style applies to the Toolbar's own title, not to tv_title.
    setTitleTextAppearance(getContext(), R.style.Text_AppBar);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Children declared in XML take the place of the default title layout.
    if (getChildCount() == 0) {
      addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_title, this, false));
    }

    View back = this.findViewById(R.id.back);
    if (back != null) {
      back.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          if (getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity) AppBar.this.getContext()).finish();
          }
        }
      });
    }

    titleView = (TextView) this.findViewById(R.id.tv_title);
    if (titleView != null) {
      titleView.setText(title);
      titleView.invalidate();
    }
  }

  /**
   * Overloads Toolbar.setTitle for String arguments. Before onFinishInflate, titleView is null and
   * the call has no effect.
   */
  public void setTitle(String title) {
    if (titleView != null) {
      titleView.setText(title);
    }
  }
}
