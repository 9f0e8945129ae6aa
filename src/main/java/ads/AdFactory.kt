package ads

import ai.ByteStore

/** A document parser over the tree builder [treeBuilder]; app.viewutil.ViewUtils falls back to it. */
class AdFactory(val treeBuilder: ByteStore)
