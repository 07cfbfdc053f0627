// Stand-in for the old Android support library's FastOutSlowInInterpolator, which the served
// MaterialHeader (2.1.0) of SmartRefreshLayout creates. It hands on to AndroidX's.
package android.support.v4.view.animation;

import android.view.animation.Interpolator;

public class FastOutSlowInInterpolator implements Interpolator {
    private final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
