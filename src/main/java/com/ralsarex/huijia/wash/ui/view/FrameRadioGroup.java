/*
 * Gives RadioButtons inside a FrameLayout the one-checked-at-a-time behaviour of a radio group.
 * checkedId holds the checked button's id, or -1. Every path that changes it (check, a child's own
 * change, addView and onFinishInflate) first clears the previous button and then records the new
 * id through setCheckedId, the only place that notifies CheckedChangedListener. ignoreCheckChange
 * is raised while the group toggles children itself, so their CheckedListener callbacks return
 * early instead of re-entering. An internal hierarchy listener attaches CheckedListener to each
 * RadioButton child as it is added and passes events on to a listener set by callers.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ralsarex.huijia.wash.R;

/**
 * This class implements radio group behaviour for {@link RadioButton} children
 * of a {@link FrameLayout}.
 */
public class FrameRadioGroup extends FrameLayout {
  /**
   * -1 means no button is checked. In the three-argument constructor, an id from
   * android:checkedButton replaces it.
   */
  private int checkedId = -1;
  private CheckedChangedListener checkedListener;
  private CheckedListener childCheckedListener;
  private boolean ignoreCheckChange;
  private HierarchyChangeListener hierarchyListener;

  public FrameRadioGroup(@NonNull Context context) {
    super(context);
    init();
  }

  public FrameRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FrameRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // android:checkedButton is only recorded here; the button is checked in onFinishInflate once
    // the children exist.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FrameRadioGroup, defStyleAttr, 0);
    int id = ta.getResourceId(R.styleable.FrameRadioGroup_android_checkedButton, -1);
    if (id != -1) {
      this.checkedId = id;
    }

    ta.recycle();

    init();
  }

  private void init() {
    this.childCheckedListener = new CheckedListener();
    this.hierarchyListener = new HierarchyChangeListener();
    // super is called because this class's own setOnHierarchyChangeListener only stores a
    // delegate.
    super.setOnHierarchyChangeListener(hierarchyListener);
  }

  public void setOnCheckedChangedListener(CheckedChangedListener checkedChange) {
    checkedListener = checkedChange;
  }

  /**
   * Stores the caller's listener as a delegate, so the internal listener that wires up RadioButton
   * children stays installed.
   */
  @Override public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
    hierarchyListener.delegate = listener;
  }

  @IdRes public int getCheckedRadioButtonId() {
    return checkedId;
  }

  public void clearCheck() {
    check(-1);
  }

  /**
   * A call with the id already checked does nothing, while -1 always runs and notifies again.
   * Example: with A checked, check(B) unchecks A and checks B with the flag raised, then notifies
   * the listener once with B.
   */
  public void check(@IdRes int id) {
    if (id == -1 || id != checkedId) {
      // The flag makes the children's CheckedListener return early, so the listener is notified
      // once, by setCheckedId.
      ignoreCheckChange = true;
      if (checkedId != -1) {
        setChildChecked(checkedId, false);
      }

      if (id != -1) {
        setChildChecked(id, true);
      }
      ignoreCheckChange = false;

      setCheckedId(id);
    }
  }

  private void setCheckedId(@IdRes final int id) {
    checkedId = id;
    if (checkedListener != null) {
      checkedListener.onCheckedChanged(this, checkedId);
    }
  }

  /**
   * findViewById searches all descendants, so a button nested below a direct child is also found;
   * ids of other view types are ignored.
   */
  private void setChildChecked(int childId, boolean checked) {
    View checkRadioButton = findViewById(childId);
    if (checkRadioButton != null && checkRadioButton instanceof RadioButton) {
      ((RadioButton) checkRadioButton).setChecked(checked);
    }
  }

  /**
   * Applies the id read from android:checkedButton now that the children are inflated, and reports
   * it to the listener if one is set.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    if (checkedId != -1) {
      ignoreCheckChange = true;
      setChildChecked(checkedId, true);
      ignoreCheckChange = false;
      setCheckedId(checkedId);
    }
  }

  /**
   * A button that is already checked when added becomes the checked one, and the previous button
   * is cleared. This runs before super.addView, so the hierarchy listener has not yet attached
   * CheckedListener or generated an id for it.
   */
  @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (child instanceof RadioButton) {
      final RadioButton radio = (RadioButton) child;
      if (radio.isChecked()) {
        ignoreCheckChange = true;
        if (checkedId != -1) {
          setChildChecked(checkedId, false);
        }
        ignoreCheckChange = false;
        setCheckedId(radio.getId());
      }
    }
    super.addView(child, index, params);
  }

  public interface CheckedChangedListener {
    void onCheckedChanged(FrameRadioGroup frameRadioGroup, @IdRes int checkedId);
  }

  /**
   * This is a pass-through class that holds a delegate and will notify the delegate
   * of hierarchy changes to the group.
   */
  private class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    private ViewGroup.OnHierarchyChangeListener delegate;

    @Override public void onChildViewAdded(View parent, View child) {
      if (parent == FrameRadioGroup.this && child instanceof RadioButton) {
        int id = child.getId();
        // generates an id if it's missing, where the platform supports it
        if (id == View.NO_ID) {
          // View.generateViewId exists from API 17; below that the child keeps NO_ID.
          id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? View.generateViewId() : id;
          child.setId(id);
        }
        ((RadioButton) child).setOnCheckedChangeListener(childCheckedListener);
      }
      if (delegate != null) {
        delegate.onChildViewAdded(parent, child);
      }
    }

    /**
     * Removed buttons lose the group's listener, so they no longer change checkedId.
     */
    @Override public void onChildViewRemoved(View parent, View child) {
      if (parent == FrameRadioGroup.this && child instanceof RadioButton) {
        ((RadioButton) child).setOnCheckedChangeListener(null);
      }
      if (delegate != null) {
        delegate.onChildViewRemoved(parent, child);
      }
    }
  }

  /**
   * <p>This set of layout parameters defaults the width and the height of
   * the children to {@link #WRAP_CONTENT} when they are not specified in the
   * XML file. Otherwise, this class use the value read from the XML file.</p>
   */
  public static class LayoutParams extends LinearLayout.LayoutParams {
    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(int width, int height, float initWeight) {
      super(width, height, initWeight);
    }

    public LayoutParams(ViewGroup.LayoutParams p) {
      super(p);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    /**
     * A missing layout_width or layout_height falls back to WRAP_CONTENT instead of being read
     * from the array.
     */
    @Override protected void setBaseAttributes(TypedArray a,
                                               int widthAttr, int heightAttr) {

      if (a.hasValue(widthAttr)) {
        width = a.getLayoutDimension(widthAttr, "layout_width");
      } else {
        width = WRAP_CONTENT;
      }

      if (a.hasValue(heightAttr)) {
        height = a.getLayoutDimension(heightAttr, "layout_height");
      } else {
        height = WRAP_CONTENT;
      }
    }
  }

  private class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Runs for every checked-state change of a child button. Example: with A checked, a tap on B
     * calls this with B, which unchecks A under the flag (A's own callback returns early) and then
     * records and reports B.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // prevents from infinite recursion
      if (ignoreCheckChange) {
        return;
      }

      ignoreCheckChange = true;
      if (checkedId != -1) {
        setChildChecked(checkedId, false);
      }
      ignoreCheckChange = false;

      int id = buttonView.getId();
      setCheckedId(id);
    }
  }
}
