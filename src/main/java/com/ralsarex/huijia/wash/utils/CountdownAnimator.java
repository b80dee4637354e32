/*
 * Runs a countdown of one-second cycles on a ValueAnimator. It calls onTick on each repeat with
 * the remaining count, and onFinished when the animation ends; subclasses override these two
 * hooks. start rebuilds the animator with a fresh repeat count each time, so a countdown can run
 * again after it ends or is cancelled.
 */
package com.ralsarex.huijia.wash.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * @description 倒计时动画
 */
public class CountdownAnimator {
    private ValueAnimator animator;
    private int totalRepeats;
    int repeatCount;

    /**
     * 构造函数
     *
     * @param totalRepeats 倒计时循环的次数(一次循环时长1000ms)
     */
    public CountdownAnimator(int totalRepeats) {
        this.totalRepeats = totalRepeats;

        setupAnimator();
    }

    /**
     * 配置倒计时动画
     */
    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(1000f);
        animator.setRepeatCount(repeatCount);
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A ValueAnimator also reports end after cancel, so onFinished runs for a
                // cancelled countdown too.
                onFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The count drops before the callback: with totalRepeats 3, the ticks report 2,
                // then 1, then 0.
                repeatCount--;
                onTick(repeatCount);
            }
        });
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void start() {
        if (!animator.isRunning()) {
            // This must be set before setupAnimator, which passes repeatCount to setRepeatCount.
            this.repeatCount = totalRepeats;
            setupAnimator();
            animator.start();
        }
    }

    public void cancel() {
        animator.cancel();
    }

    /**
     * 倒计时结束回调
     */
    protected void onFinished() {
    }

    /**
     * 倒计时每次循环回调
     *
     * @param i 剩余的循环次数(从totalRepeats-1递减到0)
     */
    protected void onTick(int i) {
    }
}
