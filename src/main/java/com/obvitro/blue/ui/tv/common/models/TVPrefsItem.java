/*
 * Lists the two preference entries, SETTINGS and LEGAL, in declaration order.
 */
package com.obvitro.blue.ui.tv.common.models;

public enum TVPrefsItem {
	SETTINGS,
	LEGAL
}
