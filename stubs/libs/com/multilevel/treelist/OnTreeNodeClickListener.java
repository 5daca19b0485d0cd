// Stand-in for MultilevelTreeList (com.multilevel.treelist; not served by any registry reachable here): only the members this app calls.
package com.multilevel.treelist;

/** Told which node was clicked (after the adapter expanded or collapsed it). */
public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
