package com.lanlazo.renbedex.controller.exceptions

import com.lanlazo.renbedex.controller.RenbeDexController

/**
 * A RuntimeException that carries the controller's data.
 */
class ControllerException(val data: RenbeDexController.ControllerData): RuntimeException()
