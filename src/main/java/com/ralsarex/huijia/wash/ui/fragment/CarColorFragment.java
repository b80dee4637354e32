/*
 * A bottom-anchored, frameless dialog that shows a grid of twelve color swatches and reports the
 * tapped color to a listener. colorNames and colorResIds are parallel arrays indexed by grid
 * position, so a tap takes the name and the color resource from the same index. Callers set the
 * current selection and the listener before the dialog is shown, and the adapter marks the entry
 * whose name equals selectedColor. Tapping the black_alpha area dismisses the dialog without a
 * callback.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsarex.huijia.wash.R;

public class CarColorFragment extends DialogFragment {

  /**
   * Captured in onCreate and used by the adapter to inflate rows, so it is null until then.
   */
  private Context context;

  /** 颜色名称 */
  private String[] colorNames =
      new String[] { "黑", "银", "白", "金", "红", "橙", "黄", "绿", "蓝", "紫", "粉", "棕" };

  /** 颜色资源id */
  private int[] colorResIds = new int[] {
      R.color.black, R.color.smxc_color_silver, R.color.white, R.color.smxc_color_gold,
      R.color.smxc_color_red, R.color.smxc_color_orange, R.color.smxc_color_yello,
      R.color.smxc_color_green, R.color.smxc_color_blue, R.color.smxc_color_purple,
      R.color.smxc_color_pink, R.color.smxc_color_brown
  };
  private ColorAdapter adapter = new ColorAdapter();
  /**
   * Compared with equals against the bare colorNames entries, without the "色" suffix that the
   * labels add. Null means no entry shows the check mark.
   */
  private String selectedColor;
  private OnColorSelectedListener colorListener;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    // No frame plus a translucent theme lets the layout's own dimmed area act as the backdrop.
    setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
  }

  /**
   * 设置当前选项颜色名称
   *
   * @param selectedColor 颜色名称
   */
  public void setSelectedColor(String selectedColor) {
    this.selectedColor = selectedColor;
  }

  /**
   * 设置颜色改变监听器
   */
  public void setOnColorSelectedListener(OnColorSelectedListener colorListener) {
    this.colorListener = colorListener;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.smxc_fragment_carcolor, container, false);
    GridView gridView = (GridView) view.findViewById(R.id.color_grid);
    gridView.setAdapter(adapter);
    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Store the new choice and redraw the grid so the check mark moves to the tapped cell.
        selectedColor = adapter.getColorName(position);
        adapter.notifyDataSetChanged();
        // With no listener set, a tap only moves the check mark and the dialog stays open.
        if (colorListener != null) {
          colorListener.onColorSelected(selectedColor, colorResIds[position]);
          // close the dialog
          dismiss();
        }
      }
    });
    // Taps on this area, outside the grid, close the dialog without reporting any color.
    view.findViewById(R.id.black_alpha).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // close the dialog
        dismiss();
      }
    });
    return view;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent);
    // requestFeature has to run before the window's content is set, and DialogFragment sets the
    // content only after onCreateDialog returns.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    DisplayMetrics metrics = getResources().getDisplayMetrics();

    int width = metrics.widthPixels;// 获取手机的宽度
    int height = metrics.heightPixels;// 获取手机的高度
    // These are fresh LayoutParams, so the window keeps the default attributes except for gravity,
    // which pins it to the bottom of the screen.
    WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
    attrs.gravity = Gravity.BOTTOM;
    dialog.getWindow().setAttributes(attrs);

    return dialog;
  }

  /**
   * 当颜色被选择时的监听接口
   */
  public interface OnColorSelectedListener {
    /**
     * color is the bare name, for example "红", and colorResId is the color resource id, not a
     * resolved ARGB value.
     */
    void onColorSelected(String color, int colorResId);
  }

  /**
   * Reads colorNames, colorResIds and selectedColor from the enclosing fragment, so a call to
   * notifyDataSetChanged reflects any change to them.
   */
  class ColorAdapter extends BaseAdapter {
    @Override public Object getItem(int position) {
      return getColorName(position);
    }

    @Override public int getCount() {
      return colorNames.length;
    }

    public String getColorName(int position) {
      return colorNames[position];
    }

    @Override public long getItemId(int position) {
      return position;
    }

    /**
     * Recycled rows reuse the ColorViewHolder stored in the view's tag, which avoids repeating the
     * findViewById calls.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ColorViewHolder holder;
      if (convertView == null) {
        holder = new ColorViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.carcolor_item, parent, false);
        holder.colorSwatch = (TextView) convertView.findViewById(R.id.show_color);
        holder.colorNameView = (TextView) convertView.findViewById(R.id.tv_color);
        holder.swatchLayout = convertView.findViewById(R.id.show_layout);
        holder.checkIcon = convertView.findViewById(R.id.icon_chosed);
        convertView.setTag(holder);
      } else {
        holder = (ColorViewHolder) convertView.getTag();
      }

      // Only white uses the black-stroked rectangle drawable; every other color fills its swatch
      // from its color resource.
      if ("白".equals(getColorName(position))) {
        holder.colorSwatch.setBackgroundResource(R.drawable.rect_stroke_black);
      } else {
        holder.colorSwatch.setBackgroundColor(getResources().getColor(colorResIds[position]));
      }
      // The label is the name plus "色", so position 4 shows "红色".
      holder.colorNameView.setText(colorNames[position] + "色");

      // Both branches reset visibility and background, because a recycled row would otherwise keep
      // the previous row's check mark.
      if (selectedColor != null && selectedColor.equals(colorNames[position])) {
        holder.checkIcon.setVisibility(View.VISIBLE);
        holder.swatchLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
      } else {
        holder.checkIcon.setVisibility(View.GONE);
        holder.swatchLayout.setBackground(null);
      }
      return convertView;
    }

    class ColorViewHolder {
      TextView colorSwatch;
      TextView colorNameView;
      View checkIcon;
      View swatchLayout;
    }
  }
}
