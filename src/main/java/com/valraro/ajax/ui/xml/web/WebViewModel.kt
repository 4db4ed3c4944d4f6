/*
 * Resolves a requested URL through the injected provider on viewModelScope and publishes the
 * result, or the unchanged URL on failure, as an event for the view to collect.
 */
package com.valraro.ajax.ui.xml.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import links.UrlProvider

@HiltViewModel
class WebViewModel @Inject constructor(private val getUrlWithSubAndOrToken: UrlProvider) : ViewModel() {
   /**
    * replay = 1 keeps the latest URL, so a collector that subscribes after the emission, such as a
    * recreated view, still receives it.
    */
   private val mutableEvents = MutableSharedFlow<String>(replay = 1)
   val events: SharedFlow<String> = mutableEvents

   fun loadUrl(url: String) {
       viewModelScope.launch {
           // Falls back to the plain url when the tokenized one can't be built.
           getUrlWithSubAndOrToken.resolve(url).onSuccess { mutableEvents.emit(it) }
               .onFailure { mutableEvents.emit(url) }
       }
   }
}
