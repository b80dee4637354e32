/*
 * HuijiaFragment builds on this empty subclass of the support-library Fragment.
 */
package com.ralsarex.huijia.wash.ui.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
