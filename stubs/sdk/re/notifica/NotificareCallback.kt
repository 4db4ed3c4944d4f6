// Stand-in for the Notificare SDK (see Notificare.kt): the callback of its asynchronous calls.
package re.notifica

interface NotificareCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(e: Exception)
}
