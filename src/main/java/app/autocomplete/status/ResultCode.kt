package app.autocomplete.status

/** Pro6pp's answer status (its `status` field). */
enum class ResultCode(val alias: String) {
    SUCCESS("ok"),
    ERROR("error"),
}
