/*
 * Declares an empty public class with no fields or methods.
 */
package com.quavinia.settting.ui;

public class Update {
}
