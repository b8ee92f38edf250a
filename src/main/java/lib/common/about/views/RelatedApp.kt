/*
 * Holds one related-app row's data and declares the callback the list fires when a row is chosen.
 */
package lib.common.about.views

/**
 * An entry of the related apps list; the last one has no divider under it.
 */
class RelatedApp(val title: String, val description: String, val packageName: String, val icon: Int) {
    var isLast = false
}

interface RelatedAppListener {

    fun onRelatedAppSelected(relatedApp: RelatedApp)
}
