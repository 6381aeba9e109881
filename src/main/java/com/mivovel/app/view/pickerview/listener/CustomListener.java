/*
 * Called from the picker's constructor with the inflated root view.
 */
package com.mivovel.app.view.pickerview.listener;

import android.view.View;

/**
 * Hands the picker's inflated custom layout to the caller, which wires its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
