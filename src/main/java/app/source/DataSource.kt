package app.source

import language.Language

/**
 * fetch and store suspend until done. getResult returns the current Language.
 */
interface DataSource {

    suspend fun fetch(): Result<Boolean>

    suspend fun store(language: Language): Result<Boolean>

    fun getKey(key: String): String

    fun getResult(): Language
}
