/*
 * Checked exception with no message or fields, so only its type signals the failure.
 */
package com.valraro.ajax.data.authentication.msal.error;

public final class MsalRefreshTokenException extends Exception {}
