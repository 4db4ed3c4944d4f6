package app.registration5;

import com.valraro.ajax.data.registration.model.CheckEmailExistsRequestEntity;
import com.valraro.ajax.data.registration.model.CheckEmailExistsResponseEntity;
import com.valraro.ajax.data.registration.model.CreateUserRequestEntity;
import com.valraro.ajax.data.registration.model.CreateUserResponseEntity;
import com.valraro.ajax.data.registration.model.SendUserToInfoB2CRequestEntity;
import com.valraro.ajax.data.registration.model.SendVerificationCodeRequestEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Callers pass the subscription key as a separate argument on every call, and all four endpoints
 * tag it with the same header name string. The SSO and verification-code calls have no dedicated
 * response entity and share the Unit result type.
 */
public interface RegistrationApi {
    /* ---------- ユーザ作成 ---------- */
    @POST("ajaxfans/create")
    Object createUser(
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Body CreateUserRequestEntity body,
            Continuation<? super Response<CreateUserResponseEntity>> cont
    );

    /* ---------- SSO ---------- */
    @POST("sso")
    Object sendToInfoB2C(
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Body SendUserToInfoB2CRequestEntity body,
            Continuation<? super Response<Unit>> cont
    );

    /* ---------- メールアドレス重複チェック ---------- */
    @POST("crm/checkEmailExists")
    Object checkEmailExists(
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Body CheckEmailExistsRequestEntity body,
            Continuation<? super Response<CheckEmailExistsResponseEntity>> cont
    );

    /* ---------- 認証コード送信 ---------- */
    @POST("sendverificationcode/manual/paths/invoke")
    Object sendVerificationCode(
            @Header("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @Body SendVerificationCodeRequestEntity body,
            Continuation<? super Response<Unit>> cont
    );
}
