/*
 * Fills the six view fields of one bank card row holder by looking each id up in the row's view,
 * casting the image and both text views to their widget types. A missing id or a wrong type fails
 * during bind rather than later, when the adapter's bindData reads these fields directly.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class MyBankCardActivity$CardAdapter$ViewHolder$$ViewBinder<T extends MyBankCardActivity.CardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv_bank = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bank, "field 'iv_bank'"), R.id.iv_bank, "field 'iv_bank'");
    target.tv_bank_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'"), R.id.tv_bank_name, "field 'tv_bank_name'");
    target.tv_bank_momo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_momo, "field 'tv_bank_momo'"), R.id.tv_bank_momo, "field 'tv_bank_momo'");
    target.item_right = (View) finder.findRequiredView(source, R.id.item_right, "field 'item_right'");
    target.iv_divider = (View) finder.findRequiredView(source, R.id.iv_divider, "field 'iv_divider'");
    target.layout_add_bankcard = (View) finder.findRequiredView(source, R.id.layout_add_bankcard, "field 'layout_add_bankcard'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views, so nothing may read them
   * after this.
   */
  @Override public void unbind(T target) {
    target.iv_bank = null;
    target.tv_bank_name = null;
    target.tv_bank_momo = null;
    target.item_right = null;
    target.iv_divider = null;
    target.layout_add_bankcard = null;
  }
}
