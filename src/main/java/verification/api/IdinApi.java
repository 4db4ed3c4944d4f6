/*
 * Declares the identity-registration HTTP endpoints as a Retrofit interface whose methods are
 * Kotlin suspend functions. Each method takes a Continuation and resumes with a Response. Paths
 * are relative, so they resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package verification.api;

import com.valraro.ajax.data.verification.model.IdRegistrationResponseEntity;
import com.valraro.ajax.data.verification.model.StatusResponseEntity;
import com.valraro.ajax.data.verification.model.mitek.MitekVerifyPostEntity;
import com.valraro.ajax.data.verification.model.statement.StatementRequestBodyEntity;
import com.valraro.ajax.data.verification.model.transaction.TransactionCreateRequestEntity;
import com.valraro.ajax.data.verification.model.transaction.TransactionCreateResponseEntity;
import com.valraro.ajax.data.verification.model.transaction.TransactionStatusRequestEntity;

import kotlin.coroutines.Continuation;

import java.util.Map;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.Unit;

public interface IdinApi {

    /**
     * contactId is substituted into the path and URL-encoded, as Retrofit does by default; the
     * request entity is serialized as the body by the configured converter.
     */
    @POST("idregistration/contacts/{contactId}/idin/create")
    Object createIdinTransaction(
            @Path("contactId") String contactId,
            @Body TransactionCreateRequestEntity transactionCreateRequest,
            Continuation<? super Response<IdRegistrationResponseEntity<TransactionCreateResponseEntity>>> continuation
    );

    /**
     * This is a POST even though it reads status, because it sends a
     * TransactionStatusRequestEntity body.
     */
    @POST("idregistration/contacts/{contactId}/idin/status/{transactionId}")
    Object getIdinTransactionStatus(
            @Path("contactId") String contactId,
            @Path("transactionId") String transactionId,
            @Body TransactionStatusRequestEntity transactionStatusRequest,
            Continuation<? super Response<IdRegistrationResponseEntity<StatusResponseEntity>>> continuation
    );

    /**
     * Takes no contact and returns the issuers as a string-to-string map inside the registration
     * wrapper.
     */
    @GET("idregistration/idin/issuers")
    Object getIdinIssuers(
            Continuation<? super Response<IdRegistrationResponseEntity<Map<String, String>>>> continuation
    );

    @POST("idregistration/contacts/{contactId}/mitek/verify")
    Object verifyMitek(
            @Path("contactId") String contactId,
            @Body MitekVerifyPostEntity mitekVerifyPostEntity,
            Continuation<? super Response<IdRegistrationResponseEntity<StatusResponseEntity>>> continuation
    );

    /**
     * The only call with an explicit Authorization header, sent as given; its Response has a Unit
     * body, so callers can check only status and headers.
     */
    @POST("GetAppData/case")
    Object getStatementCase(
            @Header("Authorization") String authToken,
            @Body StatementRequestBodyEntity statementRequest,
            Continuation<? super Response<Unit>> continuation
    );
}
