// Stand-in for MultilevelTreeList (com.multilevel.treelist; not served by any registry reachable here): only the members this app calls.
package com.multilevel.treelist;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a tree built from a flat list of nodes: shows the nodes whose ancestors are all expanded,
 * in depth-first order; a click on a row expands or collapses that node, then goes to the OnTreeNodeClickListener.
 * Subclasses create the holders and bind each visible node in {@link #onBindViewHolder(Node, RecyclerView.ViewHolder, int)}.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /** All nodes, depth-first. */
    protected List<Node> mAllNodes;
    /** The nodes on screen. */
    protected List<Node> mNodes;
    protected RecyclerView mTree;
    private final int iconExpand;
    private final int iconNoExpand;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        this.mAllNodes = sortedNodes(datas, defaultExpandLevel);
        this.mNodes = visibleNodes(mAllNodes);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /** Links the nodes (parent id = another node's id) and lists them depth-first from the roots. */
    private List<Node> sortedNodes(List<Node> datas, int defaultExpandLevel) {
        List<Node> nodes = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        for (Node node : nodes) {
            node.getChildren().clear();
            node.setParent(null);
        }
        for (int i = 0; i < nodes.size(); i++) {
            Node n = nodes.get(i);
            for (int j = i + 1; j < nodes.size(); j++) {
                Node m = nodes.get(j);
                if (m.getParent() == null && equal(m.getpId(), n.getId())) {
                    n.getChildren().add(m);
                    m.setParent(n);
                } else if (n.getParent() == null && equal(m.getId(), n.getpId())) {
                    m.getChildren().add(n);
                    n.setParent(m);
                }
            }
        }
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    private static boolean equal(Object a, Object b) {
        return a != null && a.equals(b);
    }

    private void addNode(List<Node> result, Node node, int defaultExpandLevel, int currentLevel) {
        result.add(node);
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        setIcon(node);
        for (Object child : node.getChildren()) {
            addNode(result, (Node) child, defaultExpandLevel, currentLevel + 1);
        }
    }

    private void setIcon(Node node) {
        if (!node.isLeaf()) {
            node.setIcon(node.isExpand() ? iconExpand : iconNoExpand);
        } else {
            node.setIcon(-1);
        }
    }

    private static List<Node> visibleNodes(List<Node> all) {
        List<Node> result = new ArrayList<>();
        for (Node node : all) {
            if (node.isRoot() || node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }

    /** Expands a collapsed node or collapses an expanded one (leaves do nothing). */
    public void expandOrCollapse(int position) {
        if (position < 0 || position >= mNodes.size()) {
            return;
        }
        Node node = mNodes.get(position);
        if (node.isLeaf()) {
            return;
        }
        node.setExpand(!node.isExpand());
        for (Node n : mAllNodes) {
            setIcon(n);
        }
        mNodes = visibleNodes(mAllNodes);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Node node = mNodes.get(position);
        holder.itemView.setPadding(node.getLevel() * 30, 3, 3, 3);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            Node clicked = mNodes.get(pos);
            expandOrCollapse(pos);
            if (onTreeNodeClickListener != null) {
                onTreeNodeClickListener.onClick(clicked, pos);
            }
        });
        onBindViewHolder(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);
}
