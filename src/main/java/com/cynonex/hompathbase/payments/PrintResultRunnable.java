package com.cynonex.hompathbase.payments;

class PrintResultRunnable implements Runnable {
    final UiResultListener listener;

    final Object result;

    PrintResultRunnable(UiResultListener uiResultListener, Object obj) {
        this.listener = uiResultListener;
        this.result = obj;
    }

    @Override
    public void run() {
        System.out.println(result);
    }
}
