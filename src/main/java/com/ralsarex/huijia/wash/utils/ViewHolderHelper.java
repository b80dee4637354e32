/*
 * Extends the framework BaseViewHolder with a static lookup that caches child views on a parent
 * view.
 */
package com.ralsarex.huijia.wash.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderHelper extends com.ralsarex.framework.widget.recyclerview.BaseViewHolder {

    public ViewHolderHelper(View view) {
        super(view);
    }

    // 通过View的tag缓存子View，避免重复findViewById
    public static <T extends View> T findCachedView(View view, int id) {
        // The cache lives in the view's tag, so that tag must not hold anything else. Another
        // object there throws ClassCastException.
        SparseArray<View> cachedViews = (SparseArray<View>) view.getTag();
        if (cachedViews == null) {
            cachedViews = new SparseArray<>();
            view.setTag(cachedViews);
        }
        View child = cachedViews.get(id);
        if (child == null) {
            child = view.findViewById(id);
            cachedViews.put(id, child);
        }
        return (T) child;
    }
}
