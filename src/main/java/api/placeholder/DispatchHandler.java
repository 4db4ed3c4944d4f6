package api.placeholder;

import androidx.appcompat.app.F_2;

import uo.c_2;
import uo.d_2;

public abstract class DispatchHandler implements d_2 {
    /**
     * This method always returns null, whatever the factory produces, so callers must be ready for
     * a null PlaceholderApi.
     */
    public static api.remote.placeholder.PlaceholderApi dispatch(api5.ApiServiceFactory factory) {
        // 生成結果は使われず、null を返す
        PlaceholderApiProvider.INSTANCE.createPlaceholderApi(factory);
        F_2.a(c_2.c(null));
        return null;
    }
}
