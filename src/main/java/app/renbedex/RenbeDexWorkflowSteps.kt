/*
 * Holds a workflow's steps, and requires at least one by taking the first step apart from the
 * vararg rest.
 */
package app.renbedex

import com.lanlazo.renbedex.workflow.RenbeDexWorkflowStep

class RenbeDexWorkflowSteps(renbeDexWorkflowStep: RenbeDexWorkflowStep, vararg renbeDexWorkflowSteps: RenbeDexWorkflowStep) {

    val firstStep: RenbeDexWorkflowStep
    val steps: Array<out RenbeDexWorkflowStep>

    init {
        this.firstStep = renbeDexWorkflowStep
        this.steps = renbeDexWorkflowSteps
    }
}
