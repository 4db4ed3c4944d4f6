/*
 * Turns a low-level ApiFailure from the network layer into a domain Failure by branching on its
 * failureType and, for HTTP and API errors, on its numeric code. Both connectivity kinds collapse
 * into one OfflineFailure. Parsing and HTTP problems become an ApiError carrying an ApiErrorType2.
 * Errors reported by the API itself become an ApiErrorFailure whose ApiErrorReason is found by
 * matching the code against ApiErrorType. The object holds no state, so calls do not depend on
 * each other or on their order.
 */
package com.garnoro.close.api.converter

import failure.ApiError
import failure.ApiErrorFailure
import failure.ApiErrorReason
import failure.ApiErrorType2
import failure.Failure
import failure.OfflineFailure

import com.garnoro.close.api.ApiErrorType
import com.garnoro.close.api.base.ApiFailure
import com.garnoro.close.api.base.ApiFailureType

/**
 * Stateless singleton, used directly without creating an instance.
 */
object FailureConverter {

    /**
     * Builds a new Failure on each call. The when is used as an expression, so every branch must
     * yield a Failure, and the trailing else catches any failure type not listed above it.
     */
    fun convertApiFailureToFailure(apiFailure: ApiFailure): Failure = when(apiFailure.failureType) {
        // Both offline kinds map to the same OfflineFailure, so after conversion an unreachable
        // API can no longer be told apart from a missing connection.
        ApiFailureType.API_OFFLINE,
        ApiFailureType.INTERNET_OFFLINE -> OfflineFailure()
        // A response that arrived but could not be parsed; its code is ignored here.
        ApiFailureType.DESERIALIZATION_FAILURE -> ApiError(ApiErrorType2.DESERIALIZATION_ERROR)
        // Only two HTTP codes are told apart. The code is compared with Long literals, and any
        // other value, including a null code, falls to the else; for example, code 500 yields
        // ApiError(UNKNOWN_OTHER_ERROR).
        ApiFailureType.HTTP_ERROR -> when (apiFailure.code) {
            // 401 maps to an invalid user, while 403 on the next line maps to an invalid access
            // code.
            401L -> ApiError(ApiErrorType2.USER_NOT_VALID)
            403L -> ApiError(ApiErrorType2.ACCESS_CODE_NOT_VALID)
            else -> ApiError(ApiErrorType2.UNKNOWN_OTHER_ERROR)
        }
        // Errors the API reports with its own code are resolved in two steps: code to
        // ApiErrorType, then ApiErrorType to ApiErrorReason.
        ApiFailureType.API_ERROR -> {
            // Takes the first ApiErrorType in declaration order whose code equals the failure's
            // code, so if two entries share a code the earlier one wins. A null code is rejected
            // up front and always ends as UNKNOWN_API_ERROR.
            val apiErrorType = ApiErrorType.values().firstOrNull { apiFailure.code != null && it.code == apiFailure.code }
            // Lists every ApiErrorType entry by name plus null and has no else, so adding an entry
            // to ApiErrorType stops compilation here until a matching ApiErrorReason branch is
            // added. Each entry maps to the reason with the same name.
            val apiErrorReason = when (apiErrorType) {
                // Reached when the code is null or when no ApiErrorType declares that code.
                null -> ApiErrorReason.UNKNOWN_API_ERROR
                // For instance, a failure whose code equals the code of GET_CHAT_MESSAGES_ERROR
                // ends up as ApiErrorFailure(GET_CHAT_MESSAGES_ERROR).
                ApiErrorType.GET_CHAT_MESSAGES_ERROR -> ApiErrorReason.GET_CHAT_MESSAGES_ERROR
                ApiErrorType.ADD_CHAT_MESSAGE_ERROR -> ApiErrorReason.ADD_CHAT_MESSAGE_ERROR
                ApiErrorType.ADD_CHAT_MESSAGE_WITH_PHOTO_ERROR -> ApiErrorReason.ADD_CHAT_MESSAGE_WITH_PHOTO_ERROR
                ApiErrorType.ADD_CHAT_AND_JOIN_ERROR -> ApiErrorReason.ADD_CHAT_AND_JOIN_ERROR
                ApiErrorType.JOIN_CHAT_ERROR -> ApiErrorReason.JOIN_CHAT_ERROR
                ApiErrorType.LEAVE_CHAT_ERROR -> ApiErrorReason.LEAVE_CHAT_ERROR
                ApiErrorType.TOO_MANY_USERS_IN_CHAT_ERROR -> ApiErrorReason.TOO_MANY_USERS_IN_CHAT_ERROR
                ApiErrorType.GET_ACCESS_CODE_INFO_ERROR -> ApiErrorReason.GET_ACCESS_CODE_INFO_ERROR
                ApiErrorType.SHOW_IS_SINGLE_USER_ERROR -> ApiErrorReason.SHOW_IS_SINGLE_USER_ERROR
                ApiErrorType.GET_ACCESS_CODE_INFO_SHARE_LINK_NOT_VALID -> ApiErrorReason.GET_ACCESS_CODE_INFO_SHARE_LINK_NOT_VALID
                ApiErrorType.ADD_INVITATIONS_FOR_REGISTERED_USERS_ERROR -> ApiErrorReason.ADD_INVITATIONS_FOR_REGISTERED_USERS_ERROR
                ApiErrorType.ADD_INVITATIONS_FOR_PHONE_NUMBERS_ERROR -> ApiErrorReason.ADD_INVITATIONS_FOR_PHONE_NUMBERS_ERROR
                ApiErrorType.DELETE_INVITATION_ERROR -> ApiErrorReason.DELETE_INVITATION_ERROR
                ApiErrorType.GET_ACTIVE_PHOTO_FILTERS_ERROR -> ApiErrorReason.GET_ACTIVE_PHOTO_FILTERS_ERROR
                ApiErrorType.MARK_CHAT_MESSAGES_AS_RECEIVED_ERROR -> ApiErrorReason.MARK_CHAT_MESSAGES_AS_RECEIVED_ERROR
                ApiErrorType.MARK_CHAT_MESSAGES_AS_READ_ERROR -> ApiErrorReason.MARK_CHAT_MESSAGES_AS_READ_ERROR
                ApiErrorType.GET_IMAGE_DATA_ACCESS_DENIED -> ApiErrorReason.GET_IMAGE_DATA_ACCESS_DENIED
                ApiErrorType.GET_IMAGE_DATA_ERROR -> ApiErrorReason.GET_IMAGE_DATA_ERROR
                ApiErrorType.ADD_UNVERIFIED_USER_INVALID_PHONE_NUMBER -> ApiErrorReason.ADD_UNVERIFIED_USER_INVALID_PHONE_NUMBER
                ApiErrorType.ADD_UNVERIFIED_USER_INVALID_PHONE_NUMBER_COUNTRY_CODE -> ApiErrorReason.ADD_UNVERIFIED_USER_INVALID_PHONE_NUMBER_COUNTRY_CODE
                ApiErrorType.ADD_UNVERIFIED_USER_PHONE_NUMBER_ALREADY_EXISTS -> ApiErrorReason.ADD_UNVERIFIED_USER_PHONE_NUMBER_ALREADY_EXISTS
                ApiErrorType.ADD_UNVERIFIED_USER_TOO_MANY_REGISTRATIONS -> ApiErrorReason.ADD_UNVERIFIED_USER_TOO_MANY_REGISTRATIONS
                ApiErrorType.ADD_UNVERIFIED_USER_ERROR -> ApiErrorReason.ADD_UNVERIFIED_USER_ERROR
                ApiErrorType.ADD_VERIFIED_USER_NOT_CREATED_BY_REGISTRATION_ID_ERROR -> ApiErrorReason.ADD_VERIFIED_USER_NOT_CREATED_BY_REGISTRATION_ID_ERROR
                ApiErrorType.VERIFY_USER_ERROR -> ApiErrorReason.VERIFY_USER_ERROR
                ApiErrorType.ADD_VERIFIED_USER_NOT_CREATED_BY_REGISTRATION_UNKNOWN_ERROR -> ApiErrorReason.ADD_VERIFIED_USER_NOT_CREATED_BY_REGISTRATION_UNKNOWN_ERROR
                ApiErrorType.GET_SURVEY_ERROR -> ApiErrorReason.GET_SURVEY_ERROR
                ApiErrorType.ADD_SURVEY_ANSWERS_ERROR -> ApiErrorReason.ADD_SURVEY_ANSWERS_ERROR
                ApiErrorType.SET_DEVICE_PARAMETERS_ERROR -> ApiErrorReason.SET_DEVICE_PARAMETERS_ERROR
                ApiErrorType.GET_RELATED_USERS_ERROR -> ApiErrorReason.GET_RELATED_USERS_ERROR
                ApiErrorType.GET_ACTIVE_GEOFENCES_ERROR -> ApiErrorReason.GET_ACTIVE_GEOFENCES_ERROR
                ApiErrorType.GET_HOME_SPACE_ERROR -> ApiErrorReason.GET_HOME_SPACE_ERROR
                ApiErrorType.SET_USER_PROFILE_PHOTO_ERROR -> ApiErrorReason.SET_USER_PROFILE_PHOTO_ERROR
                ApiErrorType.SET_USER_NICKNAME_ERROR -> ApiErrorReason.SET_USER_NICKNAME_ERROR
                ApiErrorType.SET_USER_DATE_OF_BIRTH_ERROR -> ApiErrorReason.SET_USER_DATE_OF_BIRTH_ERROR
                ApiErrorType.SET_USER_COUNTRY_CODE_ERROR -> ApiErrorReason.SET_USER_COUNTRY_CODE_ERROR
                ApiErrorType.ADD_GEOFENCE_EVENT_ERROR -> ApiErrorReason.ADD_GEOFENCE_EVENT_ERROR
                ApiErrorType.GET_USER_ERROR -> ApiErrorReason.GET_USER_ERROR
                ApiErrorType.GET_REGISTERED_USERS_FROM_CONTACT_LIST_ERROR -> ApiErrorReason.GET_REGISTERED_USERS_FROM_CONTACT_LIST_ERROR
                ApiErrorType.SET_APP_USER_LOCATION_ERROR -> ApiErrorReason.SET_APP_USER_LOCATION_ERROR
                ApiErrorType.GET_PHOTO_FILTERS_ERROR -> ApiErrorReason.GET_PHOTO_FILTERS_ERROR
                ApiErrorType.GET_GEOFENCES_ERROR -> ApiErrorReason.GET_GEOFENCES_ERROR
                ApiErrorType.GET_PRELOADED_CHAT_MESSAGES_ERROR -> ApiErrorReason.GET_PRELOADED_CHAT_MESSAGES_ERROR
                ApiErrorType.MARK_PRELOADED_CHAT_MESSAGES_AS_RECEIVED_ERROR -> ApiErrorReason.MARK_PRELOADED_CHAT_MESSAGES_AS_RECEIVED_ERROR
                ApiErrorType.START_PAYMENT_SESSION_ERROR -> ApiErrorReason.START_PAYMENT_SESSION_ERROR
                ApiErrorType.GET_PURCHASED_ITEM_COLLECTION_ERROR -> ApiErrorReason.GET_PURCHASED_ITEM_COLLECTION_ERROR
                ApiErrorType.SHARE_TICKET_ERROR -> ApiErrorReason.SHARE_TICKET_ERROR
                ApiErrorType.GET_SHOP_PRODUCT_ERROR -> ApiErrorReason.GET_SHOP_PRODUCT_ERROR
                ApiErrorType.ADD_SHOP_PRODUCT_TO_OPEN_ORDER_ERROR -> ApiErrorReason.ADD_SHOP_PRODUCT_TO_OPEN_ORDER_ERROR
                ApiErrorType.CLEAR_OPEN_ORDER_ERROR -> ApiErrorReason.CLEAR_OPEN_ORDER_ERROR
                ApiErrorType.GET_TIMETABLE_ERROR -> ApiErrorReason.GET_TIMETABLE_ERROR
                ApiErrorType.SET_APP_USER_ERROR -> ApiErrorReason.SET_APP_USER_ERROR
                ApiErrorType.DELETE_USER_ERROR -> ApiErrorReason.DELETE_USER_ERROR
                ApiErrorType.CHAT_COULD_NOT_BE_CREATED_ERROR -> ApiErrorReason.CHAT_COULD_NOT_BE_CREATED_ERROR
                ApiErrorType.USER_WAS_REMOVED_FROM_CHAT_ERROR -> ApiErrorReason.USER_WAS_REMOVED_FROM_CHAT_ERROR
                ApiErrorType.CHAT_DOES_NOT_EXIST_ERROR -> ApiErrorReason.CHAT_DOES_NOT_EXIST_ERROR
                ApiErrorType.USER_IS_NOT_PART_OF_THIS_CHAT_ERROR -> ApiErrorReason.USER_IS_NOT_PART_OF_THIS_CHAT_ERROR
                ApiErrorType.GET_ACCESS_CODE_INFO_SHOW_NOT_FOUND -> ApiErrorReason.GET_ACCESS_CODE_INFO_SHOW_NOT_FOUND
                ApiErrorType.SHOW_NOT_FOUND_ERROR -> ApiErrorReason.SHOW_NOT_FOUND_ERROR
                ApiErrorType.SET_SHOW_FLOW_STORAGE_VALUES_ERROR -> ApiErrorReason.SET_SHOW_FLOW_STORAGE_VALUES_ERROR
            }
            // Wraps the reason in ApiErrorFailure, a different Failure type from the ApiError
            // built by the other branches, so the reason is only reachable through this type.
            ApiErrorFailure(apiErrorReason)
        }
        else -> ApiError(ApiErrorType2.UNKNOWN_OTHER_ERROR)
    }
}
