/*
 * Callback that receives a task's result as a map of strings.
 */
package com.cynonex.hompathbase.repertoryNew.ui;

import java.util.HashMap;

public interface ResultCallback {
    void onResult(HashMap<String, String> taskResult);
}
