package app.semantics

import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import androidx.compose.ui.util.fastReduce
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import valsavik.geometry.FloatPair
import valsavik.semantics.CollectionInfo
import valsavik.semantics.CollectionItemInfo
import valsavik.semantics.SemanticsKeys
import valsavik.semantics.SemanticsNode
import valsavik.semantics.getOrNull
import kotlin.math.abs

/**
 * Returns true if the [SemanticsNode] carries collection info or is marked as a collection.
 */
fun SemanticsNode.isCollectionNode(): Boolean {
    // Either key is enough: an explicit CollectionInfo, or the bare collection marker from which
    // setCollectionInfo derives counts from the children.
    return config.getOrNull(SemanticsKeys.collectionInfoKey()) != null ||
        config.getOrNull(SemanticsKeys.collectionKey()) != null
}

/**
 * A negative row or column count is read as lazy, and setCollectionItemInfo derives no item
 * position under such a parent.
 */
fun CollectionInfo.isLazyCollection(): Boolean {
    return rowCount < 0 || columnCount < 0
}

/**
 * Set the [CollectionInfoCompat] on the [AccessibilityNodeInfoCompat] from the [SemanticsNode].
 */
fun setCollectionInfo(
    node: SemanticsNode,
    info: AccessibilityNodeInfoCompat,
) {
    // Set CollectionInfo if provided
    node.config.getOrNull(SemanticsKeys.collectionInfoKey())?.let {
        // An explicit CollectionInfo wins outright, and the children are not inspected.
        info.setCollectionInfo(it.toCollectionInfo())
        return
    }

    // Otherwise compute it from the selectable children: a single row of
    // selectableChildren.size columns when isVerticalLayout is true, else a single column.
    val selectableChildren = mutableListOf<SemanticsNode>()
    // Only children carrying the selected key count, and only under a parent marked as a
    // collection. Other children are ignored.
    if (node.config.getOrNull(SemanticsKeys.collectionKey()) != null) {
        node.children.fastForEach {
            if (it.config.contains(SemanticsKeys.selectedKey())) {
                selectableChildren.add(it)
            }
        }
    }

    // With no selectable children the node gets no collection info at all.
    if (selectableChildren.isEmpty()) {
        return
    }

    // Example: three children side by side with equal y give rowCount 1 and columnCount 3.
    val isVerticalLayout = isVerticalLayout(selectableChildren)
    info.setCollectionInfo(
        CollectionInfoCompat.obtain(
            /* rowCount= */ if (isVerticalLayout) 1 else selectableChildren.size,
            /* columnCount= */ if (isVerticalLayout) selectableChildren.size else 1,
            /* hierarchical= */ false,
            /* selectionMode= */ CollectionInfoCompat.SELECTION_MODE_NONE,
        ),
    )
}

/**
 * Set the [CollectionItemInfoCompat] on the [AccessibilityNodeInfoCompat] from the
 * [SemanticsNode].
 */
fun setCollectionItemInfo(
    node: SemanticsNode,
    info: AccessibilityNodeInfoCompat,
) {
    // Set collectionItemInfo if provided
    node.config.getOrNull(SemanticsKeys.collectionItemInfoKey())?.let {
        info.setCollectionItemInfo(it.toCollectionItemInfo(node))
    }

    // Otherwise compute the row and column index from the position among the selectable siblings
    val parent = node.parent ?: return

    if (parent.config.getOrNull(SemanticsKeys.collectionKey()) != null) {
        // Lazy collections are skipped.
        val parentCollectionInfoCompat = parent.config.getOrNull(SemanticsKeys.collectionInfoKey())
        if (parentCollectionInfoCompat != null &&
            parentCollectionInfoCompat.isLazyCollection()
        ) {
            return
        }
        // Only selectable items get a derived position, so the node itself must carry the selected
        // key.
        if (!node.config.contains(SemanticsKeys.selectedKey())) {
            return
        }
        val selectableParentChildren = mutableListOf<SemanticsNode>()
        var index = 0
        parent.children.fastForEach { collectionChild ->
            if (collectionChild.config.contains(SemanticsKeys.selectedKey())) {
                selectableParentChildren.add(collectionChild)
                if (collectionChild.layoutNode == node.layoutNode) {
                    index = selectableParentChildren.size - 1
                }
            }
        }
        if (selectableParentChildren.isEmpty()) {
            return
        }
        // Orientation comes from all selectable siblings, so every item under one parent agrees on
        // whether index goes into the row or the column.
        val isVerticalLayout = isVerticalLayout(selectableParentChildren)
        val collectionItemInfo =
            CollectionItemInfoCompat.obtain(
                /* rowIndex= */ if (isVerticalLayout) 0 else index,
                /* rowSpan= */ 1,
                /* columnIndex= */ if (isVerticalLayout) index else 0,
                /* columnSpan= */ 1,
                /* heading= */ false,
                /* selected= */ node.config.getOrElse(SemanticsKeys.selectedKey()) { false },
            )
        collectionItemInfo?.let { info.setCollectionItemInfo(it) }
    }
}

/**
 * Returns true if the summed horizontal distance between neighbouring [items] is larger than
 * the summed vertical distance, or if there are fewer than two items.
 *
 * @param items the collection items, in the order in which neighbours are compared.
 */
fun isVerticalLayout(items: List<SemanticsNode>): Boolean {
    // A single item has no neighbour to compare with. This also keeps fastReduce below from
    // running on an empty list.
    if (items.size < 2) {
        // Fewer than two items count as a vertical layout
        return true
    }
    // Distances along each axis between each item and the next one.
    val differences = mutableListOf<FloatPair>()
    items.fastForEachIndexed { index, semanticsNode ->
        if (index == items.lastIndex) return@fastForEachIndexed
        val nextNode = items[index + 1]
        val difference =
            FloatPair(
                abs(semanticsNode.positionInfo.packedValue.x - nextNode.positionInfo.packedValue.x),
                abs(semanticsNode.positionInfo.packedValue.y - nextNode.positionInfo.packedValue.y),
            )
        differences.add(difference)
    }
    // There is at least one pair here because items has two or more entries.
    val sumDifference = differences.fastReduce { acc, offset -> acc + offset }
    // Example: x at 0, 100 and 200 with equal y sums to (200, 0), so the result is true. Equal
    // sums give false.
    return sumDifference.y < sumDifference.x
}

/**
 * Helper method to convert from [CollectionInfo] to [CollectionInfoCompat]
 */
fun CollectionInfo.toCollectionInfo(): CollectionInfoCompat {
    // Counts pass through unchanged, including negative ones.
    return CollectionInfoCompat.obtain(
        this.rowCount,
        this.columnCount,
        /* hierarchical= */ false,
        /* selectionMode= */ CollectionInfoCompat.SELECTION_MODE_NONE,
    )
}

/**
 * Helper method to convert from [CollectionItemInfo] to [CollectionItemInfoCompat]
 */
fun CollectionItemInfo.toCollectionItemInfo(itemNode: SemanticsNode): CollectionItemInfoCompat {
    return CollectionItemInfoCompat.obtain(
        this.rowIndex,
        this.rowSpan,
        this.columnIndex,
        this.columnSpan,
        /* heading= */ false,
        /* selected= */ itemNode.config.getOrElse(SemanticsKeys.selectedKey()) { false },
    )
}
