/*
 * Describes what a Wi-Fi configuration UI needs from the dialog hosting it: the submit button, a
 * title, labels for the forget, submit and cancel buttons, and a Context and LayoutInflater.
 */
package com.quavinia.settting.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;

public interface WifiConfigUiBase {
    Button getSubmitButton();
    void setTitle(int id);
    void setTitle(CharSequence title);
    void setForgetButton(CharSequence text);
    void setSubmitButton(CharSequence text);
    void setCancelButton(CharSequence text);
    Context getContext();
    LayoutInflater getLayoutInflater();
}
