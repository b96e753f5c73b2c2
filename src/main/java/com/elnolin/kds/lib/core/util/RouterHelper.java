/*
 * Static shortcuts over ARouter: each builds a postcard for a route path, optionally adds Intent
 * flags, a slide transition or typed extras, and navigates, returning whatever ARouter's
 * navigation returns. Most overloads funnel into navigation(path, needAnim) or the
 * params-and-callback overload, which also adapts ARouter's callback to the simpler
 * RouterCallback.
 */
package com.elnolin.kds.lib.core.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elnolin.kds.lib.core.R;

import java.io.Serializable;
import java.util.Map;

public class RouterHelper {

    /**
     * Carries the same four navigation outcomes as ARouter's NavigationCallback, without the
     * Postcard argument.
     */
    public interface RouterCallback {
        void onFound();

        void onLost();

        void onArrival();

        void onInterrupt();
    }

    public static Object navigation(String path) {
        return navigation(path, false);
    }

    /**
     * Starts the route from the given activity for a result under requestCode.
     */
    public static void navigationOnActivityResult(Activity activity, String path, int requestCode) {
        ARouter.getInstance().build(path).navigation(activity, requestCode);
    }

    /**
     * Delegates with flags set to -1.
     */
    public static Object navigation(Context context, String path) {
        return navigation(context, path, -1);
    }

    /**
     * navigation
     *
     * @param flags Intent flags
     */
    public static Object navigation(Context context, String path, int flags) {
        return ARouter.getInstance().build(path).withFlags(flags).navigation(context);
    }

    /**
     * When needAnim is true, the route uses the push_right_in and push_left_out animations.
     */
    public static Object navigation(Context context, String path, boolean needAnim) {
        if (needAnim) {
            return ARouter.getInstance().build(path).withTransition(R.anim.push_right_in, R.anim.push_left_out).navigation(context);
        } else {
            return ARouter.getInstance().build(path).navigation(context);
        }
    }

    /**
     * Navigates without a context, leaving the choice of context to ARouter.
     */
    public static Object navigation(String path, boolean needAnim) {
        if (needAnim) {
            return ARouter.getInstance().build(path).withTransition(R.anim.push_right_in, R.anim.push_left_out).navigation();
        } else {
            return ARouter.getInstance().build(path).navigation();
        }
    }
    /**
     * Unlike the other overloads, this calls ARouter's destroy before building the route, except in
     * a debug build, where destroy would leave the router uninitialised.
     */
    public static Object navigation(String path, int flag) {
        if (!ARouter.debuggable()) {
            ARouter.getInstance().destroy();
        }
        return ARouter.getInstance().build(path).withFlags(flag).navigation();
    }

    public static Object navigation(Context context, String path, Map<String, Object> params) {
        return navigation(context, path, params, null);
    }

    public static Object navigation(Context context, String path, RouterCallback callback) {
        return navigation(context, path, null, callback);
    }

    /**
     * With no callback and no params, the context is dropped and the path is opened through
     * navigation(path, false), with no transition.
     */
    public static Object navigation(Context context, String path, Map<String, Object> params, final RouterCallback callback) {
        if (callback == null && (params == null || params.isEmpty())) {
            return navigation(path, false);
        }
        Postcard postcard = ARouter.getInstance().build(path);
        if (params != null) {
            for (Map.Entry<String, Object> item : params.entrySet()) {
                // Integer and String are tested before Serializable because both are Serializable;
                // otherwise they would be added as serializable extras instead of typed ones.
                if (item.getValue() instanceof Integer) {
                    postcard.withInt(item.getKey(), (Integer) item.getValue());
                } else if (item.getValue() instanceof String) {
                    postcard.withString(item.getKey(), (String) item.getValue());
                } else if (item.getValue() instanceof Serializable) {
                    postcard.withSerializable(item.getKey(), (Serializable) item.getValue());
                } else if (item.getValue() instanceof Bundle) {
                    postcard.getExtras().putAll((Bundle) item.getValue());
                } else {
                    postcard.withObject(item.getKey(), item.getValue());
                }
            }
        }
        // Without a callback, the context argument is not used.
        if (callback == null) {
            return postcard.navigation();
        } else {
            // Each ARouter callback is forwarded to the matching RouterCallback method, and the
            // Postcard is dropped.
            return postcard.navigation(context, new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    callback.onFound();
                }

                @Override
                public void onLost(Postcard postcard) {
                    callback.onLost();
                }

                @Override
                public void onArrival(Postcard postcard) {
                    callback.onArrival();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    callback.onInterrupt();
                }
            });
        }
    }

}
