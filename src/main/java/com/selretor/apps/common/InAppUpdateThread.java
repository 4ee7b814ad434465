/*
 * Started by InAppUpdateManager.handOn, it calls onSuccess once on a new thread. The listener then
 * posts its activity change back to the main looper.
 */
package com.selretor.apps.common;

/**
 * Hands the end of the in-app update step to its listener off the caller's thread.
 */
public class InAppUpdateThread extends Thread {
    public final SelreTorApp.UpdateListener listener;

    public InAppUpdateThread(SelreTorApp.UpdateListener updateListener) {
        listener = updateListener;
    }

    @Override
    public final void run() {
        listener.onSuccess();
    }
}
