/*
 * An ImageView that, on each click, flips its selected state and switches the bound EditText
 * between plain and masked text. Selected means visible: HideReturnsTransformationMethod shows the
 * characters, and PasswordTransformationMethod masks them. Every constructor runs setupToggle, so
 * the image and the listener are set however the view is created.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralsarex.huijia.wash.R;

/**
 * Toggles whether the bound EditText shows its password as plain text.
 */
public class PwdVisiableButton extends ImageView {
  EditText editText;

  public PwdVisiableButton(Context context) {
    super(context);
    setupToggle();
  }

  public PwdVisiableButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupToggle();
  }

  public PwdVisiableButton(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupToggle();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PwdVisiableButton(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupToggle();
  }

  private void setupToggle() {
    // This runs after super, so this image replaces any image given in XML.
    this.setImageResource(R.drawable.btn_pwd_visiable);

    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setSelected(!isSelected());
        // Before setEditText is called, a click only flips the selected state. The field's current
        // mode is never read, so a click from the unselected state sets plain text whatever the
        // field showed.
        if (editText != null) {
          if (isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
        }
      }
    });
  }

  /**
   * Binding does not apply the current state; the field only changes on the next click.
   */
  public void setEditText(EditText editText) {
    this.editText = editText;
  }
}
