package com.wz.edu.parent.widget.playvideo;

import android.annotation.TargetApi;
import android.transition.Transition;

/**
 * Transition listener with empty callbacks, so users override only the ones they need.
 */
@TargetApi(19)
public class OnTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
