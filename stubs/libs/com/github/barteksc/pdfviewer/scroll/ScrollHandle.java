// Stand-in for android-pdf-viewer (barteksc, com.github.barteksc.pdfviewer; not served by any registry reachable here): only the members this app calls.
package com.github.barteksc.pdfviewer.scroll;

/** The handle shown beside the pages while scrolling (none is drawn by this stand-in). */
public interface ScrollHandle {
}
