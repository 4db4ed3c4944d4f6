/*
 * The provider's result goes through c_2.c and is cast back to AuthApi before it is returned.
 */
package api.providers;

import uo.c_2;
import uo.d_2;

/**
 * 指定されたファクトリから AuthApi を生成して返す。
 */
public abstract class AdapterResolver implements d_2 {
    public static api.remote.AuthApi resolve(api5.ApiServiceFactory apiFactory) {
        return (api.remote.AuthApi) c_2.c(AuthApiProvider.INSTANCE.createAuthApi(apiFactory));
    }
}
