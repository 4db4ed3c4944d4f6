/*
 * Subclassing Gson's TypeToken keeps the List<String> element type available at runtime for
 * generic deserialization.
 */
package com.valraro.ajax.data.storage.service

import com.google.gson.reflect.TypeToken

class AutoCompletableEmailAddressesItemType : TypeToken<List<String>>()
