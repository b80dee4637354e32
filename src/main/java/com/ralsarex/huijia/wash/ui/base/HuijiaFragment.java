/*
 * Fragment base that inflates the layout named by getLayoutId, binds its views with ButterKnife
 * once the view exists, and stays on the app event bus from onCreate to onDestroy. The
 * view-created listener fires after binding, so it can use the bound fields. Binding is undone in
 * onDestroyView while bus registration lasts until onDestroy, so a CodeEvent can arrive after the
 * bound fields have been cleared.
 */
package com.ralsarex.huijia.wash.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.callback.ActionCallback;
import com.ralsarex.huijia.wash.utils.UiHelper;

import org.greenrobot.eventbus.Subscribe;

public abstract class HuijiaFragment extends BaseFragment {
    public static final String TAG = "HuijiaFragment";
    private ActionCallback viewCreatedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus requires at least one @Subscribe method on a registered class, which the
        // onEvent below provides.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding precedes the listener call so the listener sees populated view fields.
        ButterKnife.bind(this, view);
        if (viewCreatedListener != null) {
            viewCreatedListener.onAction();
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only for layout parameters; attachToRoot is false because the
        // fragment machinery attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void setViewCreatedListener(ActionCallback viewCreatedListener) {
        this.viewCreatedListener = viewCreatedListener;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so code reached after this point, such as onEvent, must not
        // assume they are set.
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onEvent(CodeEvent event) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    protected void openPage(Class<? extends Activity> activity) {
        // getActivity returns null while the fragment is not attached to an activity, so these
        // helpers are meant for use while attached.
        UiHelper.startActivity(getActivity(), activity);
    }

    protected void openIntent(Intent intent) {
        UiHelper.startIntent(getActivity(), intent);
    }

    protected void openPage(Class<? extends AppCompatActivity> activity, Bundle extras) {
        UiHelper.startActivityWithExtras(getActivity(), activity, extras);
    }

    /**
     * Hook with no default behavior, for subclasses that reload their content on request.
     */
    public void refresh() {

    }
}
