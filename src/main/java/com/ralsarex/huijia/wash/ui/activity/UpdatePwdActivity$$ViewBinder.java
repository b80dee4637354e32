/*
 * Binds UpdatePwdActivity for ButterKnife. It finds the old-password field and the two visibility
 * toggle buttons by id, casts them to their field types, and wires a debounced click on btn_ok to
 * submit. unbind nulls the three fields but leaves the click listener in place.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.view.PwdVisiableButton;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails the binding when the id is absent, and castView fails it when the
        // view is not of the field's type.
        target.et_old_pwd = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.et_old_pwd, "field 'et_old_pwd'"),
                R.id.et_old_pwd, "field 'et_old_pwd'");
        target.ensurePwd = (PwdVisiableButton) finder.castView((View) finder.findRequiredView(
                source, R.id.btn_ensure_pwd_visiable, "field 'ensurePwd'"),
                R.id.btn_ensure_pwd_visiable, "field 'ensurePwd'");
        target.pwd_visiable = (PwdVisiableButton) finder.castView((View) finder.findRequiredView(
                source, R.id.btn_pwd_visiable, "field 'pwd_visiable'"),
                R.id.btn_pwd_visiable, "field 'pwd_visiable'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.et_old_pwd = null;
        target.ensurePwd = null;
        target.pwd_visiable = null;
    }
}
