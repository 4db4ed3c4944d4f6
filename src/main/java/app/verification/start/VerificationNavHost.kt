/*
 * Runs a multi-step verification flow in Compose. A view model is asked once to load the starting
 * state, and a loading or error screen shows until a verification step arrives. That step picks
 * the start destination of a navigation host whose graph registers the method, banks, renbedex,
 * complete, create-case and in-review screens. Moves between screens go through one shared
 * NavHostController, while closing, leaving the flow and opening the bank app go to the caller's
 * callback.
 */
package app.verification.start

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.statement.VerificationCreateCaseScreen
import app.ui.components.EdgeToEdgeSurface
import app.ui.components.LoadingScreen
import error.view.ErrorContent
import app.ui.verification.verificationMethodScreen
import app.verification.bankoverview.BankOverviewScreen
import ui.verification.navigation.navigateToVerificationBanks as navigateToBanksScreen
import ui.verification.navigation.verificationBanksScreen
import app.verification.complete.VerificationCompleteScreen
import app.verification.complete2.verificationCompleteScreen
import wl.navigateToVerificationCreateCase
import wl.addVerificationCreateCaseDestination as verificationCreateCaseScreen
import app.verification.inreview.InReviewContent
import app.verification.method.VerificationMethodScreen
import app.verification.renbedex.addVerificationRenbedexScreen as navigateToRenbedexScreen
import app.verification.renbedex.verificationRenbedexScreen
import app.verification.review.addVerificationInReviewRoute
import app.verification.review.verificationInReviewScreen
import app.verification.ui.RenbedexContent
import navigation.VerificationNavHostCallback
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.verification.navigation.VerificationStep
import com.valraro.ajax.ui.compose.screens.verification.bankoverview.navigation.VerificationBanksRoute
import com.valraro.ajax.ui.compose.screens.verification.complete.navigation.VerificationCompleteRoute
import com.valraro.ajax.ui.compose.screens.verification.createcase.navigation.VerificationCreateCaseRoute
import com.valraro.ajax.ui.compose.screens.verification.method.navigation.VerificationMethodRoute
import com.valraro.ajax.ui.compose.screens.verification.review.navigation.VerificationInReviewRoute

/**
 * The modifier is applied only to the outer surface, error or loading content, not to the screens
 * inside the graph.
 */
@Composable
fun VerificationNavHost(
  modifier: Modifier = Modifier,
  viewModel: VerificationStartViewModel = hiltViewModel(),
  callback: VerificationNavHostCallback,
) {
  // Remembered so the same controller and its back stack survive recomposition; every screen
  // lambda in the graph navigates through this one instance.
  val navController = rememberNavController()
  // Each new state from the view model recomposes this function and reselects the branch below.
  val uiState by viewModel.state.collectAsState()
  // Keyed on Unit, so the load runs once when this composable enters composition and is not
  // repeated on recomposition.
  LaunchedEffect(Unit) {
    viewModel.loadVerificationStart()
  }
  when (val state = uiState) {
    is CreateCaseRequest<*> -> EdgeToEdgeSurface(modifier) {
      showRoute(navController, state, callback)
    }
    is ErrorState -> ErrorContent(modifier, state.errorDisplay)
    InitialState -> LoadingScreen(modifier)
  }
}

@Composable
private fun showRoute(
  navController: NavHostController,
  state: CreateCaseRequest<*>,
  callback: VerificationNavHostCallback,
) {
  // Expects the request payload to be a VerificationStep. Example: a Banks step starts at a
  // VerificationBanksRoute built from its routeArgument, while every other step maps to a fixed
  // route object.
  val startDestination = when (val step = state.data as VerificationStep) {
    VerificationStep.Method -> VerificationMethodRoute.INSTANCE
    VerificationStep.Complete -> VerificationCompleteRoute.INSTANCE
    is VerificationStep.Banks -> VerificationBanksRoute(step.routeArgument)
    VerificationStep.CreateCase -> VerificationCreateCaseRoute.INSTANCE
    VerificationStep.InReview -> VerificationInReviewRoute.INSTANCE
  }

  // Every screen is registered whatever the start step, so the flow can move on from any starting
  // point.
  NavHost(
    navController = navController,
    startDestination = startDestination,
  ) {
    buildNavGraph(navController, callback)
  }
}


/**
 * Each registration hands its screen to a helper below, which wires the screen's callbacks either
 * to navController for moves within the flow or to callback for leaving it.
 */
private fun NavGraphBuilder.buildNavGraph(
  navController: NavHostController,
  callback: VerificationNavHostCallback,
) {
  verificationMethodScreen { backStackEntry ->
    methodScreen(navController, backStackEntry = backStackEntry)
  }

  verificationBanksScreen { backStackEntry ->
    banksScreen(callback = callback, backStackEntry = backStackEntry)
  }

  verificationRenbedexScreen { backStackEntry ->
    renbedexScreen(callback = callback, backStackEntry = backStackEntry)
  }

  verificationCompleteScreen { backStackEntry ->
    completeScreen(
      callback = callback,
      navController = navController,
      backStackEntry = backStackEntry
    )
  }

  verificationCreateCaseScreen { backStackEntry ->
    createCaseScreen(navController = navController, backStackEntry = backStackEntry)
  }

  verificationInReviewScreen { backStackEntry ->
    inReviewScreen(callback = callback, backStackEntry = backStackEntry)
  }
}

@Composable
private fun createCaseScreen(
  navController: NavHostController,
  backStackEntry: NavBackStackEntry,
) {
  // Finishing the case goes to the in-review screen with the back stack cleared.
  VerificationCreateCaseScreen(onNavigateToInReview = { navigateToNextStep(navController) })
}

// Clears the whole back stack before showing the in-review screen.
private fun navigateToNextStep(
  navController: NavHostController,
) {
  // Popping up to the graph's own id with inclusive true removes every entry in this host,
  // including the start destination, so back from in-review cannot return to the create-case form
  // or any earlier step.
  val navOptions = NavOptions.Builder()
    .setPopUpTo(navController.graph.id, inclusive = true)
    .build()
  navController.addVerificationInReviewRoute(navOptions)
}

@Composable
private fun inReviewScreen(
  callback: VerificationNavHostCallback,
  backStackEntry: NavBackStackEntry,
) {
  // Closing in-review leaves the whole flow through the caller instead of popping within the host.
  InReviewContent(onClose = callback.onNavigateUp)
}

@Composable
private fun methodScreen(
  navController: NavHostController,
  backStackEntry: NavBackStackEntry,
) {
  // Both choices navigate inside this host, passed as function references to extension functions
  // on navController.
  VerificationMethodScreen(
    onNavigateToBanks = navController::navigateToBanksScreen,
    onNavigateToMitek = navController::navigateToRenbedexScreen
  )
}

@Composable
private fun banksScreen(
  callback: VerificationNavHostCallback,
  backStackEntry: NavBackStackEntry,
) {
  // Back on the bank screen goes to callback.onNavigateUp, not to this host's back stack.
  BankOverviewScreen(
    onNavigateToBankApp = callback.onStartIdinIntent,
    onNavigateBack = callback.onNavigateUp
  )
}

@Composable
private fun renbedexScreen(
  callback: VerificationNavHostCallback,
  backStackEntry: NavBackStackEntry,
) {
  // As with in-review, closing this screen hands control back to the caller.
  RenbedexContent(onClose = callback.onNavigateUp)
}

@Composable
private fun completeScreen(
  callback: VerificationNavHostCallback,
  navController: NavHostController,
  backStackEntry: NavBackStackEntry,
) {
  // Close exits the flow, while the create-case path stays inside this host, where that screen
  // later clears the back stack on its way to in-review.
  VerificationCompleteScreen(
    onClose = callback.onNavigateUp,
    createCaseNavigation = navController::navigateToVerificationCreateCase
  )
}
