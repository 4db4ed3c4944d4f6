/*
 * Combines detection nodes into one node whose weight is the sum of its children's weights and
 * whose leaves are all of theirs, in order. Classification tries the children in order and returns
 * the first label that is not NO_MATCH.
 */
package app.classify

import com.lanlazo.renbedex.detector.internal.HaarCascadeNativeWrapper

class CascadeChain(vararg nodes: DetectionNode) : DetectionNode {
    override fun weight() = weight
    override fun leaves() = leaves
    private val cascades = ArrayList<HaarCascadeNativeWrapper>()

    private val children = ArrayList<DetectionNode>()
    private val leaves = ArrayList<CascadeLeaf>()
    private val weight : Int

    init {
        var sum = 0
        nodes.forEach { node ->
            children.add(node)
            node.leaves().forEach { leaf ->
                leaves.add(leaf)
                cascades.add(leaf.cascade)
            }
            sum += node.weight()
        }
        weight = sum
    }

    override fun classify(bounds: Array<Array<IntArray>>, i : Int) : String {
        var index = i
        children.forEach { node ->
            val score = node.classify(bounds, index)
            // Each child reads bounds from a running index, so children with weights 1 and 2
            // starting at i=0 read bounds[0], then bounds[1] and bounds[2].
            index += node.weight()
            if(score != "NO_MATCH") return score
        }
        return "NO_MATCH"
    }
}
