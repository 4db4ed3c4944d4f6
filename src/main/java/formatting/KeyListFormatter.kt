package formatting

import app.source.LanguageUseCase
import javax.inject.Inject

/**
 * Turns a list of language keys into their texts.
 */
class KeyListFormatter @Inject constructor(
    private val languageUseCase: LanguageUseCase
) {

    fun format(keys: Array<CharSequence>): List<String> = keys.map { languageUseCase.getString(it.toString()) }
}
