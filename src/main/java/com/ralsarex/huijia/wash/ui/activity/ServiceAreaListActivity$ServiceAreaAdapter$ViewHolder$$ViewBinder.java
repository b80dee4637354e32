/*
 * Fills the seven view fields of one service-area row holder from that row's inflated view, and
 * sets them to null again on unbind. The source here is the row view, not the activity. So the ids
 * layout_add and layout_bottom, which the activity layout also uses, resolve inside the row. Only
 * the delete label, the checkbox, the address text and the edit icon are cast to a specific widget
 * type. The other three stay plain views.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class ServiceAreaListActivity$ServiceAreaAdapter$ViewHolder$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.activity.ServiceAreaListActivity.ServiceAreaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field is found and then cast. A missing id or a view of the wrong type fails during
    // binding, not later.
    view = finder.findRequiredView(source, R.id.item_delete, "field 'item_delete'");
    target.item_delete = finder.<TextView>castView(view, R.id.item_delete, "field 'item_delete'");
    view = finder.findRequiredView(source, R.id.cb_service, "field 'cb_service'");
    target.cb_service = finder.<CheckBox>castView(view, R.id.cb_service, "field 'cb_service'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.<TextView>castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'");
    target.iv_edit = finder.<ImageView>castView(view, R.id.iv_edit, "field 'iv_edit'");
    // The row's own add area is looked up by the same id as the activity's add area. Which one is
    // found depends on the source passed in.
    view = finder.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
    target.layout_add = view;
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_bottom = view;
    view = finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    target.iv_line = view;
  }

  /**
   * Clears the fields so the holder stops referencing its row views.
   */
  @Override
  public void unbind(T target) {
    target.item_delete = null;
    target.cb_service = null;
    target.tv_addr = null;
    target.iv_edit = null;
    target.layout_add = null;
    target.layout_bottom = null;
    target.iv_line = null;
  }
}
