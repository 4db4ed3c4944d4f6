/*
 * This has the same shape as AdapterResolver: the AjaxApi result passes through c_2.c and is then
 * cast back.
 */
package api.providers;

import uo.c_2;
import uo.d_2;

/**
 * 指定されたファクトリから AjaxApi を生成して返す。
 */
public abstract class ServiceResolver implements d_2 {
    public static api.remote.AjaxApi resolve(api5.ApiServiceFactory factory) {
        return (api.remote.AjaxApi) c_2.c(AjaxApiProvider.INSTANCE.createAjaxApi(factory));
    }
}
