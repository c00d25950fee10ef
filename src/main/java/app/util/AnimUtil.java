/*
 * Static helpers that start short animations on a view, convert dp to pixels using the app's
 * display density, and measure a view outside a layout pass. Each animation helper returns at once
 * on a null view and calls startAnimation directly. No fillAfter is set, so the view's real size,
 * alpha and layout are untouched after the animation ends. remeasureIfEmpty falls through to
 * measureView only when the view has no measured size yet.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.valnoza.dmqtt.App;

public class AnimUtil {

    public static void playPressAnimation(View view) {
        if (view == null) {
            return;
        }
        // Shrinks to 90% around the view's center over 100 ms, then snaps back to full size
        // because the final state is not kept.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        view.startAnimation(scaleAnimation);
    }

    public static int dpToPx(int dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px; negative input is truncated toward zero
        // instead.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void playFadeOut(View view) {
        if (view == null) {
            return;
        }
        AnimationSet animationSet = new AnimationSet(true);
        // Pivot Y of 1.0 is the bottom edge, so the view shrinks to 70% toward its bottom center
        // while fading.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(300);

        Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(300);

        animationSet.addAnimation(fadeAnimation);
        // The set's 300 ms duration also applies to both children, so alpha and scale finish
        // together.
        animationSet.setDuration(300);
        animationSet.addAnimation(scaleAnimation);

        // After the 300 ms the view is drawn fully opaque again unless its visibility is changed
        // elsewhere.
        view.startAnimation(animationSet);
    }

    public static void playPopIn(View view) {
        if (view == null) {
            return;
        }
        // Mirrors the scale part of playFadeOut in reverse, growing from 70% out of the bottom
        // center, with no alpha change.
        Animation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(300);

        view.startAnimation(scaleAnimation);
    }

    /** 测量 View：宽度按布局参数取测量规格，高度为固定值时精确测量，否则不限制 */
    public static void measureView(View child) {
        try {
            // The width spec comes from getChildMeasureSpec with a zero, unspecified parent spec,
            // so only a fixed pixel width is measured exactly.
            ViewGroup.LayoutParams p = child.getLayoutParams();
            if (p == null) {
                p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // 只有固定高度才用精确测量，MATCH_PARENT/WRAP_CONTENT 不限制高度
            int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
            // MATCH_PARENT and WRAP_CONTENT are negative constants, so only a positive fixed
            // height passes; a height of 0 is also left unbounded.
            int lpHeight = p.height;
            int childHeightSpec;
            if (lpHeight > 0) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            // Any exception is swallowed, leaving the view's previous measured size in place.
            child.measure(childWidthSpec, childHeightSpec);
        } catch (Exception ignored) {}
    }

    /** 宽高都还没有测量结果时重新测量 View */
    public static void remeasureIfEmpty(View view) {
        // Both sizes must be non-positive, so a view with a width but zero height is not
        // remeasured; a null view throws here rather than in measureView's catch.
        if (view.getMeasuredHeight() <= 0 && view.getMeasuredWidth() <= 0) {
            measureView(view);
        }
    }
}
