package app.registration5;

import com.valraro.ajax.data.registration.model.CheckEmailExistsRequestEntity;
import com.valraro.ajax.data.registration.model.CheckEmailExistsResponseEntity;
import com.valraro.ajax.data.registration.model.CreateUserRequestEntity;
import com.valraro.ajax.data.registration.model.CreateUserResponseEntity;
import com.valraro.ajax.data.registration.model.SendUserToInfoB2CRequestEntity;
import com.valraro.ajax.data.registration.model.SendVerificationCodeRequestEntity;

import dp.e_2;

import jr.I_2;

import kr.i_2;
import kr.o_2;

/**
 * Callers pass the subscription key as a separate argument on every call, and all four endpoints
 * tag it with the same header name string. The SSO and verification-code calls have no dedicated
 * response entity and share the Xo.I_2 result type.
 */
public interface RegistrationApi {
    /* ---------- ユーザ作成 ---------- */
    @o_2("ajaxfans/create")
    Object createUser(
            @i_2("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @kr.a_2 CreateUserRequestEntity body,
            e_2<? super I_2<CreateUserResponseEntity>> cont
    );

    /* ---------- SSO ---------- */
    @o_2("sso")
    Object sendToInfoB2C(
            @i_2("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @kr.a_2 SendUserToInfoB2CRequestEntity body,
            e_2<? super I_2<Xo.I_2>> cont
    );

    /* ---------- メールアドレス重複チェック ---------- */
    @o_2("crm/checkEmailExists")
    Object checkEmailExists(
            @i_2("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @kr.a_2 CheckEmailExistsRequestEntity body,
            e_2<? super I_2<CheckEmailExistsResponseEntity>> cont
    );

    /* ---------- 認証コード送信 ---------- */
    @o_2("sendverificationcode/manual/paths/invoke")
    Object sendVerificationCode(
            @i_2("Ocp-Apim-Subscription-Key") String subscriptionKey,
            @kr.a_2 SendVerificationCodeRequestEntity body,
            e_2<? super I_2<Xo.I_2>> cont
    );
}
