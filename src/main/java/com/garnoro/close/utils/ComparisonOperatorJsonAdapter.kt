/*
 * Moshi adapter converting ComparisonOperator to and from its raw string through getByRawValue and
 * rawValue; a null operator is written as null.
 */
package com.garnoro.close.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garnoro.close.model.condition.ComparisonOperator

class ComparisonOperatorJsonAdapter {

	@FromJson
	fun fromJson(json: String): ComparisonOperator? {
		return ComparisonOperator.getByRawValue(json)
	}

	@ToJson
	fun toJson(operator: ComparisonOperator?): String? {
		return operator?.rawValue
	}
}
