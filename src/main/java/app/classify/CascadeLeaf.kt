/*
 * A single detection node with weight 1 and itself as its only leaf; it returns label when
 * classifier matches bounds[i], otherwise NO_MATCH.
 */
package app.classify

import com.lanlazo.renbedex.detector.internal.HaarCascadeNativeWrapper

class CascadeLeaf(
        val cascade: HaarCascadeNativeWrapper,
        private val classifier: Address,
        private val label: String) : DetectionNode {
    override fun weight() = 1
    override fun leaves() = listOf(this)
    override fun classify(bounds: Array<Array<IntArray>>, i: Int) =
            if (classifier.matches(bounds[i])) label else "NO_MATCH"
}
