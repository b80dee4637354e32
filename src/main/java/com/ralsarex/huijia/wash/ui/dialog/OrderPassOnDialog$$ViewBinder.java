/*
 * Binds the order-id and agent text views, the content layout and the two buttons to the dialog's
 * fields. No click handlers are attached, and unbind nulls all five fields. Ids and field names
 * differ, for example tv_orderId maps to tvOrderId.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class OrderPassOnDialog$$ViewBinder<T extends com.ralsarex.huijia.wash.ui.dialog.OrderPassOnDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_agent, "field 'tvAgent'");
    target.tvAgent = finder.castView(view, R.id.tv_agent, "field 'tvAgent'");
    // castView casts to the field's declared type, RelativeLayout here, so the layout must use
    // that view class or binding fails.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.tbtn_confirm, "field 'tbtn_confirm'");
    target.tbtn_confirm = finder.castView(view, R.id.tbtn_confirm, "field 'tbtn_confirm'");
    view = finder.findRequiredView(source, R.id.tbtn_cancel, "field 'tbtn_cancel'");
    target.tbtn_cancel = finder.castView(view, R.id.tbtn_cancel, "field 'tbtn_cancel'");
  }

  @Override public void unbind(T target) {
    target.tvOrderId = null;
    target.tvAgent = null;
    target.flContent = null;
    target.tbtn_confirm = null;
    target.tbtn_cancel = null;
  }
}
