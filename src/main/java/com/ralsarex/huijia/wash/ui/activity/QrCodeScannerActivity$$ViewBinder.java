/*
 * Binds the scanner_view of a QrCodeScannerActivity to its mScannerView field, failing if the view
 * is missing or not of the field's type, and nulls the field in unbind.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.R;

public class QrCodeScannerActivity$$ViewBinder<T extends QrCodeScannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scanner_view, "field 'mScannerView'");
    target.mScannerView = finder.castView(view, R.id.scanner_view, "field 'mScannerView'");
  }

  @Override
  public void unbind(T target) {
    target.mScannerView = null;
  }
}
