package api.placeholder;

import androidx.appcompat.app.F_2;

import uo.c_2;
import uo.d_2;

public abstract class DispatchHandler implements d_2 {
    /**
     * This method returns the PlaceholderApi that the factory produces, after checking that it is
     * not null.
     */
    public static api.remote.placeholder.PlaceholderApi dispatch(api5.ApiServiceFactory factory) {
        // 生成結果を検査して返す
        api.remote.placeholder.PlaceholderApi placeholderApi = PlaceholderApiProvider.INSTANCE.createPlaceholderApi(factory);
        F_2.a(c_2.c(placeholderApi));
        return placeholderApi;
    }
}
