/*
 * Implements the registration repository by calling RegistrationApi and returning each outcome as
 * a Result. Every call is wrapped in runCatching, and a response is passed to ApiResponseHandler,
 * so thrown errors and handler failures both come back as Result.failure. createUser chains two
 * calls in order: the create-user request, then an InfoB2C request built from the registration
 * plus the create response; the second is never sent when the first fails. Each API call passes
 * null as its first argument.
 */
package app.registration5

import app.network.response.ApiResponseHandler
import app.registration2.Registration
import app.registration4.CreateUserRequestMapper
import app.registration4.EmailExistsResponseParser
import app.registration4.SendUserToInfoB2CMapper
import com.valraro.ajax.data.registration.model.CheckEmailExistsRequestEntity
import com.valraro.ajax.data.registration.model.CheckEmailExistsResponseEntity
import com.valraro.ajax.data.registration.model.CreateUserResponseEntity
import com.valraro.ajax.data.registration.model.SendVerificationCodeRequestEntity
import javax.inject.Inject
import registration.RegistrationRepository

class RegistrationRepositoryImpl @Inject constructor(
	private val registrationApi : RegistrationApi,
	private val responseMapper : ApiResponseHandler,
	private val emailExistsMapper : EmailExistsResponseParser,
	private val createUserRequestEntityMapper : CreateUserRequestMapper,
	private val sendUserToInfoB2CRequestEntityMapper : SendUserToInfoB2CMapper
) : RegistrationRepository {

	/**
	 * The final Boolean comes from EmailExistsResponseParser, whose Result is returned as is,
	 * after casting the handler's value to CheckEmailExistsResponseEntity.
	 */
	override suspend
	fun checkEmailExists(email : String) : Result<Boolean> =
		runCatching { registrationApi.checkEmailExists(null, CheckEmailExistsRequestEntity(email = email)) }
			.fold(
				onSuccess = { response ->
					responseMapper.handleResponse(response = response).fold(
						onSuccess = { emailExistsMapper.parseEmailExists(responseEntity = it as CheckEmailExistsResponseEntity) },
						onFailure = { Result.failure(it) }
					)
				},
				onFailure = { Result.failure(it) }
			)

	/**
	 * map { } drops whatever value the handler returns, so success carries only Unit.
	 */
	override suspend
	fun sendVerificationCode(email : String, time : String, code : String) : Result<Unit> =
		runCatching {
			// Arguments are positional, so their order must match the entity constructor: email,
			// time, code.
			registrationApi.sendVerificationCode(
				null,
				SendVerificationCodeRequestEntity(
					email,
					time,
					code
				)
			)
		}.fold(
			onSuccess = { responseMapper.handleResponse(response = it).map { } },
			onFailure = { Result.failure(it) }
		)

	/**
	 * Returns Result.success(Unit) only when both steps succeed; otherwise the first failure is
	 * passed on unchanged.
	 */
	override suspend
	fun createUser(registration : Registration) : Result<Unit> =
		requestCreateUser(registration = registration)
			.fold(
				onSuccess = {
					sendUserToInfoB2C(registration = registration, createUserResponse = it).fold(
						onSuccess = { Result.success(Unit) },
						onFailure = { Result.failure(it) }
					)
				},
				onFailure = { Result.failure(it) }
			)

	/**
	 * Casts the handler's value to CreateUserResponseEntity, which sendUserToInfoB2C needs to
	 * build its request.
	 */
	private suspend
	fun requestCreateUser(registration : Registration) : Result<CreateUserResponseEntity> =
		runCatching {
			registrationApi.createUser(null, createUserRequestEntityMapper.toCreateUserRequest(registration = registration))
		}.fold(
			onSuccess = { responseMapper.handleResponse(response = it).map { it as CreateUserResponseEntity } },
			onFailure = { Result.failure(it) }
		)

	/**
	 * The mapper returns its own Result; if building the request fails, no InfoB2C call is made.
	 */
	private suspend
	fun sendUserToInfoB2C(registration : Registration, createUserResponse : CreateUserResponseEntity) : Result<Unit> =
		sendUserToInfoB2CRequestEntityMapper.toInfoB2CRequest(
			registration = registration,
			createUserResponseEntity = createUserResponse
		).fold(
			onSuccess = { request ->
				runCatching { registrationApi.sendToInfoB2C(null, request) }.fold(
					onSuccess = { responseMapper.handleResponse(response = it).map { } },
					onFailure = { Result.failure(it) }
				)
			},
			onFailure = { Result.failure(it) }
		)
}
