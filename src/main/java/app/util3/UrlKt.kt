package app.util3

import java.net.URL

/**
 * Port, path and query are dropped, so two URLs that differ only by port give the same origin.
 */
fun URL.toOrigin(): String {
    return "$protocol://$host"
}
