/*
 * Fills the three text views of one message row into the holder's fields, looking each id up in
 * the row view and casting it to the field's type; unbind nulls the same three fields.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class MessageFragment$MessageHolder$$ViewBinder<T extends MessageFragment.MessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws when the id is absent from the row view, so the row layout must
    // contain all three ids before any holder is bound.
    view = finder.findRequiredView(source, R.id.tv_messageContent, "field 'tv_messageContent'");
    target.tv_messageContent = finder.castView(view, R.id.tv_messageContent, "field 'tv_messageContent'");
    view = finder.findRequiredView(source, R.id.tv_messageTitle, "field 'tv_messageTitle'");
    target.tv_messageTitle = finder.castView(view, R.id.tv_messageTitle, "field 'tv_messageTitle'");
    view = finder.findRequiredView(source, R.id.tv_createTime, "field 'tv_createTime'");
    target.tv_createTime = finder.castView(view, R.id.tv_createTime, "field 'tv_createTime'");
  }

  @Override
  public void unbind(T target) {
    // Only these three fields were set in bind, so these are the only references to drop.
    target.tv_messageContent = null;
    target.tv_messageTitle = null;
    target.tv_createTime = null;
  }
}
