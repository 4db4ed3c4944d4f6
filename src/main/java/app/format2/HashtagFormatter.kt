package app.format2

class HashtagFormatter {

    fun joinHashtags(hashtags: List<String>): String {
        // Each tag gets one leading # and tags are joined by single spaces; [a, b] gives "#a #b".
        return hashtags.joinToString(" ") { "#" + it }
    }
}
