package com.valraro.ajax.app.application;

import injection.InjectApplication;

/**
 * Application entry class; all behaviour is inherited from InjectApplication.
 */
public final class App extends InjectApplication {}
