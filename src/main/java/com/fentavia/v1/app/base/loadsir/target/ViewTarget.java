/*
 * Wraps any View in a LoadLayout at the same position in its parent. It finds the view's index,
 * detaches the view, sets it as the success layout, and adds the wrapper back at that index with
 * the original layout params.
 */
package com.fentavia.v1.app.base.loadsir.target;

import android.view.View;
import android.view.ViewGroup;

import com.fentavia.v1.app.base.loadsir.callback.Callback;
import com.fentavia.v1.app.base.loadsir.callback.SuccessCallback;
import com.fentavia.v1.app.base.loadsir.core.LoadLayout;

/**
 * <p>描述：传入的是view时，loadsir的处理方案</p>
 */
public class ViewTarget implements ITarget {

    @Override
    public boolean equals(Object target) {
        return target instanceof View;
    }

    @Override
    public LoadLayout replaceView(Object target, Callback.OnReloadListener onReloadListener) {
        View oldContent = (View) target;
        ViewGroup contentParent = (ViewGroup) oldContent.getParent();
        // Stays 0 if the view has no parent or is not found among the children.
        int childIndex = 0;
        // A view with no parent gives a count of zero, so the search is skipped. The wrapper is
        // then returned without being attached to any parent.
        int childCount = null == contentParent ? 0 : contentParent.getChildCount();

        for (int index = 0; index < childCount; index++) {
            if (contentParent.getChildAt(index) == oldContent) {
                childIndex = index;
                break;
            }
        }

        if (null != contentParent) {
            contentParent.removeView(oldContent);
        }

        final ViewGroup.LayoutParams layoutParams = oldContent.getLayoutParams();
        LoadLayout rootLayout = new LoadLayout(oldContent.getContext(), onReloadListener);
        rootLayout.setupSuccessLayout(new SuccessCallback(oldContent, oldContent.getContext(), onReloadListener));

        if (null != contentParent) {
            contentParent.addView(rootLayout, childIndex, layoutParams);
        }

        return rootLayout;
    }
}
