/*
 * Writes a request result to standard output when run; UiResultListener posts it to the UI thread.
 */
package com.cynonex.hompathbase.payments;

class PrintResultRunnable implements Runnable {
    final UiResultListener listener;

    final Object result;

    PrintResultRunnable(UiResultListener uiResultListener, Object result) {
        this.listener = uiResultListener;
        this.result = result;
    }

    @Override
    public void run() {
        System.out.println(result);
    }
}
