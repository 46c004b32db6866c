/*
 * Builds cached scale animations and sets the animator duration scale back to 1 when the device
 * setting differs. Each getter creates its ScaleAnimation once and then returns that same object,
 * so every view using it shares its settings. The override methods read the system animator
 * duration scale. When it is not 1, they call ValueAnimator.setDurationScale through reflection to
 * set 1.0 for this process.
 */
package net.selvovex.fifaworldcup2018.utils;

import android.os.Build;
import android.provider.Settings;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.lang.reflect.Method;

public class RAnimations {

    private static ScaleAnimation zoomInOutAnimation;

    private static ScaleAnimation zoomOutAnimation;

    public static ScaleAnimation getZoomInOutSaveMeAnimation() {

        if(zoomInOutAnimation == null){
            // Scale animation
            float scaleValue = 0.7f;
            // Scales from full size to 70% around the view's centre. With 5 reverse repeats it
            // runs 6 passes of 400 ms, 2400 ms in all: it shrinks on odd passes and is back at
            // full size after the sixth.
            zoomInOutAnimation = new ScaleAnimation(1f, scaleValue, 1f, scaleValue, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            zoomInOutAnimation.setRepeatCount(5);
            zoomInOutAnimation.setRepeatMode(Animation.REVERSE);
            zoomInOutAnimation.setDuration(400);
            zoomInOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        return zoomInOutAnimation;
    }

    public static ScaleAnimation getZoomOutAnimation() {

        if(zoomOutAnimation == null){
            zoomOutAnimation = new ScaleAnimation(1f, 0f, 1f,0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            zoomOutAnimation.setDuration(400);
            zoomOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // Keeps the view at zero scale after the 400 ms shrink ends, instead of snapping back
            // to full size.
            zoomOutAnimation.setFillAfter(true);
        }
        return zoomOutAnimation;
    }

    public static void overrideAnimationDurationScale2() {
        try {
            if (Build.VERSION.SDK_INT >= 17){

                // A missing setting reads as 0, which is not 1, so it still triggers the override.
                float value = Settings.Global.getFloat(RProperties.contextOfApplication.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);

                if(value != 1f){
                    Class<?> valueAnimator = Class.forName("android.animation.ValueAnimator");
                    Method setDurationScaleMethod = valueAnimator.getMethod("setDurationScale", Float.TYPE);
                    // setDurationScale is static, so the receiver is null. Any failure here,
                    // including a missing method, is dropped silently, while
                    // overrideAnimationDurationScale logs it.
                    setDurationScaleMethod.invoke(null, 1.0F);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static void overrideAnimationDurationScale() {

        if(!checkIfAnimationIsOk()){
            try {
                Class<?> valueAnimator = Class.forName("android.animation.ValueAnimator");
                Method setDurationScaleMethod = valueAnimator.getMethod("setDurationScale", Float.TYPE);
                setDurationScaleMethod.invoke(null, 1.0F);
            } catch (Throwable e) {
                RLogger.printException(e, "overrideAnimationDurationScale");
            }
        }
    }

    public static boolean checkIfAnimationIsOk(){

        try {

            float value;

            if(Build.VERSION.SDK_INT >= 17){
                value = Settings.Global.getFloat(RProperties.contextOfApplication.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
            } else {
                // Before API 17 the value is read from the system table under the same key name.
                value = Settings.System.getFloat(RProperties.contextOfApplication.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
            }

            // Only a scale of exactly 1 counts as ok. A read failure returns false, so
            // overrideAnimationDurationScale then tries the override.
            return value == 1;
        } catch (Throwable e) {
            RLogger.printException(e, "checkIfAnimationIsOk");
        }
        return false;
    }
}
