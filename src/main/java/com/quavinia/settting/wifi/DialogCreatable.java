/*
 * Declares one callback that builds a Dialog for an integer id.
 */
package com.quavinia.settting.wifi;

import android.app.Dialog;

public interface DialogCreatable {
	
    public Dialog onCreateDialog(int id);
}
