/*
 * Callback that receives a loaded result, such as the container HTML.
 */
package com.quadafen.android.bento.receiver.doubleclick;

interface AdHTMLListener<T> {
	public void done(T file);
}
