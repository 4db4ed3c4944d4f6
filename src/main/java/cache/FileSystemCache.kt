/*
 * Adapts a disk LRU cache to the Cache interface, converting each caller key with toKey before any
 * lookup or edit. Each entry holds two values: index 0 is metadata and index 1 is data, and both
 * wrappers keep that mapping. A Snapshot can open an Editor and an Editor can produce a Snapshot,
 * so callers switch between reading and writing through these wrappers.
 */
package cache

import kotlinx.coroutines.K_2
import mq.S_2
import mq.h_2
import mq.k_2

internal class FileSystemCache(
    val maxSize: Long,
    val directory: S_2,
    override val fileSystem: k_2,
    dispatcher: K_2,
) : Cache {

    companion object

    private val diskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        dispatcher = dispatcher,
        maxSize = maxSize,
        1,
        2
    )

    // Derives the on-disk entry key from the given key.
    private fun toKey(s: String): String =
        h_2.d.d(s).y().k()

    /**
     * Yields null, with no wrapper built, when the underlying cache hands back no editor for the
     * converted key.
     */
    override fun edit(key: String): Cache.Editor? =
        diskLruCache.h0(toKey(key))?.let { editor ->
            Editor(editor)
        }

    override fun get(key: String): Cache.Snapshot? =
        diskLruCache.H0(toKey(key))?.let { snapshot ->
            Snapshot(snapshot)
        }

    private class Snapshot(
        private val snapshot: DiskLruCache.Snapshot,
    ) : Cache.Snapshot {
        override fun edit(): Cache.Editor? =
            snapshot.b()?.let { editor -> Editor(editor) }

        override fun close() {
            snapshot.close()
        }

        /**
         * Must stay on index 1, matching Editor.data, or reads would return what was written as
         * metadata.
         */
        override val data: S_2
            get() = snapshot.d(1)
        override val metadata: S_2
            get() = snapshot.d(0)
    }

    private class Editor(
        private val editor: DiskLruCache.Editor,
    ) : Cache.Editor {
        override fun abort() {
            editor.a()
        }

        override val metadata: S_2
            get() = editor.f(0)
        override val data: S_2
            get() = editor.f(1)

        override fun newSnapshot(): Cache.Snapshot? =
            editor.c()?.let { snapshot -> Snapshot(snapshot) }
    }
}
