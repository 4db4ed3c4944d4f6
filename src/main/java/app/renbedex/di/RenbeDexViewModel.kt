package app.renbedex.di

import app.renbedex.workflow.RenbeDexWorkflowFactory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * The activity's entry point to the document-scan workflow's factory, as RenbedexWorkflow reads it through
 * EntryPointAccessors (written from that caller).
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface RenbeDexViewModel {
    val factory: RenbeDexWorkflowFactory
}
