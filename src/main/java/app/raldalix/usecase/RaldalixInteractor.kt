package app.raldalix.usecase

import raldalix.RaldalixRepository

/**
 * The repository is supplied by the caller, and this class never creates one.
 */
class RaldalixInteractor(private val raldalixRepository: RaldalixRepository) {

}
