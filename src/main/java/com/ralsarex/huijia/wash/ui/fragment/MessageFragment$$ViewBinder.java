/*
 * Binds the ListFragment views through the superclass first, then finds the required clear button
 * and gives it a debounced click listener that calls clearMessage on the fragment.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralsarex.huijia.wash.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> extends ListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_clear_msg, "method 'clearMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clearMessage();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // No field of this class holds the clear button, so unbinding only delegates to the
    // superclass.
    super.unbind(target);
  }
}
