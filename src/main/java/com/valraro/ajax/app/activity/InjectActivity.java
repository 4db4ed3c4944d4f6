package com.valraro.ajax.app.activity;

/**
 * Concrete type that BaseInjectActivity casts to when it injects dependencies.
 */
public final class InjectActivity extends BaseInjectActivity {}
