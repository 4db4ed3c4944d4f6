package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import re.notifica.models.NotificareNotification

/** A push's custom value is found by its key in any case and spacing; only text values count. */
class NotificationCustomValueTest {
    @Test
    fun customValueByKey() {
        val push = NotificareNotification(mapOf("openarticle" to "club-news", "badge" to 3))

        assertEquals("club-news", push.customValue(" OpenArticle "))
        assertNull(push.customValue("badge"))
        assertNull(push.customValue("custompushaction"))
    }
}
