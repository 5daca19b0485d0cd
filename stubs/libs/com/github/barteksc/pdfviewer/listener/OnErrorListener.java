// Stand-in for android-pdf-viewer (barteksc, com.github.barteksc.pdfviewer; not served by any registry reachable here): only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

/** Told why the document could not be loaded. */
public interface OnErrorListener {
    void onError(Throwable t);
}
