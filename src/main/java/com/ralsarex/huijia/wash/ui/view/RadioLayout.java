/*
 * Lays out TextView labels built from a string list in rows, with single or multi selection
 * reported through a ToggleCallback. setDataList creates one label per string and styles each from
 * the per-index maps, then the shared resources, then built-in defaults, so styling setters must
 * run before it; setLabelBackground and setLabelTxtColor also restyle a label that already exists.
 * onMeasure counts rows to size the height, and onLayout places labels left to right, wrapping
 * when a row is full. On attach, saved positions or the default selection are applied by simulated
 * clicks, which throw unless setOnSelectChangedListener has been called.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.callback.ToggleCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 流式布局
 */
public class RadioLayout extends ViewGroup {
  private static final int SELECT_SINGLE = 0;
  private static final int SELECT_MULTI = 1;
  private ArrayList<String> labels = new ArrayList<>();
  /**
   * Only onMeasure reads this; onLayout always flows labels by width.
   */
  private int columnLayout = 0;//0代表一行，1代表两列
  private ToggleCallback selectListener;
  /**
   * The selected label in single mode; null until the first click.
   */
  private View selectedView;
  private int selectMode = SELECT_MULTI;
  private int labelHeight;
  private int labelWidth;
  /**
   * In sp, applied with COMPLEX_UNIT_SP.
   */
  private int textSize = 14;
  @DrawableRes
  private int textBackgroundRes;
  @ColorRes
  private int textColorRes;
  private int verticalSpacing;
  private int horizontalSpacing;
  /**
   * The label clicked on attach when selectedPositions is empty; a negative value turns this off.
   */
  private int defaultSelection = 0;
  /**
   * Positions to select on attach, also counted by the multi-mode limit; set through
   * setSelectPosition.
   */
  private ArrayList<Integer> selectedPositions = new ArrayList<>();
  /**
   * -1 means no limit.
   */
  private int maxSelectAmount = -1; //多选模式最大选中数量
  /**
   * Keyed by label index and kept across setDataList calls, so an entry also styles the label at
   * that index in a later list.
   */
  private HashMap<Integer, Integer> labelBackgroundMap = new HashMap<>();
  private HashMap<Integer, Integer> labelTxtColorMap = new HashMap<>();
  /**
   * Left and right label padding default to ToastUtils.dpToPx(8); top and bottom default to 0.
   */
  private int paddingLeft = ToastUtils.dpToPx(8);
  private int paddingTop;
  private int paddingRight = ToastUtils.dpToPx(8);
  private int paddingBottom;

  public RadioLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RadioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public RadioLayout(Context context) {
    super(context);
    init();
  }

  private void init() {
    labelWidth = LayoutParams.WRAP_CONTENT;
    labelHeight = ToastUtils.dpToPx(32);
    verticalSpacing = ToastUtils.dpToPx(8);
    horizontalSpacing = ToastUtils.dpToPx(10);
  }

  /**
   * Only labels created afterwards by setDataList use these values.
   */
  public void setTextStyle(int textBackground, int textColor, int textSize) {
    this.textBackgroundRes = textBackground;
    this.textColorRes = textColor;
    this.textSize = textSize;
  }

  /**
   * labelHeight is also the row height used by onMeasure and onLayout, whatever height a label
   * measures to.
   */
  public void setLabelSize(int width, int height, int vSpacing, int hSpacing) {
    this.labelWidth = width;
    this.labelHeight = height;
    this.verticalSpacing = vSpacing;
    this.horizontalSpacing = hSpacing;
  }

  public void setLabelPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    this.paddingLeft = paddingLeft;
    this.paddingTop = paddingTop;
    this.paddingRight = paddingRight;
    this.paddingBottom = paddingBottom;
  }

  /**
   * 设定数据(标签)列表
   */
  public void setDataList(ArrayList<String> dataList) {
    // The labels of an earlier list are removed, so child i is label i of this list.
    removeAllViews();
    labels.clear();
    labels.addAll(dataList);

    for (int i = 0; i < dataList.size(); i++) {
      TextView textView = new TextView(getContext());
      textView.setText(dataList.get(i));

      // The shared textBackgroundRes is used only when the map has an entry. Example: with an
      // empty map every label gets sltr_primary_frame; with {2: Y}, label 2 gets Y and the others
      // get textBackgroundRes, or sltr_primary_frame if that is 0.
      Integer labelBackgroundRes = null; //名称背景
      if (labelBackgroundMap.size() > 0) {
        labelBackgroundRes = labelBackgroundMap.get(i);
        if (labelBackgroundRes == null || labelBackgroundRes == 0) {
          labelBackgroundRes = textBackgroundRes;
        }
      }
      textView.setBackground(getResources().getDrawable((labelBackgroundRes == null || labelBackgroundRes == 0) ?
        R.drawable.sltr_primary_frame : labelBackgroundRes));

      // Color follows the same order as the background: map entry, then textColorRes when the map
      // is not empty, then sltr_black_primary.
      Integer labelTxtColorRes = null;  //名称文字颜色
      if (labelTxtColorMap.size() > 0) {
        labelTxtColorRes = labelTxtColorMap.get(i);
        if (labelTxtColorRes == null || labelTxtColorRes == 0) {
          labelTxtColorRes = textColorRes;
        }
      }
      textView.setTextColor(getResources().getColorStateList((labelTxtColorRes == null || labelTxtColorRes == 0) ?
        R.color.sltr_black_primary : labelTxtColorRes));

      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
      textView.setLayoutParams(new ViewGroup.LayoutParams(labelWidth, labelHeight));
      textView.setGravity(Gravity.CENTER);
      textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);//间隔
      final int index = i;
      textView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(final View v) {
          // Every click needs the listener, including the ones onAttachedToWindow performs.
          if (selectListener == null) {
            throw new RuntimeException("please set OnSelectChangedListener!");
          }

          if (selectMode == SELECT_SINGLE) { //单选模式
            // Single mode never deselects: tapping the selected label reports (index, true) again.
            if (selectedView == v) {
              selectedView.setSelected(true);
              selectListener.onToggle(index, true);
            } else {
              if (selectedView != null) {
                selectedView.setSelected(false);
              }
              selectedView = v;
              selectedView.setSelected(true);
              selectListener.onToggle(index, true);
            }
          } else if (selectMode == SELECT_MULTI) {    //多选模式
            boolean isSelect = !v.isSelected();
            // Selecting is refused only when a limit is set, the label is not in selectedPositions
            // and that list is already full. Example: limit 2 with positions [0, 3]: tapping
            // unselected label 5 is ignored, while tapping a selected label always deselects it.
            if (maxSelectAmount == -1 || !isSelect || (selectedPositions.size() + 1) <= maxSelectAmount ||
              selectedPositions.contains(index)) {
              v.setSelected(isSelect);
              selectListener.onToggle(index, isSelect);
            }
          }
        }
      });
      addView(textView, i);
    }
  }

  private void updateLabelBackground(View textView, int index) {
    Integer labelBackgroundRes = null; //名称背景
    if (labelBackgroundMap.size() > 0) {
      labelBackgroundRes = labelBackgroundMap.get(index);
      if (labelBackgroundRes == null || labelBackgroundRes == 0) {
        labelBackgroundRes = textBackgroundRes;
      }
    }
    textView.setBackground(getResources().getDrawable((labelBackgroundRes == null || labelBackgroundRes == 0) ?
      R.drawable.sltr_primary_frame : labelBackgroundRes));
  }

  private void updateLabelTextColor(View textView, int index) {
    Integer labelTxtColorRes = null;  //名称文字颜色
    if (labelTxtColorMap.size() > 0) {
      labelTxtColorRes = labelTxtColorMap.get(index);
      if (labelTxtColorRes == null || labelTxtColorRes == 0) {
        labelTxtColorRes = textColorRes;
      }
    }
    if (textView instanceof TextView) {
      ((TextView) textView).setTextColor(getResources().getColorStateList((labelTxtColorRes == null || labelTxtColorRes == 0) ?
        R.color.sltr_black_primary : labelTxtColorRes));
    }
  }

  /**
   * 选择模式：SELECT_SINGLE 单选，SELECT_MULTI 多选
   */
  public void setSelectMode(int selectMode) {
    this.selectMode = selectMode;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The full width given by the parent is taken, whatever the mode.
    int specWidth = MeasureSpec.getSize(widthMeasureSpec);
    if (getChildCount() == 0) {
      setMeasuredDimension(0, 0);
    } else {
      int mWidth = specWidth - getPaddingLeft() - getPaddingRight();

      measureChildren(widthMeasureSpec, heightMeasureSpec);
      int lineCount = 1;
      int lineWidth = 0;
      if (columnLayout == 1) {    //两列,不考虑宽度
        // Two-column mode rounds up, so 5 labels need 3 rows.
        int rowCount = getChildCount() / 2;
        rowCount = getChildCount() % 2 == 0 ? rowCount : rowCount + 1;
        lineCount = rowCount;
      } else {    //动态列（一行，多行）
        for (int i = 0, len = getChildCount(); i < len; i++) {
          View childView = getChildAt(i);
          // Each label adds its width plus spacing, and the trailing spacing is removed before
          // comparing. Example: width 300 and labels 100 wide with spacing 10: after three labels
          // the sum is 330, which is 320 without spacing and exceeds 300, so the third label
          // starts row 2 with 110.
          lineWidth += childView.getMeasuredWidth() + horizontalSpacing;

          if (lineWidth - horizontalSpacing > mWidth) {
            lineCount++;
            lineWidth = childView.getMeasuredWidth() + horizontalSpacing;
          }
        }
      }
      // Each row counts labelHeight plus one verticalSpacing, matching onLayout, which puts
      // verticalSpacing above every row.
      int measuredHeight = lineCount * labelHeight + lineCount * verticalSpacing + getPaddingBottom() + getPaddingTop();
      setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int lineCount = getChildCount();
    int currentLeft = getPaddingLeft(); //开始布局left
    int currentTop = getPaddingTop() + verticalSpacing;
    for (int i = 0; i < lineCount; i++) {
      View childView = getChildAt(i);
      int measuredWidth = childView.getMeasuredWidth();
      // The second condition keeps a label wider than the row at the start of the current row
      // rather than after an empty row; it overflows the right edge.
      if (currentLeft + measuredWidth + getPaddingRight() > getWidth() && currentLeft != getPaddingLeft()) {
        currentTop = currentTop + verticalSpacing + labelHeight;
        currentLeft = getPaddingLeft();
        childView.layout(currentLeft, currentTop, currentLeft + measuredWidth, currentTop + labelHeight);
        currentLeft = currentLeft + measuredWidth + horizontalSpacing;
      } else {
        childView.layout(currentLeft, currentTop, currentLeft + measuredWidth, currentTop + labelHeight);
        currentLeft = currentLeft + measuredWidth + horizontalSpacing;
      }
    }
  }

  /**
   * 设定选中监听
   */
  public void setOnSelectChangedListener(ToggleCallback listener) {
    this.selectListener = listener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This runs on every attach to a window. Saved positions are clicked through post, once per
    // position, and a label already selected is not clicked again.
    if (!CollectionUtil.isEmpty(selectedPositions)) {
      for (final Integer position : selectedPositions) {
        final View child = getChildAt(position);
        if (child != null) {
          child.post(new Runnable() {
            @Override
            public void run() {
              if (!child.isSelected()) child.performClick();
            }
          });
        }
      }
    } else {
      // defaultSelection is clicked at once, not posted as the saved positions are.
      if (defaultSelection >= 0) {
        View child = getChildAt(defaultSelection);
        if (child != null && !child.isSelected()) {
          child.performClick();
        }
        // The listener gets onToggle for defaultSelection from the click above, or from here when
        // there is no label to click.
        if (child == null && selectListener != null) {
          selectListener.onToggle(defaultSelection, true);
        }
      }
    }
  }

  /**
   * 设置某个标签的背景
   */
  public void setLabelBackground(Integer index, @DrawableRes Integer labelBackgroundRes) {
    // Applies at once when the label exists; a later setDataList also reads the stored entry.
    labelBackgroundMap.put(index, labelBackgroundRes);
    View view = getChildAt(index);
    if (view != null) {
      updateLabelBackground(view, index);
    }
  }

  /**
   * 设置某个标签文字color
   */
  public void setLabelTxtColor(Integer index, @ColorRes Integer labelTxtColorRes) {
    labelTxtColorMap.put(index, labelTxtColorRes);
    View view = getChildAt(index);
    if (view != null) {
      updateLabelTextColor(view, index);
    }
  }

  /**
   * Existing labels keep their background; only labels made by a later setDataList use the new
   * value.
   */
  public void setTextBackground(int textBackgroundRes) {
    this.textBackgroundRes = textBackgroundRes;
  }

  public void setTextColor(int textColorRes) {
    this.textColorRes = textColorRes;
  }

  public void setMaxSelectAmount(int maxSelectAmount) {
    this.maxSelectAmount = maxSelectAmount;
  }

  /**
   * 设置默认选择项
   */
  public void setDefaultSelection(int defaultSelection) {
    this.defaultSelection = defaultSelection;
  }

  /**
   * Keeps the caller's list itself, not a copy.
   */
  public void setSelectPosition(ArrayList<Integer> selectedPositions) {
    this.selectedPositions = selectedPositions;
  }
}
