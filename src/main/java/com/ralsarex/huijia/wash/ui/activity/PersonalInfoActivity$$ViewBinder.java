/*
 * Connects the views of a PersonalInfoActivity to its fields: bind looks up each required id,
 * casts the view to the field's type and stores it on the target, and gives tv_version a
 * debouncing listener that calls checkVersion. unbind sets every bound field back to null so the
 * target stops holding the views.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_user_photo, "field 'my_user_photo'");
    // castView fails if the view found under the id is not of the field's type.
    target.my_user_photo = finder.castView(view, R.id.my_user_photo, "field 'my_user_photo'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_idnumber, "field 'tv_idnumber'");
    target.tv_idnumber = finder.castView(view, R.id.tv_idnumber, "field 'tv_idnumber'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view = finder.findRequiredView(source, R.id.layout_photo, "field 'layout_photo'");
    // layout_photo is a plain View field, so no cast is needed.
    target.layout_photo = view;
    // One lookup serves both the field and the click method, hence the combined description.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'checkVersion'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.checkVersion();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.my_user_photo = null;
    target.tv_username = null;
    target.tv_phone = null;
    target.tv_idnumber = null;
    target.btn_save = null;
    target.layout_photo = null;
    target.tv_version = null;
  }
}
