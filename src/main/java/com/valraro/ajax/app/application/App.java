package com.valraro.ajax.app.application;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;

/**
 * Application entry class; all behaviour is inherited from the Hilt-generated Hilt_App.
 */
@HiltAndroidApp(Application.class)
public final class App extends Hilt_App {}
