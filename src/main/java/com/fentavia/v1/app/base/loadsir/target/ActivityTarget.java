/*
 * Wraps an Activity's content in a LoadLayout. The first child of the android.R.id.content
 * container is detached and registered as the success layout. The new LoadLayout is then inserted
 * at index 0 with the old view's layout params.
 */
package com.fentavia.v1.app.base.loadsir.target;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fentavia.v1.app.base.loadsir.callback.Callback;
import com.fentavia.v1.app.base.loadsir.callback.SuccessCallback;
import com.fentavia.v1.app.base.loadsir.core.LoadLayout;

/**
 * <p>描述：传入的是activity时，loadsir的处理方案</p>
 */
public class ActivityTarget implements ITarget {

    @Override
    public boolean equals(Object target) {
        return target instanceof Activity;
    }

    @Override
    public LoadLayout replaceView(Object target, Callback.OnReloadListener onReloadListener) {
        Activity activity = (Activity) target;
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        // Requires the content view to be set already, so that index 0 holds the view to wrap.
        View oldContent = contentParent.getChildAt(0);

        contentParent.removeView(oldContent);
        // Read after removal: the detached view keeps its params, so the wrapper takes the same
        // size rules.
        final ViewGroup.LayoutParams layoutParams = oldContent.getLayoutParams();
        LoadLayout rootLayout = new LoadLayout(activity, onReloadListener);

        rootLayout.setupSuccessLayout(new SuccessCallback(oldContent, activity, onReloadListener));
        contentParent.addView(rootLayout, 0, layoutParams);
        return rootLayout;
    }

}
