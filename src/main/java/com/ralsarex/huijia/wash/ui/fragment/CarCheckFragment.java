/*
 * Shows one car-check record by handing it and this fragment's root LinearLayout to the form
 * builder that the hosting activity supplies. A draw happens only once both the layout and the
 * record exist. setCarCheckInfo may therefore come before or after the view is created, and
 * whichever of the two arrives second triggers the draw.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.CarCheckInfo;
import com.ralsarex.huijia.wash.ui.activity.CarCheckFormBuilder;
import com.ralsarex.huijia.wash.ui.activity.CarCheckInfoActivity;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;

public class CarCheckFragment extends HuijiaFragment {
  private CarCheckInfo carCheckInfo;
  private CarCheckFormBuilder renderer;
  private LinearLayout rootLayout;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast means the fragment must be hosted by CarCheckInfoActivity; any other host throws
    // ClassCastException here.
    renderer = ((CarCheckInfoActivity) getActivity()).getItemHelper();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    renderInfo();
  }

  private void renderInfo() {
    // Before onCreateView rootLayout is null, and before setCarCheckInfo the record is null, so
    // nothing is drawn until both are present.
    if (rootLayout != null && carCheckInfo != null) {
      renderer.addCheckInfo(rootLayout, carCheckInfo);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_car_check;
  }

  public void setCarCheckInfo(CarCheckInfo carCheckInfo) {
    this.carCheckInfo = carCheckInfo;
    renderInfo();
  }
}
