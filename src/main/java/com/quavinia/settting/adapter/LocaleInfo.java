/*
 * Pairs a locale with a display label and an id; instances sort by label through a Collator for
 * the default locale, and toString returns the label so list widgets show it.
 */
package com.quavinia.settting.adapter;

import java.text.Collator;
import java.util.Locale;

public class LocaleInfo implements Comparable<LocaleInfo> {
	static final Collator sCollator = Collator.getInstance();
	String label;
	Locale locale;
	int id;

	public LocaleInfo(String label, Locale locale, int id) {
		this.label = label;
		this.locale = locale;
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public Locale getLocale() {
		return this.locale;
	}

	@Override
	public String toString() {
		return this.label;
	}

	@Override
	public int compareTo(LocaleInfo another) {
		return sCollator.compare(this.label, another.label);
	}

}
