/*
 * Static Android helpers: they read the app's own package info through BaseApplication's context,
 * compare dotted version strings, build rounded GradientDrawable shapes, tint drawables and hide
 * the soft keyboard. The package-info getters catch lookup failures and return a fallback (null,
 * -1 or an empty string) instead of throwing. The three tint helpers share one pattern: wrap and
 * mutate the drawable, apply a tint list, and on any exception return the untinted resource
 * drawable. The shape builders convert corner radii from dp with ScreenUtils.dip2px, but stroke
 * widths are in dp in one overload and raw pixels in the others.
 */
package com.fentavia.v1.app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fentavia.v1.app.base.common.BaseApplication;
import com.fentavia.v1.app.base.utils.ScreenUtils;

public class AppUtils {
    /**
     * Resolves the label resource id from this package's PackageInfo into a string; any exception,
     * such as a label id with no string resource, leaves the result null.
     */
    public static synchronized String getAppName() {
        String appName = null;
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getApplicationContext().getPackageManager().
                    getPackageInfo(BaseApplication.getInstance().getApplicationContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = BaseApplication.getInstance().getApplicationContext().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Reads packageName back from this app's own PackageInfo and returns null if the lookup
     * throws.
     */
    public static synchronized String getPackageName() {
        String packageName = null;
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getApplicationContext().getPackageManager().
                    getPackageInfo(BaseApplication.getInstance().getApplicationContext().getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Compares dot-separated numeric versions and returns 1, -1 or 0. Equal strings return 0
     * before any parsing; otherwise every segment must parse as an int, or NumberFormatException
     * propagates. Example: "1.10" vs "1.9" gives 10-9=1, so the result is 1.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int minlen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        int i;
        for (i = 0; i < minlen; i++) {
            diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
            if (diff != 0) {
                break;
            }
        }
        // When the shared prefix is equal, only a nonzero trailing segment decides. "1.2.0" vs
        // "1.2" scans the extra "0", finds nothing above 0 and returns 0, while "1.2.1" vs "1.2"
        // returns 1.
        if (diff != 0) {
            return diff > 0 ? 1 : -1;
        } else {
            for (int j = i; j < version1Array.length; j++) {
                int v = Integer.parseInt(version1Array[j]);
                if (v > 0) {
                    return 1;
                }
            }
            for (int j = i; j < version2Array.length; j++) {
                int v = Integer.parseInt(version2Array[j]);
                if (v > 0) {
                    return -1;
                }
            }
            return 0;
        }
    }

    /**
     * Returns -1 only when NameNotFoundException is thrown; other exceptions are not caught here.
     */
    public static int getVerCode() {
        int verCode = -1;
        try {
            verCode = BaseApplication.getInstance().getApplicationContext().getPackageManager().
                    getPackageInfo(
                            BaseApplication.getInstance().getApplicationContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * Falls back to an empty string only on NameNotFoundException; a package that declares no
     * versionName still yields null.
     */
    public static String getVerName() {
        String verName = "";
        try {
            verName = BaseApplication.getInstance().getApplicationContext().getPackageManager().
                    getPackageInfo(
                            BaseApplication.getInstance().getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static String drawableToUrl(Context context, int drawableId) {
        Resources resources = context.getResources();
        String rPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(drawableId) + "/" +
                resources.getResourceTypeName(drawableId) + "/" +
                resources.getResourceEntryName(drawableId);
        return Uri.parse(rPath).toString();
    }

    /**
     * Fixed 5dp corners, an int ARGB fill and no stroke.
     */
    public static GradientDrawable drawShapeW(Context context, int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(ScreenUtils.dip2px(context, 5));
        gd.setColor(color);
        return gd;
    }

    /**
     * The stroke is 1 raw pixel, not dp. Both strings go through Color.parseColor, which throws
     * IllegalArgumentException for an unparseable color.
     */
    public static GradientDrawable drawShape(Context context, String color, String strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(ScreenUtils.dip2px(context, 5));
        gd.setStroke(1, Color.parseColor(strokeColor));
        gd.setColor(Color.parseColor(color));
        return gd;
    }

    public static GradientDrawable drawShape(Context context, int corners, String color, String strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(ScreenUtils.dip2px(context, corners));
        // A null or empty strokeColor skips the border; here the border is 1dp, converted by
        // dip2px.
        if (!TextUtils.isEmpty(strokeColor)) {
            gd.setStroke(ScreenUtils.dip2px(context, 1), Color.parseColor(strokeColor));
        }
        gd.setColor(Color.parseColor(color));
        return gd;
    }

    public static GradientDrawable drawShape(Context context, int corners, int color, String strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(ScreenUtils.dip2px(context, corners));
        // Unlike the String-fill overload above, this border is 1 raw pixel wide.
        if (!TextUtils.isEmpty(strokeColor)) {
            gd.setStroke(1, Color.parseColor(strokeColor));
        }
        gd.setColor(color);
        return gd;
    }

    /**
     * A corner radius equal to the side length, at least half of it, rounds the square into a
     * circle, e.g. size=40 gives a 40x40 circle.
     */
    public static GradientDrawable drawShapeCircle(int color, int size) {
        GradientDrawable gd = new GradientDrawable();
        gd.setSize(size, size);
        gd.setCornerRadius(size);
        gd.setColor(color);
        return gd;
    }

    public static Drawable GetTintDrawable(Context context, int drawableId, int color) {
        Drawable drawable;
        try {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId)).mutate();
            // color is used as an ARGB color value, not as a resource id.
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller still gets the drawable, only untinted.
            drawable = context.getResources().getDrawable(drawableId);
        }
        return drawable;
    }

    public static Drawable GetTintDrawableColorRes(Context context, int drawableId, int colorRes) {
        Drawable drawable = null;
        try {
            drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId)).mutate();
            // Here colorRes is a color resource id, resolved to a ColorStateList.
            ColorStateList colorList = ContextCompat.getColorStateList(context, colorRes);
            DrawableCompat.setTintList(drawable, colorList);
        } catch (Exception e) {
            e.printStackTrace();
            // A color resource that cannot be resolved also ends here and returns the untinted
            // drawable.
            drawable = context.getResources().getDrawable(drawableId);
        }
        return drawable;
    }


    public static Drawable GetTintDrawable(Context context, int drawableId, String color) {
        Drawable drawable;
        try {
            drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId)).mutate();
            // Here color is a color string parsed by Color.parseColor.
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(color)));
        } catch (Exception e) {
            e.printStackTrace();
            // An unparseable color string lands here too, so the caller gets the untinted drawable
            // instead of an exception.
            drawable = context.getResources().getDrawable(drawableId);
        }
        return drawable;
    }

    public static void hintKeyBoard(Activity activity) {
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED in place.
        if (im.isActive()) {
            if (activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus().getWindowToken() != null) {
                    im.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
