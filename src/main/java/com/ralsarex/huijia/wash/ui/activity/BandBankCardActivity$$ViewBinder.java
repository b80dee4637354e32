/*
 * Wires the bank-card screen's views into the activity's fields. bind looks up each view by its
 * layout id through the ButterKnife Finder, casts it to the field's type where needed, and assigns
 * it. unbind sets the same nine fields back to null. findRequiredView throws when an id is missing
 * from the source, so every listed view must exist in the inflated layout. bind must run before
 * any of these fields is used, and unbind drops the view references when the target is torn down.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class BandBankCardActivity$$ViewBinder<T extends BandBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.et_bank_card_num = finder.castView((View)finder.findRequiredView(source, R.id.et_bank_card_num, "field 'et_bank_card_num'"), R.id.et_bank_card_num, "field 'et_bank_card_num'");
    // layout_bank_choose and layout_area_choose are declared as plain View, so they are assigned
    // without a castView step.
    target.layout_bank_choose = finder.findRequiredView(source, R.id.layout_bank_choose, "field 'layout_bank_choose'");
    target.layout_area_choose = finder.findRequiredView(source, R.id.layout_area_choose, "field 'layout_area_choose'");
    target.tv_bank = finder.castView((View)finder.findRequiredView(source, R.id.tv_bank, "field 'tv_bank'"), R.id.tv_bank, "field 'tv_bank'");
    target.et_bank_station = finder.castView((View)finder.findRequiredView(source, R.id.et_bank_station, "field 'et_bank_station'"), R.id.et_bank_station, "field 'et_bank_station'");
    target.et_sub_bank_station = finder.castView((View)finder.findRequiredView(source, R.id.et_sub_bank_station, "field 'et_sub_bank_station'"), R.id.et_sub_bank_station, "field 'et_sub_bank_station'");
    target.et_name = finder.castView((View)finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    target.et_idnumber = finder.castView((View)finder.findRequiredView(source, R.id.et_idnumber, "field 'et_idnumber'"), R.id.et_idnumber, "field 'et_idnumber'");
    target.btn_save = finder.castView((View)finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'"), R.id.btn_save, "field 'btn_save'");
  }

  @Override
  public void unbind(T target) {
    // All nine fields bound above are cleared here, so the activity keeps no view reference after
    // unbind.
    target.et_bank_card_num = null;
    target.layout_bank_choose = null;
    target.layout_area_choose = null;
    target.tv_bank = null;
    target.et_bank_station = null;
    target.et_sub_bank_station = null;
    target.et_name = null;
    target.et_idnumber = null;
    target.btn_save = null;
  }
}
