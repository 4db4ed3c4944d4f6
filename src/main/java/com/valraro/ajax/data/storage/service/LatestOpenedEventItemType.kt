/*
 * Wraps LastOpenedEvent in a Gson TypeToken, giving that class's type to calls that take one.
 */
package com.valraro.ajax.data.storage.service

import com.google.gson.reflect.TypeToken
import event.LastOpenedEvent

class LatestOpenedEventItemType : TypeToken<LastOpenedEvent>()
