/*
 * Captures List<Any> as a Gson TypeToken, so a list can be read without a fixed element type.
 */
package com.valraro.ajax.data.storage.service

import com.google.gson.reflect.TypeToken

class HealthCheckResultsItemType : TypeToken<List<Any>>()
