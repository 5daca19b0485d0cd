// Stand-in for MultilevelTreeList (com.multilevel.treelist; not served by any registry reachable here): only the members this app calls.
package com.multilevel.treelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tree node: id, parent id, name and the caller's bean. The adapter links nodes into a tree (a node whose parent
 * id matches another node's id becomes its child) and sets the expand state and icon.
 */
public class Node<T, B> implements Serializable {
    /** The caller's data for this node. */
    public B bean;
    private T id;
    private T pId;
    private String name;
    private boolean isExpand;
    private int icon = -1;
    private List<Node> children = new ArrayList<>();
    private Node parent;

    public Node(T id, T pId, String name, B bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public T getId() {
        return id;
    }

    public T getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    /** The expand / collapse icon of a node with children, -1 for a leaf. */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** Collapsing a node collapses its whole subtree. */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public List<Node> getChildren() {
        return children;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** True when every ancestor is expanded (the node is on screen). */
    public boolean isParentExpand() {
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }

    /** Depth in the tree: 0 for a root. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
