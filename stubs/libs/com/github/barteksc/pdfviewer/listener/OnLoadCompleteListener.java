// Stand-in for android-pdf-viewer (barteksc, com.github.barteksc.pdfviewer; not served by any registry reachable here): only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

/** Told the page count once the document is loaded. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
