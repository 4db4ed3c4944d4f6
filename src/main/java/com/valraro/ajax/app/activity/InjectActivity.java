package com.valraro.ajax.app.activity;

import app.home.DeepLinkActivity;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The launcher activity: Hilt injects the members of DeepLinkActivity through its generated base.
 */
@AndroidEntryPoint(DeepLinkActivity.class)
public final class InjectActivity extends Hilt_InjectActivity {}
